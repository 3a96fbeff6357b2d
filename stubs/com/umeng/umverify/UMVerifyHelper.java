// Stand-in for the UMeng one-key sign-in SDK (not served): one-key sign-in is not available here,
// so every check and token request reports a failure and the callers fall back to other logins.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    private static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"one-key sign-in is not available\"}";
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {}

    public void setLoggerEnable(boolean enable) {}

    /** The carrier that would issue the token: none. */
    public String getCurrentCarrierName() {
        return null;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener l) {
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(null, UNAVAILABLE));
    }

    public void quitLoginPage() {}

    public void hideLoginLoading() {}

    private void fail() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(UNAVAILABLE));
    }
}
