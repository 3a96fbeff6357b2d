/*
 * Vibrates the device for the given milliseconds, doing nothing when the context is null or no
 * vibrator service is returned.
 */
package com.ralterio.camera.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
    public static void Vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
