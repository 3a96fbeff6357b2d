package com.ralterio.camera.tools;

import android.os.Handler;
import android.os.Looper;

import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 4G devices waiting for their operator to switch them on: while any waits, the device list is
 * refreshed every 30 s, and a device leaves the queue once the list shows it online.
 */
public class OperatorsManager {
    private static final long PERIOD_MS = 30_000L;
    private static final Map<String, DevicesBean> queue = new ConcurrentHashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (queue.isEmpty()) {
                return;
            }
            MnDeviceManager.getInstance().onRefresh();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public static void addMessageQueue(DevicesBean bean) {
        boolean wasEmpty = queue.isEmpty();
        queue.put(bean.getSn(), bean);
        if (wasEmpty) {
            handler.postDelayed(poll, PERIOD_MS);
        }
    }

    public static void removeMessageQueue(DevicesBean bean) {
        queue.remove(bean.getSn());
        if (queue.isEmpty()) {
            handler.removeCallbacks(poll);
        }
    }
}
