// Stand-in for the Facebook sign-in SDK: the error its login reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
