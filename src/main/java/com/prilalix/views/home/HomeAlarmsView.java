/*
 * A horizontal row backed by one list that is shared with its Alarms adapter; show replaces that
 * list's contents in place and notifies the adapter. innerRefresh stores the device, registers
 * with AlarmRefreshManager and passes requestAlarms a callback that shows the answer.
 * refreshDeviceAlarms empties the row first, while innerRefresh leaves the old pictures until the
 * answer comes. Each manager notification reloads through innerRefresh while a device is set.
 * onRelease clears the device, unregisters and empties the row.
 */
package com.prilalix.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.adapter.CameraFrgAlarmAdapter;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.presenter.utils.MNKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * A device's latest cloud alarms on its home card, as a row of pictures (a dot marks the unread);
 * a tap hands the alarm to the listener. It reloads when AlarmRefreshManager says alarms changed.
 */
public class HomeAlarmsView extends RecyclerView implements AlarmRefreshManager.OnAlarmRefreshListener {
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned.
     */
    private final List<AlarmsBean> alarms = new ArrayList<>();
    private final Alarms adapter;
    private CameraFrgAlarmAdapter.OnAlarmClickLinstener linstener;
    private DevicesBean device;

    public HomeAlarmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The adapter also passes the tapped position, but the listener only receives the bean.
        adapter = new Alarms(alarms, (bean, position) -> {
            if (linstener != null) linstener.onAlarmClick(bean);
        });
        setAdapter(adapter);
    }

    public void setOnAlarmClickLinstener(CameraFrgAlarmAdapter.OnAlarmClickLinstener linstener) {
        this.linstener = linstener;
    }

    /** Reloads the alarms of the device, keeping the ones shown until the answer comes. */
    public void innerRefresh(DevicesBean device) {
        this.device = device;
        // Registering on every refresh is harmless, because the manager adds a listener only once.
        AlarmRefreshManager.getInstance().register(this);
        // The callback replaces the row's contents with the answer, which is an empty list on
        // failure.
        requestAlarms(device, this::show);
    }

    /** Loads the alarms of the device into an emptied row. */
    public void refreshDeviceAlarms(DevicesBean device) {
        show(new ArrayList<>());
        innerRefresh(device);
    }

    public void onRelease() {
        device = null;
        // Afterwards manager notifications no longer reach this view, and the manager's list no
        // longer holds it.
        AlarmRefreshManager.getInstance().unregister(this);
        show(new ArrayList<>());
    }

    @Override
    public void onAlarmRefreshed() {
        // Reloads only while a device is set, so notifications after onRelease are ignored.
        if (device != null) innerRefresh(device);
    }

    private void show(List<AlarmsBean> list) {
        alarms.clear();
        alarms.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The device's cloud alarms, newest first, from the server; an empty list when the call fails. */
    public static void requestAlarms(DevicesBean device, Consumer<List<AlarmsBean>> done) {
        JSONObject body = new JSONObject();
        // The request body carries only the device id.
        body.put("device_id", device.getId());
        OkHttpUtils.Builder builder = OkHttpUtils.postString().mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v3/alarms/list").content(body.toJSONString());
        // Each base header is copied onto the request.
        for (Map.Entry<String, String> e : MNKit.getBaseHeader().entrySet()) builder.addHeader(e.getKey(), e.getValue());
        builder.build().execute(new GenericsCallback<AlarmsResult>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                done.accept(new ArrayList<>());
            }

            @Override
            public void onResponse(AlarmsResult response, int id) {
                // done receives the list for code 2000 with a non-null list, and an empty list
                // otherwise, so it never receives null.
                done.accept(response.code == 2000 && response.list != null ? response.list : new ArrayList<>());
            }
        });
    }

    /** The server's answer to the alarm list. */
    public static class AlarmsResult {
        /**
         * 2000 is the code treated as success.
         */
        public int code;
        public List<AlarmsBean> list;
    }

    public interface OnAlarmItemClick {
        void onClick(AlarmsBean bean, int position);
    }

    /** The alarm pictures, each with an unread dot while its status is 0. */
    public static class Alarms extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<AlarmsBean> list;
        private final OnAlarmItemClick click;

        public Alarms(List<AlarmsBean> list, OnAlarmItemClick click) {
            this.list = list;
            this.click = click;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_views_alarm, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AlarmsBean bean = list.get(position);
            ImageView iv = holder.itemView.findViewById(R.id.iv_alarm_image);
            Glide.with(iv).load(bean.getImageUrl()).into(iv);
            // Visibility is set both ways on every bind, because holders are reused: status 0
            // shows the dot and any other status hides it.
            holder.itemView.findViewById(R.id.tv_alarm_unread).setVisibility(bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
            // The position is read when the tap happens, not when the cell was bound.
            holder.itemView.setOnClickListener(v -> click.onClick(bean, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
