// Stand-in for the Google Mobile Ads SDK, which is not served.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    /** Width and height in dp. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner as wide as the given width in dp: its height grows with the width
     * like a 320x50 banner, from 50 to 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 50f / 320f))));
    }

    public int getHeight() {
        return height;
    }
}
