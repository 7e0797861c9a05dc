package calculadora.de.descuento;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Lo que las pruebas hacen como un usuario: dejar pasar el tiempo, tocar y leer la pantalla. */
final class Pruebas {

    static void avanzar(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Toca el elemento de la posicion dada de una lista, llevandolo antes a la pantalla. */
    static void tocar(RecyclerView lista, int posicion) {
        lista.scrollToPosition(posicion);
        avanzar(100);
        lista.findViewHolderForAdapterPosition(posicion).itemView.performClick();
        avanzar(100);
    }

    static void tocarPorcentaje(Activity activity, int porcentaje) {
        tocar(activity.findViewById(R.id.rvPorcentajesEstilo1), porcentaje);
    }

    static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** Porcentaje, cantidad y resultado de una fila del calculo. */
    static String fila(Activity activity, int posicion) {
        RecyclerView filas = activity.findViewById(R.id.rvDescuentoAumento);
        View fila = filas.findViewHolderForAdapterPosition(posicion).itemView;
        return texto(fila, R.id.tvPorcentaje) + " " + texto(fila, R.id.tvCantidad) + " " + texto(fila, R.id.tvCantidadFinal);
    }

    static int filas(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvDescuentoAumento)).getAdapter().getItemCount();
    }

    static String cantidadFinal(Activity activity) {
        return texto(activity.findViewById(R.id.clCantidadFinal), R.id.tvCantidadFinal);
    }
}
