/*
 * Keeps one boolean flag in a private SharedPreferences file behind a single shared instance.
 */
package com.ralterio.camera.push;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user has agreed to the privacy policy; the SDKs start only after that. */
public class MyPreferences {
    private static MyPreferences instance;
    private final SharedPreferences prefs;

    private MyPreferences(Context context) {
        // The application context is stored rather than the caller's, so a passed Activity is not
        // held by the singleton.
        prefs = context.getApplicationContext().getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two first calls cannot build two instances; later calls ignore their
     * context.
     */
    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences(context);
        }
        return instance;
    }

    public boolean hasAgreePrivacyAgreement() {
        // The flag reads false until it is set, so a fresh install counts as not agreed.
        return prefs.getBoolean("agree", false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        prefs.edit().putBoolean("agree", agree).apply();
    }
}
