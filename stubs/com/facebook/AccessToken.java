// Stand-in for the Facebook sign-in SDK: the token of a successful login (never made here).
package com.facebook;

public class AccessToken {
    private final String token;
    private final String applicationId;

    public AccessToken(String token, String applicationId) {
        this.token = token;
        this.applicationId = applicationId;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
