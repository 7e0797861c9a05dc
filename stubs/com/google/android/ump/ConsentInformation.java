// Stand-in for Google's User Messaging Platform, which is not served: the update always succeeds
// and needs no consent form, so ads may be requested once it has run.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private boolean actualizada = false;

    /** The answer comes later on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            actualizada = true;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return actualizada;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return actualizada ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
