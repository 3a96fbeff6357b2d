// Stand-in for the TikTok sign-in SDK (not served): authorize() answers false, TikTok is not available.
package com.bytedance.sdk.open.tiktok.api;

import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;

public interface TikTokOpenApi {
    boolean authorize(Authorization.Request request);
}
