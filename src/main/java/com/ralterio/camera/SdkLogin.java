package com.ralterio.camera;

import MNSDK.MNJni;

/** Logs the app out of the device SDK off the main thread and then tells the listener. */
public class SdkLogin {

    public interface OnSdkLogoutListener {
        void onSdklogoutSuc();
    }

    public void SdkLogout(OnSdkLogoutListener listener) {
        BaseApplication.threadPool.execute(() -> {
            MNJni.Logout();
            if (listener != null) {
                listener.onSdklogoutSuc();
            }
        });
    }
}
