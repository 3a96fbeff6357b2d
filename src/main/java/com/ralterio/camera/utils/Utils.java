package com.ralterio.camera.utils;

import android.content.SharedPreferences;

import com.ralterio.camera.BaseApplication;

import java.util.UUID;

public class Utils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** True when called again within 500 ms of the last call: the tap is to be ignored. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    /** An id for this installation, made once and kept. */
    public static String getUniqueDeviceID() {
        String id = SharedPreferUtils.read("device_uuid", "uuid", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SharedPreferUtils.write("device_uuid", "uuid", id);
        }
        return id;
    }
}
