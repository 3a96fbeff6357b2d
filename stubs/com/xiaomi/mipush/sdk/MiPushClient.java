// Stand-in for the Xiaomi push SDK (not served): no push service here, registration yields no token.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {}
}
