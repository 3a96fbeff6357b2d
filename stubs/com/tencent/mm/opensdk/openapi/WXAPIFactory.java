// Stand-in for the WeChat sign-in SDK: makes an IWXAPI for which WeChat is not available.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return false; }

            @Override public boolean isWXAppInstalled() { return false; }

            @Override public boolean sendReq(SendAuth.Req req) { return false; }
        };
    }
}
