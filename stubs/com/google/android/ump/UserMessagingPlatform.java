// Stand-in for Google's User Messaging Platform, which is not served: no consent form is needed
// here, so each form is dismissed at once with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
