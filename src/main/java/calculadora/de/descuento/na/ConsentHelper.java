package calculadora.de.descuento.na;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import calculadora.de.descuento.R;

import com.google.android.ump.ConsentInformation;

public class ConsentHelper {

    // MyApp lo asigna al iniciar la aplicacion.
    public static ConsentInformation consentInformation;

    /** Vuelve a mostrar la leyenda "cargando anuncio" mientras se pide el banner. */
    public static void siSeCargaElBanner(Activity activity, LinearLayout leyendaCargandoAdd, ConstraintLayout clAdSpace, TextView txtCargandoAdd, ImageView ivCerrarAd) {
        txtCargandoAdd.setText(activity.getString(R.string.cargando_anuncio));
        txtCargandoAdd.setTextColor(ContextCompat.getColor(activity, R.color.gris));
        clAdSpace.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        ivCerrarAd.setVisibility(View.GONE);
        leyendaCargandoAdd.setVisibility(View.VISIBLE);
    }

    /** Sin anuncio, el espacio del banner se vuelve rojo y muestra "aplicacion gratis gracias a los anuncios". */
    public static void noSeCargaElBanner(Activity activity, LinearLayout leyendaCargandoAdd, ConstraintLayout clAdSpace, TextView txtCargandoAdd, ImageView ivCerrarAd) {
        txtCargandoAdd.setText(activity.getString(R.string.app_gratis_ads));
        txtCargandoAdd.setTextColor(ContextCompat.getColor(activity, R.color.white));
        clAdSpace.setBackgroundColor(ContextCompat.getColor(activity, R.color.descuento_1));
        ivCerrarAd.setVisibility(View.VISIBLE);
        leyendaCargandoAdd.setVisibility(View.VISIBLE);
    }

    /** Avisa que no se pudo mostrar el formulario de privacidad. */
    public static void alertDialogErrorPrivacidad(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.ads_no_internet)
                .setPositiveButton(R.string.aceptar, null)
                .show();
    }
}
