package com.ralterio.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond timestamps. */
public class DateUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_Y_M_D_H_M_FORMAT = "yyyy-MM-dd HH:mm";
    /** A picture group's date key, and the title shown for it. */
    public static final String sourceFormat = "yyyyMMdd";
    public static final String titleFormat = "yyyy-MM-dd";

    public static String getStringDateByLong(long time) {
        return getStringDateByLong(time, DEFAULT_FORMAT);
    }

    /** The date text re-written from one format into another; the text itself when it does not parse. */
    public static String convert(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.getDefault()).format(new SimpleDateFormat(from, Locale.getDefault()).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String getStringDateByLong(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }
}
