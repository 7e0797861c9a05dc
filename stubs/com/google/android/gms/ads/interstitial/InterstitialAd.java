// Stand-in for the Google Mobile Ads SDK, which is not served: every load fails with
// ERROR_CODE_NO_FILL, as no ad server is reached here, so no interstitial is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** The answer comes later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + adUnitId)));
    }

    public abstract void show(Activity activity);
}
