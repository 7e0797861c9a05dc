// Stand-in for the Google Mobile Ads SDK, which is not served.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;

    private String maxAdContentRating;
    private int tagForChildDirectedTreatment = -1;

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        /**
         * This stub stores any rating; the Mobile Ads SDK ignores values outside its defined
         * ratings.
         */
        public Builder setMaxAdContentRating(String rating) {
            configuration.maxAdContentRating = rating;
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            configuration.tagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return configuration;
        }
    }
}
