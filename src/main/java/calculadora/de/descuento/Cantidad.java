package calculadora.de.descuento;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Cantidad {

    /**
     * A lo mas dos decimales, sin ceros al final ni separador de miles: 15.0 da "15", 2.5 da "2.5"
     * y 33.333 da "33.33".
     */
    public static String formatoNumero(double numero) {
        DecimalFormat formato = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        formato.setRoundingMode(RoundingMode.HALF_UP);
        return formato.format(numero);
    }

    /**
     * Pone el simbolo de moneda guardado al inicio o al final de la cantidad, separado por un
     * espacio si asi se guardo, igual que la vista previa de PersonalizarSimbolo.
     */
    public static String cantidadConSimboloMoneda(Context context, String cantidad) {
        String simbolo = MisAjustes.simboloPersonalizado(context);
        String espacio = MisAjustes.espacio(context) ? " " : "";
        if (MisAjustes.alInicio(context)) {
            return simbolo + espacio + cantidad;
        } else {
            return cantidad + espacio + simbolo;
        }
    }
}
