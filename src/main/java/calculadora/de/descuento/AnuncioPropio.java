/*
 * Shows the app's own full-screen ad and decides how it may be closed and what it reports back.
 * With the boolean extra "cuentaRegresiva", a five-second timer hides the close button and enables
 * a back callback that swallows back presses; onFinish shows the button again and disables that
 * callback. Without the extra, the countdown text is hidden and the close button keeps its layout
 * visibility. The close button finishes without setting a result. A privacy options form dismissed
 * without error sets RESULT_OK and finishes, while a form error only shows an error dialog and
 * leaves the activity open.
 */
package calculadora.de.descuento;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import calculadora.de.descuento.na.ConsentHelper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Anuncio propio: se muestra cuando no se carga ningun anuncio. Con el extra "cuentaRegresiva"
 * solo se puede cerrar al terminar la cuenta regresiva. Si el usuario cambia su consentimiento de
 * publicidad, termina con RESULT_OK.
 */
public class AnuncioPropio extends AppCompatActivity {

    /**
     * Shows the whole seconds left; it is hidden when there is no countdown and once the countdown
     * ends.
     */
    TextView tvCuentaRegresiva;
    ImageButton ibCerrar;
    Button btnCambiarConfiguracion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anuncio_propio);

        tvCuentaRegresiva = findViewById(R.id.tvCuentaRegresiva);
        ibCerrar = findViewById(R.id.ibCerrar);
        btnCambiarConfiguracion = findViewById(R.id.btnCambiarConfiguracion);

        // Durante la cuenta regresiva no se puede volver atras
        OnBackPressedCallback bloquearAtras = new OnBackPressedCallback(false) {
            // The empty handler consumes the press while the callback is enabled, so the activity
            // does not finish.
            @Override
            public void handleOnBackPressed() {
            }
        };
        // It is tied to this activity's lifecycle and starts disabled, so back works normally
        // unless the countdown branch enables it.
        getOnBackPressedDispatcher().addCallback(this, bloquearAtras);

        if (getIntent().getBooleanExtra("cuentaRegresiva", false)) {
            bloquearAtras.setEnabled(true);
            ibCerrar.setVisibility(View.GONE);
            new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time up to whole seconds, so a first tick near 5000 ms
                    // gives (5000 + 999) / 1000 = 5 and 4200 ms also shows 5.
                    tvCuentaRegresiva.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // After five seconds the countdown gives way to the close button, and back
                    // navigation works again.
                    tvCuentaRegresiva.setVisibility(View.GONE);
                    ibCerrar.setVisibility(View.VISIBLE);
                    bloquearAtras.setEnabled(false);
                }
            }.start();
        } else {
            tvCuentaRegresiva.setVisibility(View.GONE);
        }

        ibCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call here, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        btnCambiarConfiguracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMessagingPlatform.showPrivacyOptionsForm(AnuncioPropio.this, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        if (formError != null) {
                            ConsentHelper.alertDialogErrorPrivacidad(AnuncioPropio.this);
                        } else {
                            // RESULT_OK tells the caller that consent may have changed, so it can
                            // request ads again.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        });
    }
}
