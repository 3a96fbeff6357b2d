package com.ralterio.camera.push;

import android.app.Activity;

import com.ralterio.camera.utils.LogUtil;

/** Tracks the login state that a tap on a Huawei notification waits for. */
public class HuaWeiPushClickManager {
    private static final String TAG = "HuaWeiPushClickManager";
    private static final HuaWeiPushClickManager INSTANCE = new HuaWeiPushClickManager();
    private boolean loginSuccess;
    private boolean autoLogin = true;

    public static HuaWeiPushClickManager getInstance() {
        return INSTANCE;
    }

    public void loginSuccess(String from) {
        LogUtil.i(TAG, "loginSuccess from " + from);
        loginSuccess = true;
    }

    /** The user logged in by hand, not with saved credentials. */
    public void notAotulogin() {
        autoLogin = false;
    }

    /** Once logged in, the notification tap's screen is opened by the home page from its push extras. */
    public void gotoTargetClass(Activity activity) {
        LogUtil.i(TAG, "gotoTargetClass " + activity.getClass().getSimpleName() + " login " + loginSuccess + " auto " + autoLogin);
    }
}
