package com.ralterio.camera.activity.enter.utils;

import android.content.Context;
import android.content.Intent;

import com.ralterio.camera.activity.enter.SplashActivity;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.activity.enter.login.LoginUMPhoneActivity;
import com.ralterio.camera.utils.MMKVUtil;

/**
 * Picks the login page. Login types: 1 one-key, 2 SMS code, 3 password, 4 third party. The type of the
 * last successful login wins; before any, the area's method from the server (MMKV "&lt;nc&gt;method").
 * Type 1 opens the one-key page when the carrier check passed (SplashActivity.isSimError false);
 * anything else opens the SMS page.
 */
public class LoginPageManager {

    private static final String REMEMBER_TYPE = "loginRememberType";

    /** True when the last page chosen was the one-key page; the SMS page it falls back to then prefills the saved number. */
    public static boolean isOneKeyCome;

    public static Intent goLoinPage(String nc, Context context, int comeType) {
        int type = MMKVUtil.getInt(REMEMBER_TYPE, MMKVUtil.getInt(nc + "method", -1));
        isOneKeyCome = type == 1 && !SplashActivity.isSimError;
        Intent intent = new Intent(context, isOneKeyCome ? LoginUMPhoneActivity.class : LoginByPhoneActivity.class);
        intent.putExtra("comeType", comeType);
        return intent;
    }

    public static void setLoginRememberType(int type) {
        MMKVUtil.putInt(REMEMBER_TYPE, type);
    }
}
