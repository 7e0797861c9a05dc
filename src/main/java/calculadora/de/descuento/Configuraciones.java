/*
 * Shows and edits the calculator's display settings, loading each stored value from MisAjustes
 * into the views and writing each change back as soon as it is made. Every change also passes one
 * shared result Intent to setResult, so the calling screen can tell that something changed. Back
 * and Home go through a single back callback that may show an interstitial or AnuncioPropio first,
 * depending on the ad state. The "remove ads" button connects a Play Billing client, checks for an
 * existing purchase, and if none is found offers the product, acknowledges it and sets the plus
 * flag. Other links open the store listing, web pages, the privacy options form, the licenses
 * dialog and an email chooser.
 */
package calculadora.de.descuento;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import calculadora.de.descuento.moneda.PersonalizarSimbolo;
import calculadora.de.descuento.na.ConsentHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class Configuraciones extends AppCompatActivity {

    /**
     * View references are filled by findViewById in onCreate after setContentView, so they are
     * null before that point.
     */
    Toolbar toolbar;
    ImageButton ibtnEditarSimboloPersonalizado;
    ActivityResultLauncher<Intent> resultCambiarSimbolo;
    ActivityResultLauncher<Intent> resultAnuncioPropioFinalizar;
    /**
     * Set to true by any radio change or by a confirmed symbol edit. It is read only by the back
     * handler, to decide whether a loaded interstitial is shown.
     */
    boolean cambiosRealizados = false;
    /**
     * Created lazily and reused, so each setResult call passes the same Intent. An extra such as
     * cambioConsentimiento therefore stays in place through later calls.
     */
    Intent dataParaActividadAnterior;
    /**
     * Null until the asynchronous load succeeds. It is also reset to null after a purchase is
     * acknowledged.
     */
    InterstitialAd mInterstitialAd;
    /**
     * 0 means no load failure has been recorded. A failed load stores its error code here, and the
     * back handler compares it with the no-fill code.
     */
    int codigoDeErrorAd = 0;

    RadioGroup rgOpcionesTamanoPorcentaje;
    RadioGroup rgOpcionesEstilo;
    RadioGroup rgOpcionesColor;
    RadioButton rbTamanoNormal;
    RadioButton rbTamanoGrande;
    RadioButton rbEstilo1;
    RadioButton rbEstilo2;
    RadioButton rbColor0;
    RadioButton rbColor1;
    RadioButton rbColor2;
    RadioButton rbColor3;
    RadioButton rbColor4;
    LinearLayout llPremium;
    LinearLayout llResena;
    Button btnEliminarPublicidad;

    TextView tvSimbolo;
    TextView tvEjemplo;
    TextView tvTerminosPrivacidadLicencias;
    TextView tvContacto;
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled from the start, so it replaces the default back behaviour. Home also reaches it
        // through onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Lógica para mostrar el Interstitial Ad
                if (mInterstitialAd != null) {
                    // The screen is finished in this branch in every case. The ad is shown only
                    // when something changed during this visit, so a visit with no changes closes
                    // without an ad.
                    finish();
                    if (cambiosRealizados){
                        mInterstitialAd.show(Configuraciones.this);
                    }
                } else {
                    // Only a no-fill failure opens AnuncioPropio with a countdown, and its result
                    // callback finishes the screen. Any other code, including 0 when no ad was
                    // ever requested (plus user or no ad consent), finishes right away.
                    if (codigoDeErrorAd == AdRequest.ERROR_CODE_NO_FILL){
                        Intent intent = new Intent(Configuraciones.this, AnuncioPropio.class);
                        intent.putExtra("cuentaRegresiva", true);
                        resultAnuncioPropioFinalizar.launch(intent);
                    } else {
                        finish();
                    }
                }
            }
        });

        // Cargar el Anuncio Intersticial
        setContentView(R.layout.activity_configuraciones);
        // Ads are requested only for non-plus users whose consent allows ad requests. The
        // AnuncioPropio launcher is registered only here, and the path that uses it needs
        // codigoDeErrorAd to be set by a load started here.
        if (!MisAjustes.plus(this) && ConsentHelper.consentInformation.canRequestAds()){
            crearInterstitial();
            // Registration has to happen during creation, before the activity starts, which is why
            // it sits in onCreate and not in the back handler.
            resultAnuncioPropioFinalizar = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>(){
                @Override
                public void onActivityResult(ActivityResult result){

                    // Si el usuario cambio el consentimiento de publicidad informar a la MainActivity
                    if(result.getResultCode() == RESULT_OK){
                        // AnuncioPropio returning RESULT_OK is taken as a change of ad consent.
                        // The callback then finishes either way, standing in for the finish the
                        // back handler skipped on this path.
                        avisarCambioDeConsentimiento();
                    }
                    finish();
                }
            });
        }

        toolbar = findViewById(R.id.toolbar);
        ibtnEditarSimboloPersonalizado = findViewById(R.id.ibtnEditarSimboloPersonalizado);
        rgOpcionesTamanoPorcentaje = findViewById(R.id.rgOpcionesTamanoPorcentaje);
        rgOpcionesEstilo = findViewById(R.id.rgOpcionesEstilo);
        rgOpcionesColor = findViewById(R.id.rgOpcionesColor);
        rbTamanoNormal = findViewById(R.id.rbTamanoNormal);
        rbTamanoGrande = findViewById(R.id.rbTamanoGrande);
        rbEstilo1 = findViewById(R.id.rbEstilo1);
        rbEstilo2 = findViewById(R.id.rbEstilo2);
        rbColor0 = findViewById(R.id.rbColor0);
        rbColor1 = findViewById(R.id.rbColor1);
        rbColor2 = findViewById(R.id.rbColor2);
        rbColor3 = findViewById(R.id.rbColor3);
        rbColor4 = findViewById(R.id.rbColor4);
        llPremium = findViewById(R.id.llPremium);
        llResena = findViewById(R.id.llResena);
        btnEliminarPublicidad = findViewById(R.id.btnEliminarPublicidad);
        tvSimbolo = findViewById(R.id.tvSimbolo);
        tvEjemplo = findViewById(R.id.tvEjemplo);
        tvTerminosPrivacidadLicencias = findViewById(R.id.tvTerminosPrivacidadLicencias);
        tvContacto = findViewById(R.id.tvContacto);
        tvVersion = findViewById(R.id.tvVersion);


        // Configurar result para el peticion de abrir PersonalizarSimbolo
        resultCambiarSimbolo = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>(){
            @Override
            public void onActivityResult(ActivityResult result){
                // A cancelled editor leaves the label and example as they are. On OK the symbol is
                // read again from MisAjustes, not from the result data.
                if(result.getResultCode() == RESULT_OK){
                    cambiosRealizados = true;
                    tvSimbolo.setText(MisAjustes.simboloPersonalizado(Configuraciones.this));
                    cargarEjemplo();
                }
            }
        });


        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. Clicks
        // on the arrow reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Boton de volver

        //Hacer que la barrar de estado sea igual al color de la tool bar
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(Configuraciones.this, R.color.fondo_config));
        }

        //Iconos en la barra de arriba claros u oscuros
        Window window = getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        // Asks for dark status bar icons, meant for a light background behind them.
        windowInsetsController.setAppearanceLightStatusBars(true);

        //Si ya fue comprada la version plus quitar opcion de "Eliminar publicidad"
        if (MisAjustes.plus(Configuraciones.this)){
            llPremium.setVisibility(View.GONE);
        }

        PackageManager pm = getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            // API 33 and later use the PackageInfoFlags overload, older levels use the int
            // overload. A flag value of 0 asks for no extra sections, and versionName is included
            // without any flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pkgInfo = pm.getPackageInfo(getPackageName(),  PackageManager.PackageInfoFlags.of(0));
            } else {
                pkgInfo = pm.getPackageInfo(getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version name is appended straight after the localized label text.
        tvVersion.setText(getString(R.string.version) + pkgInfo.versionName);


        tvSimbolo.setText(MisAjustes.simboloPersonalizado(this));
        // Fills the sample amount using the symbol just shown.
        cargarEjemplo();


        ibtnEditarSimboloPersonalizado.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent cambiarSimbolo = new Intent(Configuraciones.this, PersonalizarSimbolo.class);
                resultCambiarSimbolo.launch(cambiarSimbolo);
            }
        });


        //Seleccionar el radio button que corresponda
        //Tamaño
        rbTamanoGrande.setChecked(MisAjustes.tamanoBotonesPorcentaje(this) == 2);
        //Estilo
        rbEstilo2.setChecked(MisAjustes.estiloBotonesPorcentaje(this) == 2);
        //Color
        int colorSeleccionado = MisAjustes.colorBotonesPorcentaje(this);
        // Stored colours 0 to 4 map to the five buttons. Any other value leaves the choice to the
        // layout.
        if (colorSeleccionado == 0){
            rbColor0.setChecked(true);
        } else if ( colorSeleccionado == 1){
            rbColor1.setChecked(true);
        } else if ( colorSeleccionado == 2){
            rbColor2.setChecked(true);
        } else if ( colorSeleccionado == 3){
            rbColor3.setChecked(true);
        } else if ( colorSeleccionado == 4){
            rbColor4.setChecked(true);
        }


        //Cambiar el Tamaño de botones porcentaje
        rgOpcionesTamanoPorcentaje.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Marked as changed on any check event in the group, before the id is matched.
                cambiosRealizados = true;
                switch(checkedId){
                    case R.id.rbTamanoNormal:
                        MisAjustes.setTamanoBotonesPorcentaje(1, Configuraciones.this);
                        break;
                    case R.id.rbTamanoGrande:
                        MisAjustes.setTamanoBotonesPorcentaje(2, Configuraciones.this);
                        break;
                }
                // Every change calls setResult again with the same Intent, so the caller receives
                // RESULT_OK once any setting has changed in this visit.
                inicializarDataParaActividadAnterior();
                setResult(RESULT_OK, dataParaActividadAnterior);
            }
        });

        //Cambiar el Estilo de botones porcentaje
        rgOpcionesEstilo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                cambiosRealizados = true;
                switch(checkedId){
                    case R.id.rbEstilo1:
                        MisAjustes.setEstiloBotonesPorcentaje(1, Configuraciones.this);
                        break;
                    case R.id.rbEstilo2:
                        MisAjustes.setEstiloBotonesPorcentaje(2, Configuraciones.this);
                        break;
                }
                inicializarDataParaActividadAnterior();
                setResult(RESULT_OK, dataParaActividadAnterior);
            }
        });

        //Cambiar el Color de botones porcentaje
        rgOpcionesColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                cambiosRealizados = true;
                switch(checkedId){
                    case R.id.rbColor0:
                        MisAjustes.setColorBotonesPorcentaje(0, Configuraciones.this);
                        break;
                    case R.id.rbColor1:
                        MisAjustes.setColorBotonesPorcentaje(1, Configuraciones.this);
                        break;
                    case R.id.rbColor2:
                        MisAjustes.setColorBotonesPorcentaje(2, Configuraciones.this);
                        break;
                    case R.id.rbColor3:
                        MisAjustes.setColorBotonesPorcentaje(3, Configuraciones.this);
                        break;
                    case R.id.rbColor4:
                        MisAjustes.setColorBotonesPorcentaje(4, Configuraciones.this);
                        break;
                }
                inicializarDataParaActividadAnterior();
                setResult(RESULT_OK, dataParaActividadAnterior);
            }
        });

        // The review row opens the app's store page.
        llResena.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                abrirPlayStore();
            }
        });

        tvTerminosPrivacidadLicencias.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The dialog is created and shown before its links are wired. This still works
                // because dialogLayout is the same view object given to setView.
                AlertDialog.Builder builder = new AlertDialog.Builder(Configuraciones.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.alert_terminos_privacidad_licencias, null);
                builder.setView(dialogLayout);

                builder.create().show();

                TextView tvTerminosYCondiciones = dialogLayout.findViewById(R.id.tvTerminosYCondiciones);
                TextView tvPoliticaPrivacidad = dialogLayout.findViewById(R.id.tvPoliticaPrivacidad);
                TextView tvAdministrarConsentimiento = dialogLayout.findViewById(R.id.tvAdministrarPrivacidad);
                TextView tvLicencias = dialogLayout.findViewById(R.id.tvLicencias);

                tvTerminosYCondiciones.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSitioWeb("https://app.example/terminos-y-condiciones");
                    }
                });
                tvPoliticaPrivacidad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSitioWeb("https://app.example/politica-de-privacidad");
                    }
                });
                tvAdministrarConsentimiento.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the consent SDK's privacy options form. Only a form error is
                        // handled here, with an alert; closing the form without an error leads to
                        // no action in this code.
                        UserMessagingPlatform.showPrivacyOptionsForm(Configuraciones.this, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {

                                if (formError != null) {
                                    //Error al entregar el formulario
                                    ConsentHelper.alertDialogErrorPrivacidad(Configuraciones.this);
                                }
                            }
                        });
                    }
                });
                tvLicencias.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        licencias();
                    }
                });
            }
        });

        tvContacto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                enviarCorreoADesarrollador();
            }
        });
        // Each tap builds a new BillingClient and stores it in billingClient, which
        // queryAvaliableProducts and handlePurchase then use. Enabling pending purchases for
        // one-time products is required by the billing library when the client is built.
        btnEliminarPublicidad.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //Consultar si no hay ya una compra
                billingClient = BillingClient.newBuilder(Configuraciones.this)
                        .setListener(purchasesUpdatedListener)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build();
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {

                        // If setup does not return OK, nothing happens and no message is shown.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                            // Queries purchases of in-app (one-time) products.
                            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build();
                            billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                                    // Only the first returned purchase is checked. A PURCHASED
                                    // state sets plus straight away and reports the change to the
                                    // caller.
                                    if (purchases.size() != 0){
                                        if (purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED ){
                                            MisAjustes.setPlus(Configuraciones.this, true);
                                            llPremium.setVisibility(View.GONE);

                                            //Informar la MainActivity para que se elimine la publicidad
                                            inicializarDataParaActividadAnterior();
                                            setResult(RESULT_OK, dataParaActividadAnterior);
                                            Toast.makeText(Configuraciones.this, getString(R.string.pub_eliminada), Toast.LENGTH_SHORT).show();
                                        } else {
                                            //No se logro realizar la compra (se realizo y no confirmo / se inicio la compra y no se finalizo / ect
                                            queryAvaliableProducts();
                                        }

                                    } else {
                                        //Consultar si hay un productos disponibles para la compra
                                        queryAvaliableProducts();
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
        });
    }
    /**
     * Creates the Intent only once, so extras added earlier are kept when later changes reuse it.
     */
    private void inicializarDataParaActividadAnterior(){
        if (dataParaActividadAnterior == null) {dataParaActividadAnterior = new Intent();}
    }
    /**
     * Formats 1225600.5, which String.valueOf turns into "1225600.5", with the current symbol so
     * the user can see how the chosen symbol looks on a sample amount.
     */
    private void cargarEjemplo(){
        tvEjemplo.setText(Cantidad.cantidadConSimboloMoneda(this, String.valueOf(1225600.5)));
    }
    /**
     * Null until the first remove-ads tap. Every billing call in this class runs inside a flow
     * started after that tap.
     */
    BillingClient billingClient;

    /**
     * Looks up the single one-time product "quitar_anuncios" and opens the purchase sheet for it.
     */
    private void queryAvaliableProducts() {

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("quitar_anuncios")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                        // Sin productos (error de facturación): no hay flujo que lanzar
                        if (productDetailsList.isEmpty()) {
                            return;
                        }
                        // Only the first product's details are used, which matches the one-item
                        // query list above.
                        ImmutableList productList = ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetailsList.get(0))
                                        .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productList)
                                .build();
                        // Opens the store's purchase UI. The outcome arrives later in
                        // purchasesUpdatedListener, not in this callback.
                        billingClient.launchBillingFlow(Configuraciones.this, billingFlowParams);
                    }
                });
    }


    /**
     * Set at field initialisation, before onCreate, so it already exists when the client is built.
     * A non-OK response, such as a cancelled purchase, or a null list is ignored.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    };
    /**
     * Only PURCHASED purchases that are not yet acknowledged are acknowledged. Pending purchases
     * are ignored, and this method does not set plus itself.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Plus is granted only after the acknowledgement reports OK in the listener below.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            int responseCode = billingResult.getResponseCode();
            // Any response other than OK leaves the plus flag and the views unchanged.
            if(responseCode == BillingClient.BillingResponseCode.OK) {
                // If purchase was successful
                MisAjustes.setPlus(Configuraciones.this, true);
                llPremium.setVisibility(View.GONE);

                //Informar la MainActivity para que se elimine la publicidad
                inicializarDataParaActividadAnterior();
                setResult(RESULT_OK, dataParaActividadAnterior);

                //Borrar referencias a Anuncios para evitar que se muestre por error
                mInterstitialAd = null;
                codigoDeErrorAd = 0;
            }
        }
    };
    private void abrirPlayStore(){
        // The package name is used as the store listing id.
        final String appName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "https://play.google.com/store/apps/details?id=" + appName;
        intent.setData(Uri.parse(url));
        // Targets the Play Store app. If it can't handle the link, startActivity throws, and the
        // catch opens the same address in a browser.
        intent.setPackage("com.android.vending");
        try{
            startActivity(intent);
        } catch(Exception e){
            goSitioWeb(url);
        }
    }
    private void goSitioWeb(String url){
        // The address is first wrapped in a browser-specific navigate scheme.
        final String CHROME_NAVIGATE_PREFIX = "googlechrome://navigate?url=";
        Uri webpage = Uri.parse(CHROME_NAVIGATE_PREFIX + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // If no app resolves the prefixed scheme, the Intent falls back to the plain address.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setData(Uri.parse(url));
        }
        startActivity(intent);
    }
    /**
     * Builds the licenses dialog and wires its link before showing it.
     */
    private void licencias(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Configuraciones.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_licencias, null);
        builder.setView(dialogLayout);

        // This button's handler opens the license text of the country code picker library.
        dialogLayout.findViewById(R.id.btnCountryCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSitioWeb("https://github.com/hbb20/CountryCodePickerProject/blob/master/License.txt");
            }
        });

        builder.create().show();
    }
    private void enviarCorreoADesarrollador(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"soporte@app.example"});
        // The subject joins app_code and app_name, then adds a closing parenthesis.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_code) + getString(R.string.app_name) + ")");
        startActivity(Intent.createChooser(intent, getString(R.string.enviar_correo)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Si se hace clic en el botón "Home"
        if (id == android.R.id.home) {
            // Home goes through the dispatcher so it follows the same ad and finish logic as the
            // back key.
            getOnBackPressedDispatcher().onBackPressed(); // Esto activa el flujo de onBackPressed()
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //ADs versiones
    private void crearInterstitial(){
        // Cleared first so a failure from an earlier load can't send the back handler to
        // AnuncioPropio. Until a callback arrives, the ad is null and the code is 0, so back just
        // finishes.
        codigoDeErrorAd = 0;
        String adUnitId = "YOUR_AD_UNIT_ID";
        InterstitialAd.load(Configuraciones.this,adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Kept for the back handler, which shows it only if settings changed.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Stored so the back handler can tell a no-fill failure from any other
                        // failure.
                        codigoDeErrorAd = loadAdError.getCode();
                        mInterstitialAd = null;
                    }
                });
    }

    private void avisarCambioDeConsentimiento(){
        inicializarDataParaActividadAnterior();
        // The extra goes on the shared Intent, so the settings changes already reported are sent
        // together with the consent flag.
        dataParaActividadAnterior.putExtra("cambioConsentimiento", true);
        setResult(RESULT_OK, dataParaActividadAnterior);
    }
}
