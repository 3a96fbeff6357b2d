/*
 * Both methods work through ActivityManager: one checks whether the app's process is in the
 * foreground, the other brings its task to the front.
 */
package com.ralterio.camera.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemHelper {
    /** True while one of the app's activities is on screen. */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name equals the package name is checked, and the first match
            // decides; no match, or a null list, gives false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Brings the app's task to the front. */
    public static void setTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        // The loop returns after its first pass, so only the first task is moved to the front;
        // with no tasks nothing happens.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.moveToFront();
            return;
        }
    }
}
