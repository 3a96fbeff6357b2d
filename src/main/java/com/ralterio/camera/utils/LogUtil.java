/*
 * Sends messages to Android's log at info, debug or error level; every other method is an alias of
 * i, d or e, or joins its strings before calling i. Only WriteLog also appends a timestamped line
 * to the file set by setLogFile, and it skips the file while none is set.
 */
package com.ralterio.camera.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. WriteLog also appends to the log file once BaseApplication.startWriteSdkLog
 * has named it.
 */
public class LogUtil {
    private static File logFile;

    public static void setLogFile(File file) {
        logFile = file;
    }

    /**
     * String.valueOf turns a null msg into the text "null" rather than throwing.
     */
    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void log(String tag, Object msg) {
        i(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    /**
     * The label, like sn in logWithTag, is joined straight onto msg with no separator.
     */
    public static void infoLabeled(String tag, String msg, String label) {
        i(tag, label + msg);
    }

    public static void logWithTag(String tag, String sn, String msg) {
        i(tag, sn + msg);
    }

    /** Logs a JSON string behind a prefix. */
    public static void obj(String tag, String json, String prefix) {
        i(tag, prefix + json);
    }

    /**
     * Synchronized so that only one thread appends at a time. The file is opened in append mode
     * and closed after each line. A write error is logged and never thrown to the caller.
     */
    public static synchronized void WriteLog(String tag, String sn, String msg) {
        i(tag, sn + " " + msg);
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            // The US locale keeps the digits in the timestamp ASCII, whatever the device language.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + tag + " " + sn + " " + msg + "\n");
        } catch (Exception e) {
            Log.e(tag, "WriteLog: " + e.getMessage());
        }
    }
}
