/*
 * Tells whether the user allows this app's notifications, as NotificationManagerCompat reports it.
 */
package com.ralterio.camera.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
