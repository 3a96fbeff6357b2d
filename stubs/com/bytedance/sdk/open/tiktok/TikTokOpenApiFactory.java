// Stand-in for the TikTok sign-in SDK (not served): the API it makes cannot authorize.
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public class TikTokOpenApiFactory {
    public static TikTokOpenApi create(Activity activity) {
        return request -> false;
    }
}
