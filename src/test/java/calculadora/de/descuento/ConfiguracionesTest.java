/*
 * Tests the settings screen and the currency symbol editor under Robolectric. It also provides the
 * two helpers that chain activities in the ad tests. abrirSiguiente builds the activity that the
 * previous one last asked to start, from that exact intent so its extras arrive. devolverResultado
 * hands a finished activity's result code and data back to its launcher. The calls must follow the
 * launch order, because one peeks at the queue of started intents and the other consumes it.
 * Values saved through MisAjustes carry over between activities within a test, which the rebuilt
 * screens check.
 */
package calculadora.de.descuento;

import static calculadora.de.descuento.Pruebas.avanzar;
import static calculadora.de.descuento.Pruebas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculadora.de.descuento.moneda.PersonalizarSimbolo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionesTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MisAjustes.setRegion("ES", app);
    }

    /** Abre la actividad que la anterior inicio, como lo hace Android. */
    static <T extends Activity> T abrirSiguiente(Activity anterior, Class<T> clase) {
        // Peeking leaves the intent queued; devolverResultado later consumes it with
        // getNextStartedActivity as the request being answered.
        Intent intent = shadowOf(anterior).peekNextStartedActivity();
        // Fails early if the previous activity started a different class.
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** Devuelve a la anterior el resultado de la actividad que termino. */
    static void devolverResultado(Activity anterior, Activity terminada) {
        ShadowActivity shadow = shadowOf(terminada);
        // Stops a result from being delivered before the activity has called finish.
        assertTrue(terminada.isFinishing());
        // receiveResult matches the result to the started intent passed in, so the intent consumed
        // here must be the one that launched terminada.
        shadowOf(anterior).receiveResult(shadowOf(anterior).getNextStartedActivity(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void ajustesGuardadosReconstruyenLosBotones() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ibtnConfiguraciones).performClick();
        Configuraciones configuraciones = abrirSiguiente(main, Configuraciones.class);

        configuraciones.findViewById(R.id.rbTamanoGrande).performClick();
        configuraciones.findViewById(R.id.rbEstilo2).performClick();
        configuraciones.findViewById(R.id.rbColor3).performClick();
        configuraciones.getOnBackPressedDispatcher().onBackPressed();
        // No hubo intersticial (sin anuncio): el anuncio propio se cierra al terminar su cuenta
        AnuncioPropio anuncio = abrirSiguiente(configuraciones, AnuncioPropio.class);
        // Five seconds let the countdown end, so the close button is visible and can be tapped.
        avanzar(5000);
        anuncio.findViewById(R.id.ibCerrar).performClick();
        devolverResultado(configuraciones, anuncio);
        // Results go innermost first: the ad to settings, then settings to MainActivity, which
        // then rebuilds its percentage buttons.
        devolverResultado(main, configuraciones);
        avanzar(100);

        // The radio choices are stored as numbers: the large size as 2, style 2 as 2 and color 3
        // as 3.
        assertEquals(2, MisAjustes.tamanoBotonesPorcentaje(app));
        assertEquals(2, MisAjustes.estiloBotonesPorcentaje(app));
        assertEquals(3, MisAjustes.colorBotonesPorcentaje(app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.svPorcentajesEstilo2).getVisibility());
        RecyclerView estilo2 = main.findViewById(R.id.rvPorcentajesEstilo2);
        GridLayoutManager grid = (GridLayoutManager) estilo2.getLayoutManager();
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());
        // Grande: cinco circulos a lo ancho de la pantalla (320 px con 11 dp de margen)
        assertEquals((320 - 11) / 5, estilo2.getChildAt(0).getLayoutParams().width);
        // With style 2 chosen, the style 1 list is left without an adapter.
        assertNull(((RecyclerView) main.findViewById(R.id.rvPorcentajesEstilo1)).getAdapter());
        // Bandas de 25: 24 y 25 tienen colores distintos
        avanzar(100);
        assertFalse(fondo(estilo2, 24).sameAs(fondo(estilo2, 25)));
        // 25 to 49 is one band, so its two ends share a background.
        assertTrue(fondo(estilo2, 25).sameAs(fondo(estilo2, 49)));

        // A new Configuraciones reads the saved values back into its radio buttons.
        Configuraciones otra = Robolectric.buildActivity(Configuraciones.class).setup().get();
        assertTrue(((RadioButton) otra.findViewById(R.id.rbTamanoGrande)).isChecked());
        assertTrue(((RadioButton) otra.findViewById(R.id.rbEstilo2)).isChecked());
        assertTrue(((RadioButton) otra.findViewById(R.id.rbColor3)).isChecked());
    }

    /**
     * The background must be a BitmapDrawable and the item at posicion must be bound; otherwise
     * the cast or the null holder fails the test.
     */
    static android.graphics.Bitmap fondo(RecyclerView lista, int posicion) {
        return ((BitmapDrawable) lista.findViewHolderForAdapterPosition(posicion).itemView.getBackground()).getBitmap();
    }

    @Test
    public void simboloPersonalizadoSeGuardaYSeMuestra() {
        Configuraciones configuraciones = Robolectric.buildActivity(Configuraciones.class).setup().get();
        configuraciones.findViewById(R.id.ibtnEditarSimboloPersonalizado).performClick();
        PersonalizarSimbolo simbolo = abrirSiguiente(configuraciones, PersonalizarSimbolo.class);

        ((EditText) simbolo.findViewById(R.id.etSimbolo)).setText("Bs");
        simbolo.findViewById(R.id.rbFinal).performClick();
        simbolo.findViewById(R.id.cbEspacio).performClick();
        // With the symbol after the number and a space, the preview of 10 reads "10 Bs".
        assertEquals("10 Bs", texto(simbolo.getWindow().getDecorView(), R.id.tvEjemplo));

        simbolo.findViewById(R.id.btnGuardar).performClick();
        devolverResultado(configuraciones, simbolo);
        assertEquals("Bs", texto(configuraciones.getWindow().getDecorView(), R.id.tvSimbolo));
        // The settings example shows its sample amount without thousands separators, followed by a
        // space and the saved symbol.
        assertEquals("1225600.5 Bs", texto(configuraciones.getWindow().getDecorView(), R.id.tvEjemplo));
    }

    @Test
    public void cancelarYAtrasNoGuardanNada() {
        // Baseline for the checks below, which show that the edited "kr" and the end position were
        // never saved.
        MisAjustes.setSimboloPersonalizado("$", app);
        ActivityController<PersonalizarSimbolo> controller = Robolectric.buildActivity(PersonalizarSimbolo.class).setup();
        PersonalizarSimbolo simbolo = controller.get();
        ((EditText) simbolo.findViewById(R.id.etSimbolo)).setText("kr");
        simbolo.findViewById(R.id.rbFinal).performClick();

        // Back is blocked in the editor, so only Cancel or Save can leave it.
        simbolo.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(simbolo.isFinishing());

        // Cancel finishes with RESULT_CANCELED and writes nothing to MisAjustes.
        simbolo.findViewById(R.id.btnCancelar).performClick();
        assertTrue(simbolo.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(simbolo).getResultCode());
        assertEquals("$", MisAjustes.simboloPersonalizado(app));
        assertTrue(MisAjustes.alInicio(app));
    }

    @Test
    public void listaDeSimbolosSegunLaRegion() {
        // With region IS, picking from the list also sets position and spacing: the list shows
        // "kr", but the field gets "kr." after the number with a space.
        MisAjustes.setRegion("IS", app);
        PersonalizarSimbolo simbolo = Robolectric.buildActivity(PersonalizarSimbolo.class).setup().get();
        EditText campo = simbolo.findViewById(R.id.etSimbolo);

        simbolo.findViewById(R.id.btnSeleccionarDeLista).performClick();
        AlertDialog lista = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("kr", texto(lista.getWindow().getDecorView(), R.id.tv71));
        lista.findViewById(R.id.tv71).performClick();
        // Choosing an entry closes the list dialog.
        assertFalse(lista.isShowing());
        assertEquals("kr.", campo.getText().toString());
        assertTrue(((RadioButton) simbolo.findViewById(R.id.rbFinal)).isChecked());
        assertTrue(((CheckBox) simbolo.findViewById(R.id.cbEspacio)).isChecked());
        assertEquals("10 kr.", texto(simbolo.getWindow().getDecorView(), R.id.tvEjemplo));

        // Fuera de JP el yen lleva espacio
        simbolo.findViewById(R.id.btnSeleccionarDeLista).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv4).performClick();
        // The yen entry puts the symbol before the number, followed by the space.
        assertEquals("¥ 10", texto(simbolo.getWindow().getDecorView(), R.id.tvEjemplo));

        simbolo.findViewById(R.id.btnSeleccionarDeLista).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvSinSimbolo).performClick();
        // The no-symbol entry empties the field, and the preview shows just the number.
        assertEquals("", campo.getText().toString());
        assertEquals("10", texto(simbolo.getWindow().getDecorView(), R.id.tvEjemplo));
    }

    @Test
    public void versionEnlacesContactoYResena() {
        Configuraciones configuraciones = Robolectric.buildActivity(Configuraciones.class).setup().get();
        ShadowActivity shadow = shadowOf(configuraciones);
        assertEquals("Versión 1.0", texto(configuraciones.getWindow().getDecorView(), R.id.tvVersion));

        configuraciones.findViewById(R.id.tvTerminosPrivacidadLicencias).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.findViewById(R.id.tvTerminosYCondiciones).performClick();
        Intent enlace = shadow.getNextStartedActivity();
        // Legal links open with ACTION_VIEW on a fixed address.
        assertEquals(Intent.ACTION_VIEW, enlace.getAction());
        assertEquals(Uri.parse("https://app.example/terminos-y-condiciones"), enlace.getData());

        // El formulario de privacidad se cierra sin error: no hay dialogo de error
        dialogo.findViewById(R.id.tvAdministrarPrivacidad).performClick();
        // The latest dialog is still the legal one, so no error dialog was opened.
        assertEquals(dialogo, ShadowDialog.getLatestDialog());

        dialogo.findViewById(R.id.tvLicencias).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCountryCode).performClick();
        // The licenses dialog's button opens a link whose address names the country picker
        // library.
        assertTrue(shadow.getNextStartedActivity().getData().toString().contains("CountryCodePicker"));

        configuraciones.findViewById(R.id.tvContacto).performClick();
        Intent selector = shadow.getNextStartedActivity();
        // Contact goes through a chooser that wraps a send intent with a fixed subject.
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("CDD (Calculadora de descuento)", correo.getStringExtra(Intent.EXTRA_SUBJECT));

        configuraciones.findViewById(R.id.llResena).performClick();
        Intent resena = shadow.getNextStartedActivity();
        // The review link is aimed at the store app's package and opens the details page of this
        // app's package.
        assertEquals("com.android.vending", resena.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=calculadora.de.descuento", resena.getDataString());
    }
}
