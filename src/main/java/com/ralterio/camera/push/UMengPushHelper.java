package com.ralterio.camera.push;

public class UMengPushHelper {
    /** True when the app was opened from a UMeng notification. */
    public static boolean isUMenPush;
}
