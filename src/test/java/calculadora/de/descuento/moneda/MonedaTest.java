/*
 * Robolectric tests of currency settings and amount formatting. ejemploDePais saves a country's
 * symbol settings with SimboloDePais and then formats "10" through Cantidad, so each check reads
 * the MisAjustes values the call before it wrote; the rate test does the same with
 * CrearActualizarDivisa and the stored dollar multiple.
 */
package calculadora.de.descuento.moneda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import calculadora.de.descuento.Cantidad;
import calculadora.de.descuento.MisAjustes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonedaTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * The amount is always "10", so only the symbol, its side and the space change between
     * countries.
     */
    String ejemploDePais(String iso) {
        SimboloDePais.guardarSimboloSegunPais(app, iso);
        return Cantidad.cantidadConSimboloMoneda(app, "10");
    }

    @Test
    public void simboloPosicionYEspacioSegunElPais() {
        assertEquals("10 €", ejemploDePais("ES"));
        assertFalse(MisAjustes.alInicio(app));
        assertEquals("$10", ejemploDePais("US"));
        assertTrue(MisAjustes.alInicio(app));
        assertFalse(MisAjustes.espacio(app));
        assertEquals("R$ 10", ejemploDePais("BR"));
        // La Antartida no tiene moneda
        assertEquals("10", ejemploDePais("AQ"));
    }

    @Test
    public void vecesDolarDeLaTablaOUno() {
        CrearActualizarDivisa.crarActualizarSeleccion(app, "MX");
        assertEquals("0.05348", MisAjustes.vecesDolar(app));
        // La corona islandesa no esta en la tabla
        CrearActualizarDivisa.crarActualizarSeleccion(app, "IS");
        // A country missing from the rate table falls back to a multiple of "1".
        assertEquals("1", MisAjustes.vecesDolar(app));
    }

    @Test
    public void formatoNumeroConADosDecimales() {
        assertEquals("15", Cantidad.formatoNumero(15.0));
        assertEquals("2.5", Cantidad.formatoNumero(2.5));
        // Rounds to at most two decimals and drops trailing zeros (33.333 gives "33.33", 15.0
        // gives "15"); no thousands separator appears, as 1225600.5 shows.
        assertEquals("33.33", Cantidad.formatoNumero(33.333));
        assertEquals("1225600.5", Cantidad.formatoNumero(1225600.5));
    }
}
