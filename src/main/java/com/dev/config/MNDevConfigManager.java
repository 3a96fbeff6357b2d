package com.dev.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dev.config.bean.DeviceBatteryBean;
import com.dev.config.observer.BaseObserver;
import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import MNSDK.MNJni;

/**
 * Asks a device for its state through the SDK off the main thread, and hands the parsed answer to the
 * observer on the main thread.
 */
public class MNDevConfigManager {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void getPowerState(Context context, String sn, BaseObserver<DeviceBatteryBean> observer) {
        request(() -> MNJni.GetDevicePowerInfo(sn, 10), observer);
    }

    /** Wi-Fi signal and link mode, parsed into the observer's bean. */
    public static <T> void getDevSignalInfo(Context context, String sn, BaseObserver<T> observer) {
        request(() -> MNJni.GetDeviceBaseInfo(sn, 10), observer);
    }

    public static <T> void request(Callable<String> call, BaseObserver<T> observer) {
        pool.execute(() -> {
            T bean = null;
            try {
                String json = call.call();
                if (!TextUtils.isEmpty(json)) {
                    bean = new Gson().fromJson(json.trim(), observer.type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            T answer = bean;
            new Handler(Looper.getMainLooper()).post(() -> observer.result(answer != null, answer));
        });
    }
}
