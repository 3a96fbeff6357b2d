/*
 * Shows a bottom popup with a 24-hour time picker. On OK it puts the chosen hour and minute on
 * today's date, dismisses, and passes that time to the listener along with DurationsUtils' longest
 * recording for it. Cancel just dismisses without calling the listener.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.ralterio.camera.R;
import com.ralterio.camera.utils.DurationsUtils;

import java.util.Calendar;

/**
 * Picks today's start time of a duration recording plan; the listener gets the start (ms) and
 * the longest recording (s) that can start then.
 */
public class SelectDurationTimeWindow extends PopupWindow {
    public interface OnTimeListener {
        void onSelectTime(long startTime, long maxTime);
    }

    private OnTimeListener listener;

    public SelectDurationTimeWindow(Activity activity) {
        // Passing true for focusable lets the popup take touches and the back key.
        super(activity.getLayoutInflater().inflate(R.layout.select_duration_time_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View root = getContentView();
        TimePicker picker = root.findViewById(R.id.duration_time_picker);
        picker.setIs24HourView(true);
        root.findViewById(R.id.duration_time_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.duration_time_ok).setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            c.set(Calendar.MINUTE, picker.getCurrentMinute());
            // Seconds and milliseconds are zeroed, so picking 08:30 gives today's 08:30:00.000 in
            // the default time zone, even if that moment has passed.
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long start = c.getTimeInMillis();
            // The popup is dismissed before the listener is called, and a null listener makes OK
            // act like cancel.
            dismiss();
            if (listener != null) {
                listener.onSelectTime(start, DurationsUtils.getInstance().getMaxRecordTime(start));
            }
        });
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void showAtLocation(Activity activity, View anchor) {
        // A null anchor falls back to the activity's decor view, which still supplies a window to
        // show the popup over.
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
