/*
 * Each call opens the named private preferences file through the application context, so callers
 * pass the file name, such as Constants.LOGINFILENAME, every time. Reads return the given default,
 * or false for read_bool, when the key is absent.
 */
package com.ralterio.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralterio.camera.BaseApplication;

/** Reads and writes the app's SharedPreferences files by file name and key. */
public class SharedPreferUtils {

    private static SharedPreferences prefs(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Changes made through the returned editor are not saved until the caller calls commit or
     * apply on it.
     */
    public static SharedPreferences.Editor getEditor(String file) {
        return prefs(file).edit();
    }

    public static String read(String file, String key, String def) {
        return prefs(file).getString(key, def);
    }

    public static boolean read_bool(String file, String key) {
        return prefs(file).getBoolean(key, false);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return prefs(file).getBoolean(key, def);
    }

    public static int read_int(String file, String key, int def) {
        return prefs(file).getInt(key, def);
    }

    /**
     * write, write_bool and write_int use commit, which saves to disk before returning and so
     * blocks the calling thread; writeApply uses apply, which returns at once and saves in the
     * background.
     */
    public static void write(String file, String key, String value) {
        getEditor(file).putString(key, value).commit();
    }

    public static void writeApply(String file, String key, String value) {
        getEditor(file).putString(key, value).apply();
    }

    public static void write_bool(String file, String key, boolean value) {
        getEditor(file).putBoolean(key, value).commit();
    }

    public static void write_int(String file, String key, int value) {
        getEditor(file).putInt(key, value).commit();
    }
}
