/*
 * Stores primitive settings and Gson-encoded objects in MMKV's default instance; putObject and
 * getObject are built on the string pair.
 */
package com.ralterio.camera.utils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/** Key-value settings in the default MMKV store; objects are kept as JSON. */
public class MMKVUtil {

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return MMKV.defaultMMKV().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key, int def) {
        return MMKV.defaultMMKV().getInt(key, def);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key, String def) {
        return MMKV.defaultMMKV().getString(key, def);
    }

    /**
     * A null value is stored as the JSON text "null", which getObject reads back as null.
     */
    public static void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    /**
     * Returns null both when the key is missing and when the stored JSON does not parse into cls,
     * so callers cannot tell these cases apart.
     */
    public static <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
