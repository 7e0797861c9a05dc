package calculadora.de.descuento.moneda;

import android.content.Context;

import calculadora.de.descuento.MisAjustes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Currency;
import java.util.Locale;

/**
 * Guarda cuantos dolares estadounidenses vale una unidad de la moneda del pais (MainActivity divide
 * entre este valor para pasar dolares a esa moneda), segun la tabla assets/divisas.csv; una moneda
 * que no esta en la tabla guarda "1".
 */
public class CrearActualizarDivisa {

    public static void crarActualizarSeleccion(Context context, String iso) {
        Currency moneda = Currency.getInstance(new Locale("", iso));
        String vecesDolar = "1";
        if (moneda != null) {
            try (BufferedReader lector = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("divisas.csv"), StandardCharsets.UTF_8))) {
                String linea;
                while ((linea = lector.readLine()) != null) {
                    String[] campos = linea.split(",");
                    if (campos[0].equals(moneda.getCurrencyCode())) {
                        vecesDolar = campos[1];
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MisAjustes.setVecesDolar(context, vecesDolar);
    }
}
