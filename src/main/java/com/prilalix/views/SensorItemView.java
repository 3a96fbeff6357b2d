/*
 * Rebuilds a vertical list of TextViews, one per IoT point of the given device, each showing the
 * point's value divided by 10 to the power multiple; every line opens the same device.
 */
package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterio.camera.adapter.CameraFrgAdapter;
import com.ralterio.camera.base.DevicesBean;

/** A sensor device's points on its home card, one value a line (raw value / 10^multiple); a tap opens the device. */
public class SensorItemView extends LinearLayout {
    public SensorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void refreshDate(DevicesBean data, CameraFrgAdapter.OnItemClickLinstener linstener) {
        // Old lines are removed first, so a null device or point list leaves the view empty.
        removeAllViews();
        if (data == null || data.getIot_points() == null) return;
        for (DevicesBean.IotPointsBean ip : data.getIot_points()) {
            TextView tv = new TextView(getContext());
            String value = ip.getValue();
            try {
                // "253" with multiple 1 shows 25.3; a value that does not parse is shown as it
                // came.
                value = String.valueOf((float) (Float.parseFloat(value) / Math.pow(10, ip.getMultiple())));
            } catch (Exception ignored) {
            }
            tv.setText(value);
            tv.setOnClickListener(v -> {
                if (linstener != null) linstener.onLiveAction(data);
            });
            addView(tv);
        }
    }
}
