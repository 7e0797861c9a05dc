/*
 * Runs a percentage discount and increase calculator with a banner ad and an in-app purchase that
 * turns ads off. The user types an amount, picks discount or increase mode, and taps a percentage
 * button (0–99) or a custom percentage. Each tap appends a step to descuentoAumentoArrayList, a
 * list shared with DescuentoAumentoAdapter, and each step after the first works on the previous
 * step's final amount. The last step's result is shown in tvCantidadFinal. On first run a region
 * dialog must be saved before the consent check; after that comes Mobile Ads setup, and the banner
 * is requested after the ad container's first layout. The billing client sets the plus flag in
 * MisAjustes, and when that flag is set the whole ad flow is skipped.
 */
package calculadora.de.descuento;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calculadora.de.descuento.adapter.DescuentoAumentoAdapter;
import calculadora.de.descuento.adapter.PorcentajeAdapter;
import calculadora.de.descuento.moneda.CrearActualizarDivisa;
import calculadora.de.descuento.moneda.SimboloDePais;
import calculadora.de.descuento.na.AdaptiveBanner;
import calculadora.de.descuento.na.ConsentHelper;
import calculadora.de.descuento.na.Teclado;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The activity is passed as the click handler to both PorcentajeAdapter and
 * DescuentoAumentoAdapter, so the three overridden click methods below are its only entry points
 * from the lists.
 */
public class MainActivity extends AppCompatActivity implements PorcentajeAdapter.HandleCategoryClick,
        DescuentoAumentoAdapter.HandleCategoryClick {

    ConstraintLayout clCantidadFinal, clAdSpace;
    TextView tvDescontar, tvAumentar, tvCantidadFinalText, tvCantidadFinal;
    EditText etCantidadInicial;
    ImageButton ibtnConfiguraciones, ibtnDescuentoAumentoTotal;
    ImageView ivCerrarAd;
    LinearLayout llBotonesDescuentoAumento, leyendaCargandoAdd;
    RecyclerView rvPorcentajesEstilo1, rvPorcentajesEstilo2, rvDescuentoAumento;
    PorcentajeAdapter porcentajeAdapter;
    DescuentoAumentoAdapter descuentoAumentoAdapter;
    ConstraintLayout clCapturasPantalla;
    AlertDialog alertDialogPorcentajePersonalizado;
    /**
     * While false, paraCapturasDePantalla returns at once, so the screenshot-area taps do nothing.
     */
    boolean modoDesarrollo = false; // Solo para fabricar capturas de pantalla
    private final Handler widthSyncHandler = new Handler(Looper.getMainLooper());
    /**
     * Both widths read 0 until the views have been laid out, so the task reposts itself every 1 ms
     * until both are measured. It then gives the narrower mode button the wider one's width. For
     * example, Descontar at 240 px and Aumentar at 200 px sets Aumentar to 240 px. Equal widths
     * take the else branch, which copies the same width onto Descontar.
     */
    private final Runnable widthSyncTask = new Runnable() {
        @Override
        public void run() {
            int anchoTextViewDescontar = tvDescontar.getWidth();
            int anchoTextViewAumentar = tvAumentar.getWidth();
            // Returning inside both branches stops the polling; only the unmeasured case falls
            // through to the repost.
            if (anchoTextViewAumentar != 0 && anchoTextViewDescontar != 0) {
                if (anchoTextViewDescontar > anchoTextViewAumentar) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvAumentar.getLayoutParams());
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = tvDescontar.getWidth(); // Sincronizar el ancho
                    tvAumentar.setLayoutParams(layoutParams);
                    return;
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvDescontar.getLayoutParams());
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = tvAumentar.getWidth(); // Sincronizar el ancho
                    tvDescontar.setLayoutParams(layoutParams);
                    return;
                }
            }
            widthSyncHandler.postDelayed(widthSyncTask, 1); // Vuelve a intentar después de un breve retraso
        }
    };
    ScrollView svPorcentajesEstilo2;
    /**
     * Raised only around the programmatic clearFocus below, so the focus listener in onCreate does
     * not treat that focus change as a user request to start over.
     */
    boolean focusProgramatico = false;
    private final Handler focusClearHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by agregarDescuentoOAumento before the first step is handed to the adapter. It
     * reposts every 1 ms while the shared list is still empty, and once a step exists it hides the
     * keyboard and drops focus from the amount field.
     */
    private final Runnable focusClearTask = new Runnable() {
        @Override
        public void run() {
            if(descuentoAumentoArrayList.size() != 0){
                Teclado.ocultar(clCantidadFinal, 0);
                // Limpia el foco **directamente** sin disparar callbacks
                focusProgramatico = true;  // <-- evita que se dispare nuevoCalculo()
                etCantidadInicial.clearFocus();
                focusProgramatico = false;
            }else{
                focusClearHandler.postDelayed(focusClearTask, 1);
            }
        }
    };


    private AdView mAdView;
    BillingClient billingClient;
    /**
     * The billing client delivers new purchases here. Only an OK result with a non-null list is
     * processed, and each purchase goes through handlePurchase for acknowledgement.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    };
    /**
     * Runs after handlePurchase asks for an acknowledgement; only an OK response persists the plus
     * flag and removes the banner.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Compras aprobadas
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                MisAjustes.setPlus(MainActivity.this, true);
                // mAdView stays null until Mobile Ads initialization completes, so in that case
                // there is no banner to remove.
                if (mAdView != null){
                    mAdView.destroy();
                    clAdSpace.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * resultAnuncioPropio is registered only when the plus flag is off at creation. The banner
     * flow that launches it also starts only in that case, because verificarConsenitmiento returns
     * early with plus set.
     */
    ActivityResultLauncher<Intent> resultConfiguraciones, resultAnuncioPropio;
    /**
     * Screen width and height sorted ascending, so index 0 is always the shorter side, whatever
     * the orientation.
     */
    ArrayList<Integer> anchoAlto;
    /**
     * Null until the first parsable amount is typed. Each successful parse replaces it with a new
     * empty list, so a new amount starts a new chain.
     */
    ArrayList<DescuentoAumento> descuentoAumentoArrayList;
    View dividerAd;
    TextView txtCargandoAdd;
    /**
     * Set by inicializarAnuncios so that the consent-form callback does not initialize ads a
     * second time when the immediate check in verificarConsenitmiento already did.
     */
    boolean anunciosInicializados = false;
    /**
     * Reset on each Mobile Ads initialization so that the global layout listener requests the
     * banner exactly once.
     */
    private boolean initialLayoutComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        etCantidadInicial = findViewById(R.id.etCantidadInicial);
        ibtnConfiguraciones = findViewById(R.id.ibtnConfiguraciones);
        ibtnDescuentoAumentoTotal = findViewById(R.id.ibtnDescuentoAumentoTotal);
        llBotonesDescuentoAumento = findViewById(R.id.llBotonesDescuentoAumento);
        rvDescuentoAumento = findViewById(R.id.rvDescuentoAumento);
        rvPorcentajesEstilo1 = findViewById(R.id.rvPorcentajesEstilo1);
        rvPorcentajesEstilo2 = findViewById(R.id.rvPorcentajesEstilo2);
        tvCantidadFinalText = findViewById(R.id.tvCantidadFinalText);
        tvCantidadFinal = findViewById(R.id.tvCantidadFinal);
        tvDescontar = findViewById(R.id.tvDescontar);
        tvAumentar = findViewById(R.id.tvAumentar);
        clCapturasPantalla = findViewById(R.id.clCapturasPantalla);
        clCantidadFinal = findViewById(R.id.clCantidadFinal);
        svPorcentajesEstilo2 = findViewById(R.id.svPorcentajesEstilo2);
        leyendaCargandoAdd = findViewById(R.id.leyendaCargandoAdd);
        dividerAd = findViewById(R.id.dividerAd);

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is registered here rather than when the banner is clicked.
        if (!MisAjustes.plus(this)) {
            verificarCompras();
            resultAnuncioPropio = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // A RESULT_OK from AnuncioPropio retries the banner.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                cargarBanner();
                            }
                        }
                    });
        }

        // Forzar al modo claro
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // An empty stored region marks the first run. Consent is then deferred until the region
        // dialog is saved; otherwise it is checked at once in the else branch.
        if (MisAjustes.region(this).equals("")) {
            // A system font scale of 1.3 or more stores button size 2, which
            // cargarListaPorcentajes turns into 5 wider columns instead of 10.
            if (getResources().getConfiguration().fontScale >= 1.3) {
                MisAjustes.setTamanoBotonesPorcentaje(2, MainActivity.this);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog can only be left through Guardar, which guarantees a
            // region is stored before consent is requested.
            builder.setCancelable(false);

            LayoutInflater layoutInflaterAndroid = getLayoutInflater();
            View dialogLayout = layoutInflaterAndroid.inflate(R.layout.alert_seleccionar_region, null);
            builder.setView(dialogLayout);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            CountryCodePicker ccpRegion = dialogLayout.findViewById(R.id.ccpRegion);
            Button btnGuardar = dialogLayout.findViewById(R.id.btnGuardar);

            // For the right-to-left languages listed in escrituraDerechaAIzquierda, the picker is
            // widened to full width with 10, 25 and 10 dp margins.
            if (escrituraDerechaAIzquierda()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ccpRegion.getLayoutParams());
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins(pixeles(10), pixeles(25), pixeles(10), 0);
                ccpRegion.setLayoutParams(layoutParams);
            }

            btnGuardar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen country code is stored first, and the currency selection and
                    // currency symbol are then derived from it before the dialog closes and the
                    // consent check starts.
                    String codigoRegion = ccpRegion.getSelectedCountryNameCode();
                    MisAjustes.setRegion(codigoRegion, MainActivity.this);
                    CrearActualizarDivisa.crarActualizarSeleccion(MainActivity.this, codigoRegion);
                    SimboloDePais.guardarSimboloSegunPais(MainActivity.this, codigoRegion);
                    alertDialog.cancel();
                    verificarConsenitmiento();
                }
            });
        } else {
            verificarConsenitmiento();
        }

        // Returning OK from Configuraciones reloads the banner when the extras contain
        // cambioConsentimiento. It always rebuilds the percentage grid, since size or style may
        // have changed, and drops the banner if plus is now set.
        resultConfiguraciones = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                if (bundle != null) {
                                    // Recibir el valor del Intent en el Activity de origen
                                    if (bundle.containsKey("cambioConsentimiento")) {
                                        cargarBanner();
                                    }
                                }
                            }
                            cargarListaPorcentajes();
                            if (MisAjustes.plus(MainActivity.this)){
                                if(mAdView != null){
                                    mAdView.destroy();
                                    clAdSpace.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

        // Tap fills the screenshot amount of type 1; a long press fills type 2.
        clCapturasPantalla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paraCapturasDePantalla(1);
            }
        });

        clCapturasPantalla.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                paraCapturasDePantalla(2);
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;
            }
        });

        // Both tapping the amount field and the field gaining focus wipe the current chain through
        // nuevoCalculo.
        etCantidadInicial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nuevoCalculo();
            }
        });

        etCantidadInicial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus counts, and focusProgramatico excludes the clearFocus done by
                // focusClearTask.
                if (hasFocus && !focusProgramatico) {
                    nuevoCalculo();
                }
            }
        });

        etCantidadInicial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every parsable edit creates a new empty step list and a new adapter bound to the
                // parsed amount. Empty or unparsable text, such as the "" written by nuevoCalculo,
                // throws NumberFormatException, which is ignored, leaving the previous list and
                // adapter in place.
                try {
                    double cantidad = Double.parseDouble(etCantidadInicial.getText().toString());
                    descuentoAumentoArrayList = new ArrayList<>();
                    descuentoAumentoAdapter = new DescuentoAumentoAdapter(MainActivity.this, cantidad,
                            descuentoAumentoArrayList,  MainActivity.this);
                    rvDescuentoAumento.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    rvDescuentoAumento.setAdapter(descuentoAumentoAdapter);
                } catch (NumberFormatException e) {

                }
            }
        });

        ibtnConfiguraciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultConfiguraciones.launch(new Intent(MainActivity.this, Configuraciones.class));
            }
        });

        ibtnDescuentoAumentoTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descuentoAumentoTotal();
            }
        });

        // The mode exists only as these colors; white text on the selected button is what
        // descontar() reads back.
        tvDescontar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDescontar.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.rectangulo_descontar_seleccionado));
                tvDescontar.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                tvAumentar.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.rectangulo_aumentar_deseleccionado));
                tvAumentar.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gris));
            }
        });

        tvAumentar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDescontar.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.rectangulo_descontar_deseleccionado));
                tvDescontar.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gris));
                tvAumentar.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.rectangulo_aumentar_seleccionado));
                tvAumentar.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            }
        });

        // Starts the width-matching poll; it keeps retrying until the first layout gives both
        // buttons a width.
        widthSyncHandler.postDelayed(widthSyncTask, 1);

        cargarListaPorcentajes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first start and the return from Configuraciones, clears the
        // amount and hides the previous chain.
        nuevoCalculo();
    }

    /**
     * Screenshot helper. It resets the screen, divides a fixed amount by the stored vecesDolar
     * rate, and rounds the result. The integer is typed into the field, which triggers
     * afterTextChanged. For example, a rate of 20 gives 52.11 / 20 = 2.6055, which rounds to 3.
     */
    private void paraCapturasDePantalla(int tipo) {
        if (modoDesarrollo) {
            nuevoCalculo();
            double cantidad = 0;
            double rate = Double.parseDouble(MisAjustes.vecesDolar(this));
            if (tipo == 1) {
                cantidad = Math.round(52.11 / rate);
                etCantidadInicial.setText(String.valueOf((int) cantidad));
            } else {
                cantidad = Math.round(29.70 / rate);
                etCantidadInicial.setText(String.valueOf((int) cantidad));
            }
        }
    }

    /**
     * Cancels any open custom-percentage dialog, since it captured the old amount. It then clears
     * the field and hides the chain and result, and focuses the field. callOnClick runs
     * tvDescontar's listener so every new calculation starts in discount mode, and the keyboard is
     * then shown.
     */
    private void nuevoCalculo() {
        if (alertDialogPorcentajePersonalizado != null) {
            alertDialogPorcentajePersonalizado.cancel();
        }
        etCantidadInicial.setText("");
        rvDescuentoAumento.setVisibility(View.GONE);
        clCantidadFinal.setVisibility(View.GONE);
        etCantidadInicial.requestFocus();
        tvDescontar.callOnClick();
        Teclado.mostrar(MainActivity.this, etCantidadInicial, 80);
    }

    // Saber si es Descuento o Aumento
    private boolean descontar() {
        // Returns true when tvDescontar carries the white text colors set by its own click
        // listener, compared with == against the color state list of R.color.white. Any other
        // state counts as an increase.
        if (tvDescontar.getTextColors() == ContextCompat.getColorStateList(this, R.color.white)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the 100 labels "0" to "99" and sizes each button from the shorter screen side. Size 1
     * gives 10 columns; any other size gives 5. For example, 1080 px at density 2.75 with size 1
     * gives (1080 - 60) / 10 = 102 px per button.
     */
    private void cargarListaPorcentajes() {
        int tamDescuentoAumento = MisAjustes.tamanoBotonesPorcentaje(this);
        int estiloDescuentoAumento = MisAjustes.estiloBotonesPorcentaje(this);
        margenesBotonesDescuentoAumento(tamDescuentoAumento);

        List<String> porcentajeList = new ArrayList<>();
        for (int i = 0; i <= 99; i++) {
            porcentajeList.add(String.valueOf(i));
        }
        // Must run before obtenerAncho, which reads index 0 of this list.
        anchoAlto = listaAnchoAlto();
        int ancho, columnas;
        if (tamDescuentoAumento == 1) {
            ancho = (obtenerAncho() - obtenerPixeles(22)) / 10;
            columnas = 10;
        } else {
            ancho = (obtenerAncho() - obtenerPixeles(11)) / 5;
            columnas = 5;
        }
        porcentajeAdapter = new PorcentajeAdapter(this, porcentajeList, ancho, this);
        // Style 1 uses a vertical grid in rvPorcentajesEstilo1. Any other style uses a horizontal
        // grid with 10 rows in rvPorcentajesEstilo2 inside its scroll view. The unused list gets a
        // null manager and adapter so only one grid holds the adapter.
        if (estiloDescuentoAumento == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnas, GridLayoutManager.VERTICAL, false);
            rvPorcentajesEstilo1.setLayoutManager(gridLayoutManager);
            rvPorcentajesEstilo1.setAdapter(porcentajeAdapter);

            rvPorcentajesEstilo2.setLayoutManager(null);
            rvPorcentajesEstilo2.setAdapter(null);
            svPorcentajesEstilo2.setVisibility(View.GONE);

        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 10, GridLayoutManager.HORIZONTAL, false);
            rvPorcentajesEstilo1.setLayoutManager(null);
            rvPorcentajesEstilo1.setAdapter(null);

            rvPorcentajesEstilo2.setLayoutManager(gridLayoutManager);
            rvPorcentajesEstilo2.setAdapter(porcentajeAdapter);
            svPorcentajesEstilo2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the existing left and right margins of the mode-button row, always uses a 10 dp top
     * margin, and adds a 6 dp bottom margin only for button size 2.
     */
    private void margenesBotonesDescuentoAumento(int tamDescuentoAumento) {
        LinearLayout linearLayout = findViewById(R.id.llBotonesDescuentoAumento);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        int marginTopInPixels = valorDP(this, 10);
        int marginBottomInPixels;

        if (tamDescuentoAumento == 2) {
            marginBottomInPixels = valorDP(this, 6);
        } else {
            marginBottomInPixels = 0;
        }
        // Establecer los margenes (left, top, right, bottom)
        params.setMargins(params.leftMargin, marginTopInPixels, params.rightMargin, marginBottomInPixels);
        linearLayout.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels by display density and truncates, so 6 dp at density 2.625 is 15.75,
     * which becomes 15 px.
     */
    private int valorDP(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * The amount is parsed again at every tap. An empty or unparsable field adds no step and gives
     * the double failure buzz instead of the single short one.
     */
    @Override
    public void clicPorcentaje(int porcentaje) {
        try {
            agregarDescuentoOAumento(porcentaje, Double.parseDouble(etCantidadInicial.getText().toString()));
            vibracion();
        } catch (NumberFormatException e) {
            vibracionFalla();
        }
    }

    /**
     * Uses VibratorManager on API 31 and above and the legacy service below. It plays a single 10
     * ms pulse, as a VibrationEffect from API 26 onward.
     */
    private void vibracion() {
        Vibrator vibrator;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) getSystemService(VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(10);
        }
    }

    /**
     * Waveform {0, 10, 120, 10} means no delay, 10 ms on, 120 ms off, then 10 ms on. The repeat
     * index -1 plays it only once.
     */
    private void vibracionFalla() {
        Vibrator vibrator;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) getSystemService(VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 10, 120, 10}, -1));
        } else {
            vibrator.vibrate(new long[]{0, 10, 120, 10}, -1);
        }
    }

    /**
     * The amount is parsed before the dialog is built, so an invalid amount opens nothing and
     * gives no feedback. The parsed value is captured for the Accept button, and the dialog is
     * kept in a field so that nuevoCalculo can cancel it.
     */
    @Override
    public void clicPorcentajePersonalizado(int i) {
        try {
            double cantidadInicial = Double.parseDouble(etCantidadInicial.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LayoutInflater layoutInflaterAndroid = getLayoutInflater();
            View dialogLayout = layoutInflaterAndroid.inflate(R.layout.alert_porcentaje_personalizado, null);
            builder.setView(dialogLayout);

            EditText etPorcentajePersonalizado = dialogLayout.findViewById(R.id.etPorcentajePersonalizado);
            Button btnAceptar = dialogLayout.findViewById(R.id.btnAceptar);

            alertDialogPorcentajePersonalizado = builder.create();
            alertDialogPorcentajePersonalizado.show();

            // Enfocar y mostrar teclado
            Teclado.mostrar(MainActivity.this, etPorcentajePersonalizado, 100);

            btnAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unparsable percentage leaves the dialog open; only a parsed value adds
                    // the step and closes it.
                    try {
                        double porcentaje = Double.parseDouble(etPorcentajePersonalizado.getText().toString());
                        agregarDescuentoOAumento(porcentaje, cantidadInicial);
                        alertDialogPorcentajePersonalizado.cancel();
                    } catch (NumberFormatException e) {

                    }
                }
            });
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Adds one step, with type 1 for a discount and 2 for an increase. The first step works on the
     * typed amount and later steps work on the previous step's final amount, so percentages
     * compound. For example, 200 with a 10 % discount gives 20 off and 180; a further 10 %
     * increase adds 18, giving 198 rather than 200.
     */
    private void agregarDescuentoOAumento(double porcentaje, double cantidadInicial) {

        DescuentoAumento descuentoAumento = new DescuentoAumento();
        // descontar() is read again below, and both reads see the same colors, so the type stored
        // here matches the arithmetic.
        descuentoAumento.setTipo(descontar() ? 1 : 2);
        descuentoAumento.setPorcentaje(porcentaje);
        double cantidadFinal;
        // The list is empty right after a new amount is typed, so this branch starts the chain and
        // schedules focusClearTask to hide the keyboard.
        if (descuentoAumentoArrayList.isEmpty()) {
            double cantidad = (porcentaje * cantidadInicial) / 100;
            descuentoAumento.setCantidad(cantidad);
            if (descontar()) {
                cantidadFinal = (cantidadInicial - cantidad);
            } else {
                cantidadFinal = (cantidadInicial + cantidad);
            }
            // Limpia el foco **directamente** sin disparar callbacks
            focusClearHandler.postDelayed(focusClearTask, 1);
        } else {
            double ultimoCalculo = descuentoAumentoArrayList.get(descuentoAumentoArrayList.size() - 1).getCantidadFinal();

            double cantidad = (porcentaje * ultimoCalculo) / 100;
            descuentoAumento.setCantidad(cantidad);
            if (descontar()) {
                cantidadFinal = (ultimoCalculo - cantidad);
            } else {
                cantidadFinal = (ultimoCalculo + cantidad);
            }
        }
        descuentoAumento.setCantidadFinal(cantidadFinal);
        // Agrega a lista el descuentoAumento y lo actualiza
        descuentoAumentoAdapter.addItemAtPosition(descuentoAumento);

        // Scrolls the horizontal step list so the newest step is visible.
        rvDescuentoAumento.scrollToPosition(descuentoAumentoArrayList.size() - 1);

        // The shown result is always the final amount of the newly added step.
        tvCantidadFinal.setText(Cantidad.cantidadConSimboloMoneda(this, Cantidad.formatoNumero(cantidadFinal)));

        rvDescuentoAumento.setVisibility(View.VISIBLE);
        clCantidadFinal.setVisibility(View.VISIBLE);
    }

    /**
     * Sums the change amount of each step by type: type 1 goes to the discount total and any other
     * type to the increase total. With the 200 example above, the dialog shows 20 discounted and
     * 18 increased.
     */
    private void descuentoAumentoTotal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        View dialogLayout = layoutInflaterAndroid.inflate(R.layout.alert_totales, null);

        TextView tvDescuentoTotal = dialogLayout.findViewById(R.id.tvDescuentoTotal);
        TextView tvAumentoTotal = dialogLayout.findViewById(R.id.tvAumentoTotal);

        double descuentoTotal = 0, aumentoTotal = 0;
        for (int i = 0; i < descuentoAumentoArrayList.size(); i++) {
            if(descuentoAumentoArrayList.get(i).getTipo() == 1){
                descuentoTotal = descuentoTotal + descuentoAumentoArrayList.get(i).getCantidad();
            }else {
                aumentoTotal = aumentoTotal + descuentoAumentoArrayList.get(i).getCantidad();
            }
        }

        tvDescuentoTotal.setText(Cantidad.cantidadConSimboloMoneda(this, Cantidad.formatoNumero(descuentoTotal)));
        tvAumentoTotal.setText(Cantidad.cantidadConSimboloMoneda(this, Cantidad.formatoNumero(aumentoTotal)));

        // The empty listener only gives the dialog its Accept button, which dismisses the dialog
        // by itself.
        builder.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setView(dialogLayout);
        builder.create().show();
    }

    /**
     * Only the last step can be removed, because every later step was computed from the one before
     * it; taps on other positions are ignored. Removing the only step hides the result panel.
     * Otherwise the result falls back to the new last step's final amount.
     */
    @Override
    public void cliclElemento(int position) {
        if (position == descuentoAumentoArrayList.size() - 1) {
            if (descuentoAumentoArrayList.size() == 1) {
                descuentoAumentoAdapter.removeItemAtPosition(0);
                clCantidadFinal.setVisibility(View.GONE);
                return;
            }
            descuentoAumentoAdapter.removeItemAtPosition(descuentoAumentoArrayList.size() - 1);
            tvCantidadFinal.setText(Cantidad.cantidadConSimboloMoneda(this, Cantidad.formatoNumero(
                    descuentoAumentoArrayList.get(descuentoAumentoArrayList.size() - 1).getCantidadFinal())));
        }
    }

    /**
     * Same density conversion and truncation as valorDP.
     */
    private int obtenerPixeles(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Returns the shorter screen side in pixels, which is only valid after listaAnchoAlto has
     * filled anchoAlto.
     */
    private int obtenerAncho() {
        return anchoAlto.get(0);
    }

    /**
     * Reads the system-wide display metrics and sorts them, so 1080 by 2400 and 2400 by 1080 both
     * give [1080, 2400].
     */
    public ArrayList<Integer> listaAnchoAlto() {
        ArrayList<Integer> lista = new ArrayList<>();
        lista.add(this.getScreenWidth());
        lista.add(this.getScreenHeight());
        Collections.sort(lista);
        return lista;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Checks only these four language codes of the default locale.
     */
    private boolean escrituraDerechaAIzquierda() {
        String locale = Locale.getDefault().getLanguage();
        return locale.equals("ar") || locale.equals("iw") || locale.equals("fa") || locale.equals("ur");
    }

    /**
     * Same dp-to-pixel conversion as obtenerPixeles, used for the region dialog margins.
     */
    private int pixeles(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Creates the billing client with purchasesUpdatedListener and pending one-time purchases
     * enabled. Once connected, it queries in-app purchases. Only the first returned purchase is
     * checked, and a PURCHASED state stores the plus flag. That happens asynchronously, so it can
     * arrive after verificarConsenitmiento has already read the flag.
     */
    private void verificarCompras() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build())
                .build();

        // start setup connection
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    if(list.size() != 0){
                                        Purchase purchase = list.get(0);
                                        //El pago #1 fue aprobado
                                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                            MisAjustes.setPlus(MainActivity.this, true);
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Only a PURCHASED purchase that has not yet been acknowledged is sent for acknowledgement.
     * The plus flag is then set in acknowledgePurchaseResponseListener, not here.
     */
    void handlePurchase(Purchase purchase) {
        //El pago #1 fue aprobado
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /*  —––––––––––––––––––––––––––––––––––- Consentimiento —–––––––––––––––––––––––––––––––––––— */
    public boolean isPrivacyOptionsRequired() {
        return ConsentHelper.consentInformation
                .getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Skipped entirely with plus set. It asks for a consent update and shows the form if required,
     * then initializes ads if the callback allows them and they have not yet been started.
     */
    private void verificarConsenitmiento() {
        if (!MisAjustes.plus(this)) {
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .build();

            ConsentHelper.consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this, loadAndShowError -> {
                                    // Consent gathering failed.
                                    if (loadAndShowError != null) {
                                        Log.w("ContentValues", String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }

                                    // Consent has been gathered.
                                    if (ConsentHelper.consentInformation.canRequestAds() && !anunciosInicializados) {
                                        inicializarAnuncios();
                                    }

                                    if (isPrivacyOptionsRequired()) {
                                        // Regenerate the options menu.
                                        invalidateOptionsMenu();
                                    }
                                }
                        );
                    },
                    requestConsentError -> {
                        // Consent gathering failed.
                        Log.w("ContentValues", String.format("%s: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage()));
                    });

            // Runs right away on the consent state from an earlier session, so ads can start
            // before the update returns. The anunciosInicializados flag then stops the callback
            // from starting them again.
            if (ConsentHelper.consentInformation.canRequestAds()) {
                inicializarAnuncios();
            }
        }
    }

    /**
     * Marks ads as started before the asynchronous initialization, so no second call slips in. It
     * caps ad content at rating T and marks requests as not child-directed.
     */
    private void inicializarAnuncios() {
        anunciosInicializados = true;
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_T)
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE).build());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // When the SDK is ready, it looks up the ad views, creates the AdView inside
                // clAdSpace, and waits for a layout pass before the first request.
                initialLayoutComplete = false;

                dividerAd = findViewById(R.id.dividerAd);
                clAdSpace = findViewById(R.id.clAdSpace);
                leyendaCargandoAdd = findViewById(R.id.leyendaCargandoAdd);
                txtCargandoAdd = findViewById(R.id.txtCargandoAdd);
                ivCerrarAd = findViewById(R.id.ivCerrarAd);

                // --- Create AdView ---
                mAdView = new AdView(MainActivity.this);
                mAdView.setId(View.generateViewId());

                clAdSpace.addView(mAdView);

                // Only request the ad once the first layout is done:
                clAdSpace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener stays attached, but this flag lets only the first layout
                        // after initialization call cargarBanner.
                        if (!initialLayoutComplete ) {
                            initialLayoutComplete = true;
                            cargarBanner();
                        }
                    }
                });
            }
        });
    }

    /**
     * Can be called again after consent changes or the in-house ad screen, so each call re-sizes
     * the container and sends a new ad request.
     */
    private void cargarBanner() {
        // Sin banner todavia: se pide al terminar la inicializacion de los anuncios
        if (mAdView == null) {
            return;
        }
        AdSize adSize = AdaptiveBanner.getAdSize(MainActivity.this, clAdSpace);
        // An AdView accepts its size only once, so the unit and size are set only while no size
        // has been assigned yet.
        if (mAdView.getAdSize() == null) {
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mAdView.setAdSize(adSize);
        }
        // Sizes the container to the banner height before the request, so the space is reserved
        // while the loading legend shows.
        AdaptiveBanner.tamanoContenedorBannerMargenInterno(this, clAdSpace, adSize.getHeight(), 0, null);

        // A visible ivCerrarAd leads to removing the red-banner click handler and calling
        // ConsentHelper.siSeCargaElBanner before retrying.
        if (ivCerrarAd.getVisibility() == View.VISIBLE) {
            clAdSpace.setOnClickListener(null);
            ConsentHelper.siSeCargaElBanner(MainActivity.this, leyendaCargandoAdd, clAdSpace, txtCargandoAdd, ivCerrarAd);
        }

        dividerAd.setVisibility(View.VISIBLE);
        leyendaCargandoAdd.setVisibility(View.VISIBLE);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Add delay before view display
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leyendaCargandoAdd.setVisibility(View.GONE);
                        mAdView.setVisibility(View.VISIBLE);
                    }
                }, 1200);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                    clAdSpace.setOnClickListener(clickListenerBannerRojo);
                    ConsentHelper.noSeCargaElBanner(MainActivity.this, leyendaCargandoAdd, clAdSpace, txtCargandoAdd, ivCerrarAd);
                } else {
                    dividerAd.setVisibility(View.GONE);
                    leyendaCargandoAdd.setVisibility(View.GONE);
                    AdaptiveBanner.tamanoContenedorBannerMargenInterno(MainActivity.this, clAdSpace, ViewGroup.LayoutParams.WRAP_CONTENT, 0, mAdView.getId());
                }
            }
        });
    }

    /**
     * Opens AnuncioPropio only while txtCargandoAdd shows the app_gratis_ads text. A RESULT_OK
     * from that screen reloads the banner through resultAnuncioPropio.
     */
    private final View.OnClickListener clickListenerBannerRojo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (txtCargandoAdd.getText().equals(getString(R.string.app_gratis_ads))) {
                Intent intent = new Intent(MainActivity.this, AnuncioPropio.class);
                resultAnuncioPropio.launch(intent);
            }
        }
    };
}
