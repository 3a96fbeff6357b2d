// Stand-in for the TikTok sign-in SDK (not served): an authorization request.
package com.bytedance.sdk.open.tiktok.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
    }
}
