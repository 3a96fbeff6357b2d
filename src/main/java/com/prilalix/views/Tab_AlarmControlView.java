/*
 * Inflates a two-column grid of alarms backed by a list this view owns. getCloudAlarm (and
 * setRfresh) fetch the alarms of the device set by setDeviceInfo, replace the list and toggle an
 * empty-state text. An item tap goes to the listener's item callback when the device's authority
 * is 0 or grants cloud alarms, and to its not-allowed callback otherwise; with no listener a tap
 * does nothing.
 */
package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilalix.views.home.HomeAlarmsView;
import com.ralterio.camera.R;
import com.ralterio.camera.adapter.AlarmsFrgAdapter;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.tools.AuthorityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view's alarm tab: the device's cloud alarms; a tap plays one, or tells the listener
 * that a shared device without the alarm right may not.
 */
public class Tab_AlarmControlView extends FrameLayout {
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private final List<AlarmsBean> alarms = new ArrayList<>();
    private final HomeAlarmsView.Alarms adapter;
    private AlarmsFrgAdapter.OnClickAlarmItemListener listener;
    private DevicesBean device;

    public Tab_AlarmControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab_alarm_control, this, true);
        RecyclerView list = findViewById(R.id.rv_alarms);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HomeAlarmsView.Alarms(alarms, (bean, position) -> {
            if (listener == null) return;
            // With no device the authority counts as 0, which the next check treats as allowed.
            int auth = device == null ? 0 : device.getAuthority();
            if (auth == 0 || AuthorityManager.hadCloudAlarmAuthority(auth)) {
                listener.OnAlarmItemClick(bean, position);
            } else {
                listener.OnNotAllowedClick();
            }
        });
        list.setAdapter(adapter);
    }

    public void setDeviceInfo(DevicesBean device) {
        this.device = device;
    }

    public void setOnClickAlarmItemListener(AlarmsFrgAdapter.OnClickAlarmItemListener listener) {
        this.listener = listener;
    }

    public boolean hadAlarms() {
        return !alarms.isEmpty();
    }

    public void getCloudAlarm() {
        // Needs setDeviceInfo first; without a device nothing is requested and the old list stays.
        if (device == null) return;
        HomeAlarmsView.requestAlarms(device, list -> {
            // Each result replaces the whole list, so an empty result clears the old alarms and
            // shows the empty text.
            alarms.clear();
            alarms.addAll(list);
            adapter.notifyDataSetChanged();
            findViewById(R.id.tv_alarms_empty).setVisibility(alarms.isEmpty() ? VISIBLE : GONE);
        });
    }

    public void setRfresh() {
        // Does the same as getCloudAlarm.
        getCloudAlarm();
    }
}
