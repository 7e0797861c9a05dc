// Stand-in for Google Play Billing, which is not served.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {

    private List<ProductDetailsParams> productDetailsParamsList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            params.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * An unset or empty list passes in this stub; Play Billing's build() throws.
         */
        public BillingFlowParams build() {
            return params;
        }
    }

    public static class ProductDetailsParams {

        private ProductDetails productDetails;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            /**
             * A null ProductDetails passes here; Play Billing's builder rejects it.
             */
            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
