// Replacement for the time-ruler library com.hdl.ruler (not served): date formatting.
package com.hdl.ruler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
