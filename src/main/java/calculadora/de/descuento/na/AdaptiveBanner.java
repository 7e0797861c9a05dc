package calculadora.de.descuento.na;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdSize;

public class AdaptiveBanner {

    /** Banner adaptable anclado, tan ancho como el contenedor o, si aun no se midio, la pantalla. */
    public static AdSize getAdSize(Activity activity, ViewGroup contenedor) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float anchoPx = contenedor.getWidth();
        if (anchoPx == 0) {
            anchoPx = metrics.widthPixels;
        }
        int anchoDp = (int) (anchoPx / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, anchoDp);
    }

    /**
     * Da al contenedor el alto del banner en dp (o WRAP_CONTENT) mas el margen interno en dp de
     * cada lado; con idAnuncio, el anuncio queda centrado en el contenedor.
     */
    public static void tamanoContenedorBannerMargenInterno(Activity activity, ConstraintLayout contenedor, int alto, int margenInterno, Integer idAnuncio) {
        float density = activity.getResources().getDisplayMetrics().density;
        int margen = (int) (margenInterno * density);
        contenedor.setPadding(margen, margen, margen, margen);

        ViewGroup.LayoutParams params = contenedor.getLayoutParams();
        params.height = (alto == ViewGroup.LayoutParams.WRAP_CONTENT) ? alto : (int) (alto * density) + 2 * margen;
        contenedor.setLayoutParams(params);

        if (idAnuncio != null) {
            View anuncio = contenedor.findViewById(idAnuncio);
            ConstraintLayout.LayoutParams paramsAnuncio = (ConstraintLayout.LayoutParams) anuncio.getLayoutParams();
            paramsAnuncio.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsAnuncio.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsAnuncio.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsAnuncio.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            anuncio.setLayoutParams(paramsAnuncio);
        }
    }
}
