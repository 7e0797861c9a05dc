package calculadora.de.descuento.moneda;

import android.content.Context;
import android.icu.util.ULocale;

import calculadora.de.descuento.MisAjustes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Guarda el simbolo de la moneda de un pais, si va al inicio o al final y si lleva espacio, segun
 * el formato de moneda del idioma principal de ese pais: ES da "10 €" y US da "$10".
 */
public class SimboloDePais {

    public static void guardarSimboloSegunPais(Context context, String iso) {
        Locale locale = ULocale.addLikelySubtags(new ULocale("und_" + iso)).toLocale();
        Currency moneda = Currency.getInstance(new Locale("", iso));
        // Sin moneda (por ejemplo la Antartida) no hay simbolo.
        String simbolo = (moneda == null) ? "" : moneda.getSymbol(locale).replaceAll("\\p{Cf}", "").trim();

        // Patron positivo del formato de moneda, como "¤#,##0.00" o "#,##0.00 ¤".
        DecimalFormat formato = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
        String patron = formato.toPattern().split(";")[0].replaceAll("\\p{Cf}", "");
        int posicionSimbolo = patron.indexOf('¤');
        boolean alInicio = posicionSimbolo < patron.indexOf('0');
        char junto = alInicio ? patron.charAt(posicionSimbolo + 1) : patron.charAt(posicionSimbolo - 1);

        MisAjustes.setSimboloPersonalizado(simbolo, context);
        MisAjustes.setAlInicio(alInicio, context);
        MisAjustes.setEspacio(Character.isSpaceChar(junto), context);
    }
}
