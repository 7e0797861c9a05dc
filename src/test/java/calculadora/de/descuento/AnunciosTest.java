/*
 * Exercises the ad and purchase paths across MainActivity, AnuncioPropio and Configuraciones under
 * Robolectric. The region is fixed to ES before each test, and any injected test purchase is
 * cleared afterwards. The tests drive the screens with clicks and pass activities and results
 * along with abrirSiguiente and devolverResultado. They move simulated time with avanzar so that
 * banner callbacks, countdowns and billing flows complete. In this environment the tests expect
 * the banner request to fail into the red free-thanks-to-ads state, and a purchase injected before
 * or during a billing flow switches the app to plus and removes ads.
 */
package calculadora.de.descuento;

import static calculadora.de.descuento.ConfiguracionesTest.abrirSiguiente;
import static calculadora.de.descuento.ConfiguracionesTest.devolverResultado;
import static calculadora.de.descuento.Pruebas.avanzar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnunciosTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from the same saved region.
        MisAjustes.setRegion("ES", app);
    }

    @After
    public void tearDown() {
        // setCompraDePrueba is called statically, so without this reset the injected purchase
        // would carry into later tests.
        BillingClient.setCompraDePrueba(null);
    }

    /**
     * setup runs create, start, resume and visible; the extra second lets the banner request and
     * its result callback run before assertions.
     */
    MainActivity iniciar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        avanzar(1000);
        return main;
    }

    /**
     * Looks only at direct children of clAdSpace and fails if it finds two AdViews; it returns
     * null when none was added, which the plus tests rely on.
     */
    static AdView banner(MainActivity main) {
        ViewGroup espacio = main.findViewById(R.id.clAdSpace);
        AdView banner = null;
        for (int i = 0; i < espacio.getChildCount(); i++) {
            if (espacio.getChildAt(i) instanceof AdView) {
                assertNull("un solo banner", banner);
                banner = (AdView) espacio.getChildAt(i);
            }
        }
        return banner;
    }

    static String leyenda(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtCargandoAdd)).getText().toString();
    }

    @Test
    public void sinAnuncioElBannerRojoAbreElAnuncioPropio() {
        MainActivity main = iniciar();
        AdView banner = banner(main);
        assertNotNull(banner);
        // 320 dp de ancho: banner de 50 dp
        assertEquals(50, banner.getAdSize().getHeight());
        // Under the default density of 1 the container height in px matches the 50 dp banner, so
        // the inner margin here must be 0.
        assertEquals(50, main.findViewById(R.id.clAdSpace).getLayoutParams().height);
        assertEquals(main.getString(R.string.app_gratis_ads), leyenda(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivCerrarAd).getVisibility());

        // Tapping the red space opens the app's own ad without the countdown extra, so its close
        // button is visible at once.
        main.findViewById(R.id.clAdSpace).performClick();
        AnuncioPropio anuncio = abrirSiguiente(main, AnuncioPropio.class);
        assertEquals(View.VISIBLE, anuncio.findViewById(R.id.ibCerrar).getVisibility());

        // Cambiar el consentimiento vuelve a pedir el banner
        anuncio.findViewById(R.id.btnCambiarConfiguracion).performClick();
        // The privacy form dismisses without error here, so the ad finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(anuncio).getResultCode());
        devolverResultado(main, anuncio);
        // On RESULT_OK, MainActivity returns to the loading legend; 100 ms later the new request
        // has failed and the red legend is back.
        assertEquals(main.getString(R.string.cargando_anuncio), leyenda(main));
        avanzar(100);
        assertEquals(main.getString(R.string.app_gratis_ads), leyenda(main));
    }

    @Test
    public void otroErrorDeCargaOcultaLaLeyenda() {
        MainActivity main = iniciar();
        // The banner's own listener is called directly, and an error with code 0 takes the other
        // branch: legend and divider are hidden and the container shrinks to WRAP_CONTENT.
        banner(main).getAdListener().onAdFailedToLoad(new LoadAdError(0, "interno"));
        assertEquals(View.GONE, main.findViewById(R.id.leyendaCargandoAdd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dividerAd).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, main.findViewById(R.id.clAdSpace).getLayoutParams().height);
    }

    @Test
    public void anuncioPropioConCuentaRegresiva() {
        // Starts the ad directly with the countdown extra, as Configuraciones does when left with
        // back.
        Intent intent = new Intent(app, AnuncioPropio.class).putExtra("cuentaRegresiva", true);
        AnuncioPropio anuncio = Robolectric.buildActivity(AnuncioPropio.class, intent).setup().get();
        assertEquals(View.GONE, anuncio.findViewById(R.id.ibCerrar).getVisibility());
        // The timer ticks once on start, so "5" is shown before any time passes.
        assertEquals("5", ((TextView) anuncio.findViewById(R.id.tvCuentaRegresiva)).getText().toString());
        // While the count runs, back is consumed and the activity keeps running.
        anuncio.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(anuncio.isFinishing());

        // After 5000 ms onFinish has run; the close button then finishes without a result, hence
        // RESULT_CANCELED.
        avanzar(5000);
        assertEquals(View.VISIBLE, anuncio.findViewById(R.id.ibCerrar).getVisibility());
        anuncio.findViewById(R.id.ibCerrar).performClick();
        assertTrue(anuncio.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(anuncio).getResultCode());
    }

    @Test
    public void alSalirDeAjustesElCambioDeConsentimientoLlegaAMain() {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        avanzar(1000);
        controlador.get().findViewById(R.id.ibtnConfiguraciones).performClick();
        // The request code from the result registry launch is kept, so the result can later be
        // dispatched to the recreated activity.
        int codigo = shadowOf(controlador.get()).peekNextStartedActivityForResult().requestCode;
        Configuraciones configuraciones = abrirSiguiente(controlador.get(), Configuraciones.class);
        // Back from settings opens the countdown ad instead of returning to MainActivity directly.
        configuraciones.getOnBackPressedDispatcher().onBackPressed();
        AnuncioPropio anuncio = abrirSiguiente(configuraciones, AnuncioPropio.class);
        assertTrue(shadowOf(configuraciones).peekNextStartedActivity().getBooleanExtra("cuentaRegresiva", false));

        anuncio.findViewById(R.id.btnCambiarConfiguracion).performClick();
        // Once the ad returns RESULT_OK, Configuraciones finishes and puts cambioConsentimiento =
        // true in its result intent.
        devolverResultado(configuraciones, anuncio);
        assertTrue(configuraciones.isFinishing());
        assertTrue(shadowOf(configuraciones).getResultIntent().getBooleanExtra("cambioConsentimiento", false));

        // Android rehace MainActivity (un giro en ajustes) y le da el resultado antes de que se inicien los anuncios
        Bundle estado = new Bundle();
        // The saved bundle carries the activity result registry's keys, so the new instance can
        // receive a result for the old request code.
        controlador.pause().stop().saveInstanceState(estado).destroy();
        ActivityController<MainActivity> rehecha = Robolectric.buildActivity(MainActivity.class).create(estado);
        // Dispatched after create but before start, which is when a recreated activity gets its
        // pending result.
        rehecha.get().getActivityResultRegistry().dispatchResult(codigo, Activity.RESULT_OK, shadowOf(configuraciones).getResultIntent());
        rehecha.start().resume().visible();
        avanzar(1000);
        // Con el consentimiento ya guardado, un solo banner
        assertNotNull(banner(rehecha.get()));
    }

    @Test
    public void eliminarAnunciosSinPagoNoCambiaNada() {
        iniciar();
        Configuraciones configuraciones = Robolectric.buildActivity(Configuraciones.class).setup().get();
        configuraciones.findViewById(R.id.btnEliminarPublicidad).performClick();
        // Twice the flow's duration with no injected purchase lets the billing flow end without a
        // purchase.
        avanzar(BillingClient.DURACION_DEL_FLUJO * 2);
        assertFalse(MisAjustes.plus(app));
        assertEquals(View.VISIBLE, configuraciones.findViewById(R.id.llPremium).getVisibility());
    }

    @Test
    public void compraEnElFlujoQuitaLosAnuncios() {
        MainActivity main = iniciar();
        main.findViewById(R.id.ibtnConfiguraciones).performClick();
        Configuraciones configuraciones = abrirSiguiente(main, Configuraciones.class);
        configuraciones.findViewById(R.id.btnEliminarPublicidad).performClick();
        avanzar(100);
        // El usuario paga mientras el flujo de compra esta abierto
        BillingClient.setCompraDePrueba(new Purchase("token", Purchase.PurchaseState.PURCHASED));
        // The flow ends after its fixed duration and finds the purchase injected meanwhile.
        avanzar(BillingClient.DURACION_DEL_FLUJO);

        assertTrue(MisAjustes.plus(app));
        assertEquals(View.GONE, configuraciones.findViewById(R.id.llPremium).getVisibility());
        configuraciones.getOnBackPressedDispatcher().onBackPressed();
        // Coming back from settings with plus saved, MainActivity hides the whole ad space.
        devolverResultado(main, configuraciones);
        assertEquals(View.GONE, main.findViewById(R.id.clAdSpace).getVisibility());
    }

    @Test
    public void alIniciarUnaCompraHechaGuardaPlusYNoHayAnuncios() {
        // The purchase exists before launch, so the startup purchase check saves plus.
        BillingClient.setCompraDePrueba(new Purchase("token", Purchase.PurchaseState.PURCHASED));
        iniciar();
        assertTrue(MisAjustes.plus(app));

        // A second launch with plus already saved adds no AdView at all.
        assertNull(banner(iniciar()));
    }

    @Test
    public void alIniciarSinCompraHayAnuncios() {
        MainActivity main = iniciar();
        assertFalse(MisAjustes.plus(app));
        assertNotNull(banner(main));
    }
}
