/*
 * Robolectric tests that drive MainActivity as a user would: they save region settings through
 * MisAjustes, build the activity, type an initial amount and tap the percentage list through the
 * Pruebas helpers, then read rows, totals and dialogs off the screen. Settings written through
 * MisAjustes live in the Application, so a second activity built in the same test sees them.
 * Pruebas.avanzar idles the main looper, which is how posted and delayed work, such as dialog and
 * ad callbacks, runs before an assertion.
 */
package calculadora.de.descuento;

import static calculadora.de.descuento.Pruebas.avanzar;
import static calculadora.de.descuento.Pruebas.cantidadFinal;
import static calculadora.de.descuento.Pruebas.fila;
import static calculadora.de.descuento.Pruebas.filas;
import static calculadora.de.descuento.Pruebas.tocar;
import static calculadora.de.descuento.Pruebas.tocarPorcentaje;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's Application, used as the Context for every MisAjustes read and write.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** MainActivity con la region ya elegida, con la cantidad escrita. */
    MainActivity conCantidad(String cantidad) {
        // These are the values the first-run dialog saves for ES: the symbol goes after the number
        // with a space, so every expected string here reads like "180 €".
        MisAjustes.setRegion("ES", app);
        MisAjustes.setSimboloPersonalizado("€", app);
        MisAjustes.setAlInicio(false, app);
        MisAjustes.setEspacio(true, app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during setup run before the amount is typed.
        avanzar(1000);
        ((EditText) activity.findViewById(R.id.etCantidadInicial)).setText(cantidad);
        return activity;
    }

    @Test
    public void primerInicioGuardaLaRegionYLuegoNoLaPide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved region, setup alone opens the region dialog; nothing is idled before it is
        // read.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());

        ((CountryCodePicker) dialogo.findViewById(R.id.ccpRegion)).setCountryForNameCode("ES");
        dialogo.findViewById(R.id.btnGuardar).performClick();
        // Idling after the save runs the posted consent and ad start-up that the AdView check
        // below relies on.
        avanzar(1000);

        assertFalse(dialogo.isShowing());
        assertEquals("ES", MisAjustes.region(app));
        assertEquals("€", MisAjustes.simboloPersonalizado(app));
        assertFalse(MisAjustes.alInicio(app));
        assertTrue(MisAjustes.espacio(app));
        // Saving ES also stores a dollar multiple for the region, kept as a string.
        assertEquals("1.163", MisAjustes.vecesDolar(app));
        // Consentimiento y anuncios empiezan tras guardar
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.clAdSpace)).getChildAt(1) instanceof AdView);

        // Clears Robolectric's record of the latest dialog, so the null below shows that the
        // second activity, with the region already saved, opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void descuentosEncadenadosSobreElUltimoResultado() {
        // Each percentage applies to the last result: 200 minus 10% (20) gives 180, then 180 minus
        // 50% (90) gives 90, not 200 minus 60%.
        MainActivity activity = conCantidad("200");
        // The list position equals the percentage here (position 10 gives 10%); position 0 opens
        // the custom percentage dialog instead.
        tocarPorcentaje(activity, 10);
        assertEquals("-10% -20 € = 180 €", fila(activity, 0));
        assertEquals("180 €", cantidadFinal(activity));

        tocarPorcentaje(activity, 50);
        assertEquals("-50% -90 € = 90 €", fila(activity, 1));
        assertEquals("90 €", cantidadFinal(activity));

        // La cantidad inicial solo va sobre la primera fila
        RecyclerView filas = activity.findViewById(R.id.rvDescuentoAumento);
        // Every row layout holds the initial amount view, but only row 0 shows it.
        assertEquals(View.VISIBLE, filas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCantidadInicial).getVisibility());
        assertEquals(View.GONE, filas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCantidadInicial).getVisibility());
    }

    @Test
    public void aumentoConAumentar() {
        MainActivity activity = conCantidad("100");
        // Switches the following taps to increases: 100 plus 10% is 110.
        activity.findViewById(R.id.tvAumentar).performClick();
        tocarPorcentaje(activity, 10);
        assertEquals("+10% +10 € = 110 €", fila(activity, 0));
        assertEquals("110 €", cantidadFinal(activity));

        // Descontar vuelve a restar sobre el ultimo resultado
        activity.findViewById(R.id.tvDescontar).performClick();
        // 10% of the last result 110 is 11, giving 99.
        tocarPorcentaje(activity, 10);
        assertEquals("-10% -11 € = 99 €", fila(activity, 1));
    }

    @Test
    public void porcentajePersonalizado() {
        MainActivity activity = conCantidad("80");
        tocarPorcentaje(activity, 0);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText campo = dialogo.findViewById(R.id.etPorcentajePersonalizado);

        // Vacio: el dialogo sigue abierto y no hay fila
        dialogo.findViewById(R.id.btnAceptar).performClick();
        assertTrue(dialogo.isShowing());
        assertEquals(0, filas(activity));

        // A decimal percentage is kept as typed: 12.5% of 80 is 10, giving 70, and whole amounts
        // show no decimals.
        campo.setText("12.5");
        dialogo.findViewById(R.id.btnAceptar).performClick();
        avanzar(100);
        assertFalse(dialogo.isShowing());
        assertEquals("-12.5% -10 € = 70 €", fila(activity, 0));
    }

    @Test
    public void tocarLaUltimaFilaLaDeshace() {
        MainActivity activity = conCantidad("200");
        tocarPorcentaje(activity, 10);
        tocarPorcentaje(activity, 50);
        RecyclerView filas = activity.findViewById(R.id.rvDescuentoAumento);

        // Solo la ultima fila se deshace
        tocar(filas, 0);
        assertEquals(2, filas(activity));

        tocar(filas, 1);
        assertEquals(1, filas(activity));
        // Undoing row 1 brings back row 0's result, 180, as the final amount.
        assertEquals("180 €", cantidadFinal(activity));

        // Sin filas se oculta el resultado
        tocar(filas, 0);
        assertEquals(0, filas(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.clCantidadFinal).getVisibility());
    }

    @Test
    public void totalesSumanDescuentosYAumentosAparte() {
        // Discounts of 20 and 90 add to 110, and the later 10% increase on 90 adds 9; the dialog
        // keeps the two totals apart rather than netting them to 101.
        MainActivity activity = conCantidad("200");
        tocarPorcentaje(activity, 10);
        tocarPorcentaje(activity, 50);
        activity.findViewById(R.id.tvAumentar).performClick();
        tocarPorcentaje(activity, 10);

        activity.findViewById(R.id.ibtnDescuentoAumentoTotal).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("110 €", Pruebas.texto(dialogo.getWindow().getDecorView(), R.id.tvDescuentoTotal));
        assertEquals("9 €", Pruebas.texto(dialogo.getWindow().getDecorView(), R.id.tvAumentoTotal));
    }

    @Test
    public void tocarLaCantidadEmpiezaUnCalculoNuevo() {
        MainActivity activity = conCantidad("200");
        activity.findViewById(R.id.tvAumentar).performClick();
        tocarPorcentaje(activity, 10);

        // Tapping the amount field clears it, hides the rows and the result, and resets the mode
        // to discount, as row 0 below shows: 10% off 50 is 5, leaving 45.
        activity.findViewById(R.id.etCantidadInicial).performClick();
        avanzar(100);
        assertEquals("", ((EditText) activity.findViewById(R.id.etCantidadInicial)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rvDescuentoAumento).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clCantidadFinal).getVisibility());

        // Vuelve a descontar
        ((EditText) activity.findViewById(R.id.etCantidadInicial)).setText("50");
        tocarPorcentaje(activity, 10);
        assertEquals("-10% -5 € = 45 €", fila(activity, 0));
    }

    @Test
    public void sinCantidadNoSeAgregaNadaYVibraConError() {
        // With an empty amount, a percentage tap adds no row and the result stays hidden.
        MainActivity activity = conCantidad("");
        tocarPorcentaje(activity, 10);
        assertEquals(View.GONE, activity.findViewById(R.id.clCantidadFinal).getVisibility());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator patterns alternate off and on times in ms: no delay, 10 on, 120 off, 10 on, a
        // double buzz for the error.
        assertArrayEquals(new long[]{0, 10, 120, 10}, shadowOf(vibrator).getPattern());
    }
}
