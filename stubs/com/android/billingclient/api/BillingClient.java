// Stand-in for Google Play Billing, which is not served: it answers unpaid. The connection is OK,
// no purchase exists and a billing flow ends with USER_CANCELED, unless a test has called
// setCompraDePrueba: then the flow and the purchase query report that purchase, and
// acknowledgePurchase answers OK. Answers come later on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    /** How long the user stays in a billing flow before it ends, in ms. */
    public static final long DURACION_DEL_FLUJO = 1000;

    private static Purchase compraDePrueba;

    /** For tests only: the purchase that the account holds from now on, or null for none. */
    public static void setCompraDePrueba(Purchase compra) {
        compraDePrueba = compra;
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult resultado(int codigo) {
        return new BillingResult(codigo);
    }

    private static List<Purchase> compras() {
        return compraDePrueba == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(compraDePrueba));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(resultado(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(resultado(BillingResponseCode.OK), compras()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> detalles = new ArrayList<>();
        for (QueryProductDetailsParams.Product producto : params.getProductList()) {
            detalles.add(new ProductDetails(producto.getProductId(), producto.getProductType()));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(resultado(BillingResponseCode.OK), detalles));
    }

    /** The flow ends after DURACION_DEL_FLUJO with the purchase held by then, or USER_CANCELED. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.postDelayed(() -> {
            if (compraDePrueba == null) {
                listener.onPurchasesUpdated(resultado(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(resultado(BillingResponseCode.OK), compras());
            }
        }, DURACION_DEL_FLUJO);
        return resultado(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> {
            if (compraDePrueba != null && compraDePrueba.getPurchaseToken().equals(params.getPurchaseToken())) {
                compraDePrueba.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(resultado(BillingResponseCode.OK));
            } else {
                responseListener.onAcknowledgePurchaseResponse(resultado(BillingResponseCode.ITEM_NOT_OWNED));
            }
        });
    }
}
