// Stand-in for Google Play Billing, which is not served.
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
