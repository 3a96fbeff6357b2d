package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond times for the duration plan screen. */
public class TimeUtil {
    /** The start time of a plan as its row shows it. */
    public static final String DEFAULT_PATTERN = "HH:mm";

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }
}
