// Stand-in for the WeChat sign-in SDK: an authorization request.
package com.tencent.mm.opensdk.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope;
        public String state;
    }
}
