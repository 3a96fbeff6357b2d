package timezone;

/** Converts the time zone a device reports (its UTC offset in minutes) to seconds. */
public class TimeZoneHelper {
    private static final TimeZoneHelper INSTANCE = new TimeZoneHelper();

    public static TimeZoneHelper getInstance() {
        return INSTANCE;
    }

    public Number getTimezoneSeconds(int timeZoneMinutes) {
        return timeZoneMinutes * 60L;
    }
}
