// Stand-in for Google Play Billing, which is not served.
package com.android.billingclient.api;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged = false;

    /**
     * Play Billing builds a Purchase from purchase JSON and a signature instead.
     */
    public Purchase(String purchaseToken, int purchaseState) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
