package com.ralterio.camera.activity.h5;

import android.app.Activity;

import com.ralterio.camera.R;

/** The policy pages when AppConfig.USER_H5_Privacy_And_Service is off: the same server pages, in this screen. */
public class LoadTextH5Activity extends ShopH5Activity {

    public static void gotoPrivacyPolicy(Activity activity) {
        open(activity, LoadTextH5Activity.class, R.string.tv_privacy_policy, "/h5/privacy");
    }

    public static void gotoTermsOfService(Activity activity) {
        open(activity, LoadTextH5Activity.class, R.string.tv_user_agreement, "/h5/terms");
    }
}
