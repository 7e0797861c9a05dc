/*
 * At process start, before any activity runs, stores the UserMessagingPlatform consent information
 * in ConsentHelper's static field.
 */
package calculadora.de.descuento;

import android.app.Application;

import calculadora.de.descuento.na.ConsentHelper;

import com.google.android.ump.UserMessagingPlatform;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ConsentHelper.consentInformation = UserMessagingPlatform.getConsentInformation(this);
    }
}
