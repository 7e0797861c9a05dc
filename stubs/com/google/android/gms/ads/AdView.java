// Stand-in for the Google Mobile Ads SDK, which is not served: a plain, empty view whose loads
// fail with ERROR_CODE_NO_FILL, as no ad server is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The answer comes later on the main looper, to the listener set by then. */
    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
