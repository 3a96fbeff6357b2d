/*
 * Shows the number of time-video frames the server reports for the current device, together with
 * the last captured frame. The record button only reports to the listener. The host then calls
 * setCurrentScreenCapture with the image path, and that call shows the image and asks for the
 * count again. At most one status request is live at a time: each new query disposes the previous
 * one, and release disposes the last one and drops the listener.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.presenter.utils.MNKit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

/**
 * The live view's time video tab: how many frames the device's time video holds (from the
 * server), the frame captured last, and a button that captures one now.
 */
public class Tab_TimeVideoView extends LinearLayout {
    private final ImageView ivCapture;
    private final TextView tvStatus;
    private TimeVideoListener listener;
    private DevicesBean device;
    /**
     * The subscription of the status query in flight, kept so that a newer query or release can
     * dispose it.
     */
    private Disposable request;

    public interface TimeVideoListener {
        void onTimeVideoStartRecord();
    }

    public Tab_TimeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tab_time_video, this, true);
        ivCapture = findViewById(R.id.iv_time_capture);
        tvStatus = findViewById(R.id.tv_time_status);
        findViewById(R.id.btn_time_record).setOnClickListener(v -> {
            if (listener != null) listener.onTimeVideoStartRecord();
        });
    }

    public void setTimeVideoListener(TimeVideoListener listener) {
        this.listener = listener;
    }

    public void setDeviceInfo(DevicesBean device) {
        this.device = device;
        getTimeMachineStatus();
    }

    public void setCurrentScreenCapture(String path) {
        // decodeFile returns null for a path it cannot decode, and setting null clears the image.
        ivCapture.setImageBitmap(BitmapFactory.decodeFile(path));
        getTimeMachineStatus();
    }

    public void getTimeMachineStatus() {
        // Nothing is requested until setDeviceInfo has supplied a device.
        if (device == null) return;
        // Disposing the earlier request keeps its answer from overwriting the newer status.
        if (request != null) request.dispose();
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        // The call runs on the io scheduler and its answer is handled on the main thread, where
        // the TextView can be set. Code 2000 with a data list shows the list's size; any other
        // code, null data or an error shows the network error text.
        request = NetworkManager.getInstance().getApiService().getTimeMachineImages(MNKit.getBaseHeader(), device.getSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> tvStatus.setText(bean.getCode() == 2000 && bean.getData() != null
                                ? getContext().getString(R.string.views_time_frames, bean.getData().size())
                                : getContext().getString(R.string.net_err_and_try)),
                        e -> tvStatus.setText(R.string.net_err_and_try));
    }

    /**
     * After this, a pending answer is dropped and button taps report nothing.
     */
    public void release() {
        if (request != null) request.dispose();
        listener = null;
    }
}
