package com.ralterio.camera.utils;

import java.util.regex.Pattern;

public class PatternVerify {
    /**
     * A phone number is 5 to 15 digits with an optional leading plus, so "12345" passes and "1234"
     * fails. An email needs a domain with at least one dot.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\+?[0-9]{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean verifyMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean verifyEmial(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
