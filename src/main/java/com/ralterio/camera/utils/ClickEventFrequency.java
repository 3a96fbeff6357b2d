package com.ralterio.camera.utils;

public class ClickEventFrequency {
    private static long lastClickTime;

    /** False for a click that comes within interval ms of the last accepted one. */
    public static synchronized boolean enableClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
