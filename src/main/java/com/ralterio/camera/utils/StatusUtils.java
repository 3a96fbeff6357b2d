/*
 * Lets an activity draw under a transparent status bar and switch the bar's icon shade, both by
 * changing window flags and the decor view's system UI bits, and hands status-bar padding to
 * StatusBarUtil.
 */
package com.ralterio.camera.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Draws a screen under a transparent status bar. */
public class StatusUtils {

    public static void setFullScreenStatur(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Existing bits are ORed in, so flags set earlier, such as a light status bar, stay on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status bar icons when light is true. */
    public static void setLightStatusBarIcon(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-icon bit is set or cleared; every other bit read above is written back
        // unchanged.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setPaddingSmart(Activity activity, View view) {
        StatusBarUtil.setPaddingSmart(activity, view);
    }
}
