package com.ralterio.camera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/** The app's local file root and the network state. */
public class SystemLocale {
    private static String filePath;

    /** Sets the root under which the app keeps its local files (logs, downloads). */
    public static void setFilePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        filePath = dir.getAbsolutePath() + File.separator;
    }

    public static String getFilePath(Context context) {
        if (filePath == null) {
            setFilePath(context);
        }
        return filePath;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
