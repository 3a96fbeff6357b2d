// Stand-in for the QQ sign-in SDK (not served): QQ is never installed here and login reports an
// error through the caller's IUiListener, so the callers' failure branches run.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private String openId;

    public static void setIsPermissionGranted(boolean granted) {}

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ sign-in is not available")));
        return -1;
    }

    public void logout(Context context) {}

    public void setAccessToken(String token, String expiresIn) {}

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** No QQ activity is ever started, so no result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
