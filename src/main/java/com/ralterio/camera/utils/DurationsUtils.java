package com.ralterio.camera.utils;

import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.R;
import com.ralterio.camera.bean.torrarex.DurationHoursBean;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.bean.torrarex.SettedMinuteBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Duration cloud recording: the plans the overview last loaded, and from them the time already
 * planned per day and per hour, which the plan screen uses to limit a new plan. Times are ms,
 * durations seconds.
 */
public class DurationsUtils {
    private static final DurationsUtils INSTANCE = new DurationsUtils();
    private DurationPlansBean.DataBean durationPlans;

    public static DurationsUtils getInstance() {
        return INSTANCE;
    }

    public DurationPlansBean.DataBean getDurationPlans() {
        return durationPlans;
    }

    public void setDurationPlans(DurationPlansBean.DataBean durationPlans) {
        this.durationPlans = durationPlans;
    }

    /** "HH:mm:ss" for a number of seconds. */
    public static String secondToString(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Hours and minutes for a number of seconds, leaving out a zero part. */
    public static String formatDuration(long seconds) {
        long hour = seconds / 3600;
        long min = seconds % 3600 / 60;
        String h = BaseApplication.getContext().getString(R.string.tv_time_hour);
        String m = BaseApplication.getContext().getString(R.string.tv_time_minute);
        if (hour == 0) {
            return min + m;
        }
        return min == 0 ? hour + h : hour + h + " " + min + m;
    }

    public long getDayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The key of the hour that time lies in. */
    public String getDayKey(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(new Date(time));
    }

    /** The minute of its hour that time lies in. */
    public int getCurrentMinute(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.MINUTE);
    }

    private List<long[]> planRanges() {
        List<long[]> ranges = new ArrayList<>();
        if (durationPlans != null && durationPlans.getPlans() != null) {
            for (DurationPlansBean.DataBean.PlansBean plan : durationPlans.getPlans()) {
                if (plan.getEnd_time() > plan.getStart_time()) {
                    ranges.add(new long[]{plan.getStart_time(), plan.getEnd_time()});
                }
            }
        }
        return ranges;
    }

    private long overlapSeconds(long from, long to) {
        long sum = 0;
        for (long[] r : planRanges()) {
            sum += Math.max(0, Math.min(to, r[1]) - Math.max(from, r[0]));
        }
        return sum / 1000;
    }

    /** Seconds planned in the day that starts at dayStart. */
    public long getUsedDuration(long dayStart) {
        return overlapSeconds(dayStart, dayStart + 86400_000L);
    }

    /** The planned seconds of the hour named by key, and the minute ranges the plans hold in it. */
    public DurationHoursBean getDurationHours(String key) {
        long hourStart;
        try {
            hourStart = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).parse(key).getTime();
        } catch (Exception e) {
            return null;
        }
        long hourEnd = hourStart + 3600_000L;
        List<SettedMinuteBean> minutes = new ArrayList<>();
        for (long[] r : planRanges()) {
            long from = Math.max(hourStart, r[0]);
            long to = Math.min(hourEnd, r[1]);
            if (to > from) {
                SettedMinuteBean m = new SettedMinuteBean();
                m.setStart_minute((int) ((from - hourStart) / 60_000L));
                m.setEnd_minute((int) ((to - hourStart + 59_999L) / 60_000L));
                minutes.add(m);
            }
        }
        DurationHoursBean bean = new DurationHoursBean();
        bean.setRemain_minutes((int) overlapSeconds(hourStart, hourEnd));
        bean.setSetted_minutes(minutes);
        return bean;
    }

    /** Seconds a plan starting at time can last: up to the next plan, the end of the day and the day's rest. */
    public long getMaxRecordTime(long time) {
        long dayStart = getDayStart(time);
        long end = dayStart + 86400_000L;
        for (long[] r : planRanges()) {
            if (r[0] <= time && r[1] > time) {
                return 0;
            }
            if (r[0] > time && r[0] < end) {
                end = r[0];
            }
        }
        long free = 86400 - getUsedDuration(dayStart);
        return Math.max(0, Math.min((end - time) / 1000, free));
    }
}
