// Stand-in for the Google Mobile Ads SDK, which is not served.
package com.google.android.gms.ads;

public class AdRequest {

    /** The request reached no ad server, or the server had no ad for it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
