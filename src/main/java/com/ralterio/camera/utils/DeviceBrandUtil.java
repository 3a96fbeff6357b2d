package com.ralterio.camera.utils;

import android.content.Context;
import android.os.Build;

/** Picks the push channel for this phone's maker: 4 Huawei, 3 Xiaomi, 1 UMeng for the rest. */
public class DeviceBrandUtil {
    private static Context context;

    public static int getPushType(Context ctx) {
        context = ctx.getApplicationContext();
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor")) {
            return 4;
        }
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return 3;
        }
        return 1;
    }

    public static void destroyContext() {
        context = null;
    }
}
