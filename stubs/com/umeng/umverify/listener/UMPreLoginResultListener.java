// Stand-in for the UMeng one-key sign-in SDK (not served): receives the pre-fetch result.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
