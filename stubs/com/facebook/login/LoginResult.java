// Stand-in for the Facebook sign-in SDK: the result of a successful login (never made here).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
