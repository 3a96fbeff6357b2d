// Stand-in for the WeChat sign-in SDK (its served build fails bytecode verification under
// Robolectric): WeChat is never installed here and no request is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendAuth.Req req);
}
