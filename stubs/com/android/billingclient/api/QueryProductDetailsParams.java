// Stand-in for Google Play Billing, which is not served.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {

    private List<Product> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    List<Product> getProductList() {
        return productList;
    }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            params.productList = productList;
            return this;
        }

        /**
         * Unset, empty or mixed-type lists pass in this stub; Play Billing's build() throws
         * IllegalArgumentException.
         */
        public QueryProductDetailsParams build() {
            return params;
        }
    }

    public static class Product {

        private String productId;
        private String productType;

        public static Builder newBuilder() {
            return new Builder();
        }

        String getProductId() {
            return productId;
        }

        String getProductType() {
            return productType;
        }

        public static class Builder {
            private final Product product = new Product();

            public Builder setProductId(String productId) {
                product.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                product.productType = productType;
                return this;
            }

            /**
             * A missing id or type passes here; Play Billing's build() rejects it.
             */
            public Product build() {
                return product;
            }
        }
    }
}
