/*
 * Starts the app the way the launcher would: it resolves the launcher activity through the package
 * manager instead of naming a class, then runs the main looper for one simulated second. It then
 * draws the activity window into a bitmap, overlays the most recent dialog if one is still
 * showing, and writes the picture as a PNG.
 */
package calculadora.de.descuento;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Inicia la aplicacion bajo Robolectric como lo hace Android: primero MyApp, luego la actividad
 * lanzadora del manifiesto. Deja en target/arranque.png lo que muestra su primera pantalla.
 * No es una prueba: se ejecuta con mvn test -Dtest=Arranque.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Arranque {

    @Test
    public void iniciar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent carries the component name, and asSubclass throws ClassCastException
        // if the manifest's launcher entry is not an Activity.
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(clase, lanzador).setup().get();
        // Robolectric's main looper is paused, so messages posted with delays of up to one second
        // run only because of this call, before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View ventana = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view after layout, so it covers the whole simulated
        // window set by the qualifiers above.
        Bitmap captura = Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captura);
        ventana.draw(canvas);
        // A dialog has its own window, so drawing the activity's decor view leaves it out and it
        // must be drawn separately.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo != null && dialogo.isShowing()) {
            // El dialogo va centrado sobre la ventana oscurecida
            View vista = dialogo.getWindow().getDecorView();
            // Black at alpha 150 of 255 dims the activity behind the dialog.
            canvas.drawARGB(150, 0, 0, 0);
            // Centers the dialog: for a 1080 px wide capture and a 900 px wide dialog the x offset
            // is (1080 - 900) / 2 = 90.
            canvas.translate((captura.getWidth() - vista.getWidth()) / 2f, (captura.getHeight() - vista.getHeight()) / 2f);
            vista.draw(canvas);
        }
        // The relative path resolves against the working directory of the run, and
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream salida = new FileOutputStream("target/arranque.png")) {
            captura.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Captura de " + clase.getSimpleName() + ": target/arranque.png");
    }
}
