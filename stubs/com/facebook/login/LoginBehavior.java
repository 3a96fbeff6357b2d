// Stand-in for the Facebook sign-in SDK: how login is attempted.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
