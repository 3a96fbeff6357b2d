/*
 * Posts and clears a single progress notification for the app-update download. The constructor
 * takes the application context and gets the NotificationManager. On Android O and later it also
 * registers a low-importance channel, which must exist before notify is called.
 * showSysProgressNotify rebuilds the notification on each call under one fixed id, and cacelNotify
 * removes it.
 */
package com.ralterio.camera.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralterio.camera.R;

/** The system notification that shows the progress of the app update download. */
public class NotificationTools {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFY_ID = 1001;
    private final Context context;
    private final NotificationManager manager;

    public NotificationTools(Context context) {
        // The application context is kept rather than the caller's, so this object does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showSysProgressNotify(String text, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false);
        // Posting under the same NOTIFY_ID replaces the earlier notification instead of adding a
        // new one, and setOnlyAlertOnce keeps later updates silent; progress counts out of 100, so
        // 45 fills the bar to 45%.
        manager.notify(NOTIFY_ID, builder.build());
    }

    public void cacelNotify() {
        manager.cancel(NOTIFY_ID);
    }
}
