package com.ralterio.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond timestamps. */
public class DateUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_Y_M_D_H_M_FORMAT = "yyyy-MM-dd HH:mm";

    public static String getStringDateByLong(long time) {
        return getStringDateByLong(time, DEFAULT_FORMAT);
    }

    public static String getStringDateByLong(long time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }
}
