package calculadora.de.descuento.na;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Teclado {

    /** Tras el retraso en ms, enfoca el campo y muestra el teclado. */
    public static void mostrar(Context context, EditText editText, int retraso) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, retraso);
    }

    /** Tras el retraso en ms, oculta el teclado de la ventana de la vista. */
    public static void ocultar(View view, int retraso) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, retraso);
    }
}
