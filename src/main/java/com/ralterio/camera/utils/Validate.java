package com.ralterio.camera.utils;

public class Validate {
    /** True when the text holds letters and digits only, and at least one of each. */
    public static boolean isNumAndChar(String text) {
        return text != null && text.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    }
}
