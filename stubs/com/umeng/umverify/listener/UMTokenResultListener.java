// Stand-in for the UMeng one-key sign-in SDK (not served): receives the token or failure as JSON.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
