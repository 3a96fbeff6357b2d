/*
 * Polls battery level and Wi-Fi signal for registered device serials and passes the results to
 * listeners. The add methods put serials into two copy-on-write lists and post messages to a
 * main-looper handler. Each loop message queries every serial through MNDevConfigManager and
 * re-posts itself ten seconds later, so once started the loop keeps running. Battery replies are
 * cached in batteryMap and signal replies are written to shared preferences. Both go to every
 * general listener, and signal replies also go to a per-serial listener; getBatteryState and
 * getDevSignalInfo read those stores.
 */
package com.ralterio.camera.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dev.config.MNDevConfigManager;
import com.dev.config.bean.DeviceBatteryBean;
import com.dev.config.observer.BaseObserver;
import com.google.gson.Gson;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalBatteryManager {
    private String TAG = getClass().getSimpleName();
    /**
     * Copy-on-write lists, so the handler walks a snapshot while serials are added or removed.
     */
    private CopyOnWriteArrayList<String> mBatterySns = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> mDevSignalSns = new CopyOnWriteArrayList<>();
    private ConcurrentMap<String, DeviceBatteryBean.BatteryBean> batteryMap = new ConcurrentHashMap<>(); //存储电池电量
    private List<OnGlobalBatteryStateListener> mListeners = new ArrayList<>();
    /**
     * One signal listener per serial; addSnListener keeps the first one it is given until
     * removeSnListener.
     */
    private ConcurrentMap<String, OnGlobalDevSignalListener> snListenerMap = new ConcurrentHashMap<>(); //某个sn的监听器

    private MainHandler mainHandler = new MainHandler(Looper.getMainLooper());
    private final int BATTERY_MESSAGE_CODE = 100;
    private final int BATTERY_1_MESSAGE_CODE = 101;
    private final int SIGNAL_MESSAGE_CODE = 200;
    private final int SIGNAL_1_MESSAGE_CODE = 201;
    /**
     * Period of both poll loops, and also the delay before the full poll after a single-serial
     * add.
     */
    private int DELAY_Millis = 10000;

    private GlobalBatteryManager() {
    }

    private static class Factory {
        /**
         * Created once, when getInstance first touches Factory; the JVM runs class initialization
         * under a lock.
         */
        private static GlobalBatteryManager INTANCE = new GlobalBatteryManager();
    }

    public static GlobalBatteryManager getInstance() {
        return Factory.INTANCE;
    }

    public void addListener(OnGlobalBatteryStateListener batteryStateListener) {
        if (!mListeners.contains(batteryStateListener)) {
            mListeners.add(batteryStateListener);
        }
    }

    public void removeListener(OnGlobalBatteryStateListener batteryStateListener) {
        if (mListeners.contains(batteryStateListener)) {
            mListeners.remove(batteryStateListener);
        }
    }

    public void addSnListener(String devSn, OnGlobalDevSignalListener listener) {
        if (!snListenerMap.containsKey(devSn)) {
            snListenerMap.put(devSn, listener);
        }
    }

    public void removeSnListener(String devSn) {
        if (snListenerMap.containsKey(devSn)) {
            snListenerMap.remove(devSn);
        }
    }

    public void addBatterySns(List<String> devSns) {
        synchronized (mBatterySns) {
            for (String sn : devSns) {
                if (!mBatterySns.contains(sn)) {
                    mBatterySns.add(sn);
                }
            }
            // Removing the pending loop message before posting a new one merges repeated adds into
            // one battery loop rather than stacking a second; the new message polls at once.
            mainHandler.removeMessages(BATTERY_MESSAGE_CODE);
            mainHandler.sendEmptyMessage(BATTERY_MESSAGE_CODE);
        }
    }

    public void addBatterySn(String devSn) {
        synchronized (mBatterySns) {
            if (!mBatterySns.contains(devSn)) {
                mBatterySns.add(devSn);
            }
            Bundle bundle = new Bundle();
            bundle.putString("devSn", devSn);
            Message message = Message.obtain();
            message.what = BATTERY_1_MESSAGE_CODE;
            message.setData(bundle);
            // The new serial is queried at once by itself, and the full loop is pushed back one
            // period so it does not query that serial again right away.
            mainHandler.sendMessage(message);
            mainHandler.removeMessages(BATTERY_MESSAGE_CODE);
            mainHandler.sendEmptyMessageDelayed(BATTERY_MESSAGE_CODE, DELAY_Millis);
        }
    }

    public void addDevSignalSns(List<String> devSns) {
        synchronized (mDevSignalSns) {
            for (String sn : devSns) {
                if (!mDevSignalSns.contains(sn)) {
                    mDevSignalSns.add(sn);
                }
            }
            // Same merging as addBatterySns, applied to the signal loop.
            mainHandler.removeMessages(SIGNAL_MESSAGE_CODE);
            mainHandler.sendEmptyMessage(SIGNAL_MESSAGE_CODE);
        }
    }

    public void addDevSignalSn(String devSn) {
        synchronized (mDevSignalSns) {
            if (!mDevSignalSns.contains(devSn)) {
                mDevSignalSns.add(devSn);
            }
            Bundle bundle = new Bundle();
            bundle.putString("devSn", devSn);
            Message message = Message.obtain();
            message.what = SIGNAL_1_MESSAGE_CODE;
            message.setData(bundle);
            mainHandler.sendMessage(message);
            mainHandler.removeMessages(SIGNAL_MESSAGE_CODE);
            mainHandler.sendEmptyMessageDelayed(SIGNAL_MESSAGE_CODE, DELAY_Millis);
        }
    }

    public void removeDevSns(List<String> devSns) {
        // Removal only shrinks the lists; the loops keep running, and cached battery values and
        // stored signals stay.
        if (devSns.size() == 0) {
            return;
        }
        synchronized (mDevSignalSns) {
            mDevSignalSns.removeAll(devSns);
        }
        synchronized (mBatterySns) {
            mBatterySns.removeAll(devSns);
        }
    }

    public synchronized DeviceBatteryBean.BatteryBean getBatteryState(String devSn) {
        return batteryMap.get(devSn);
    }

    /**
     * A null bean drops the cached value, and listeners are told in either case.
     */
    private synchronized void setDevPowerState(String devSn, DeviceBatteryBean.BatteryBean bean) {
        if (bean != null)
            batteryMap.put(devSn, bean);
        else if (batteryMap.containsKey(devSn)) {
            batteryMap.remove(devSn);
        }
        for (OnGlobalBatteryStateListener listener : mListeners) {
            listener.OnGlobalBatteryState(devSn, bean);
        }
    }


    private synchronized void setDevSignalInfo(String devSn, WifiSignBean bean) {
        //对mListener的信号进行设置
        SharedPreferUtils.write("device_wifi_signal", devSn, new Gson().toJson(bean));
        for (OnGlobalBatteryStateListener listener : mListeners) {
            listener.OnGlobalDevSignalInfo(devSn, bean);
        }

        //区分对某个特定的监听器
        try {
            // The per-serial listener runs after the general ones; its exceptions are printed and
            // not passed on.
            if (snListenerMap.containsKey(devSn)) {
                snListenerMap.get(devSn).OnGlobalDevSignalInfo(devSn, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized WifiSignBean getDevSignalInfo(String devSn) {
        WifiSignBean bean = null;
        // Parses the stored JSON with fastjson; a missing, unreadable or failed entry gives an
        // empty WifiSignBean, never null, and a valid one also stores its gmodule version under
        // gmodule for the serial.
        String sp_signal = SharedPreferUtils.read("device_wifi_signal", devSn, "");
        try {
            if (!TextUtils.isEmpty(sp_signal)) {
                JSON json = (JSON) JSON.parse(sp_signal);
                bean = JSON.toJavaObject(json, WifiSignBean.class);
            }

            if (bean != null && bean.isResult() && bean.getParams() != null) {
                SharedPreferUtils.writeApply("gmodule", devSn,
                        bean.getParams().getGmoduleVer());
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new WifiSignBean();
    }

    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BATTERY_MESSAGE_CODE) { //短时间内的取消& 合并操作
                Iterator<String> iterator = mBatterySns.iterator();
                while (iterator.hasNext()) {
                    String sn = iterator.next();
                    getBatteryPowerState(sn);
                }
                // Re-posts itself, so the battery loop repeats every DELAY_Millis.
                mainHandler.sendEmptyMessageDelayed(BATTERY_MESSAGE_CODE, DELAY_Millis);

            } else if (msg.what == BATTERY_1_MESSAGE_CODE && msg.getData() != null) {
                getBatteryPowerState(msg.getData().getString("devSn"));

            } else if (msg.what == SIGNAL_MESSAGE_CODE) {
                for (String sn : mDevSignalSns) {
                    // Inside MainHandler this name resolves to its own private getDevSignalInfo,
                    // which queries the device, not to the outer method that reads the stored
                    // value.
                    getDevSignalInfo(sn);
                }
                mainHandler.sendEmptyMessageDelayed(SIGNAL_MESSAGE_CODE, DELAY_Millis);

            } else if (msg.what == SIGNAL_1_MESSAGE_CODE && msg.getData() != null) {
                Bundle data = msg.getData();
                if (data != null) {
                    getDevSignalInfo(data.getString("devSn"));
                }
            }

            super.handleMessage(msg);
        }

        /**
         * 取电池电量
         */
        private void getBatteryPowerState(String sn) {
            // Skipped when there is no HomeActivity to use as context, no serial, or the device
            // reports offline (0); the loop's next pass tries again.
            if (HomeActivity.getInstance() == null
                    || TextUtils.isEmpty(sn)
                    || MnDeviceManager.getInstance().getDevOnline(sn) == 0) {
                return;
            }

            MNDevConfigManager.getPowerState(HomeActivity.getInstance(), sn,
                    new BaseObserver<DeviceBatteryBean>() {

                        @Override
                        public void result(boolean result, DeviceBatteryBean resultObj) {
                            LogUtil.i(TAG, "getBatteryPowerState() sn => " + sn + ",,result===" + new Gson().toJson(resultObj));
                            if (resultObj == null || !resultObj.isResult() || resultObj.getParams() == null || resultObj.getParams().size() <= 0) {
                                return;
                            }
                            // Only the first battery entry of the reply is kept.
                            setDevPowerState(sn, resultObj.getParams().get(0));
                        }
                    });
        }

        /**
         * 取设备wifi信号强度
         */
        private void getDevSignalInfo(String sn) {
            if (HomeActivity.getInstance() == null
                    || TextUtils.isEmpty(sn)
                    || MnDeviceManager.getInstance().getDevOnline(sn) == 0) {
                return;
            }

            MNDevConfigManager.getDevSignalInfo(HomeActivity.getInstance(), sn, new BaseObserver<WifiSignBean>() {
                @Override
                public void result(boolean result, WifiSignBean resulObj) {
                    LogUtil.i(TAG, "getDevSignalInfo() result => " + new Gson().toJson(resulObj));
                    if (resulObj == null || !resulObj.isResult() || resulObj.getParams() == null)
                        return;

                    setDevSignalInfo(sn, resulObj);

                }
            });
        }
    }

    public interface OnGlobalBatteryStateListener {
        void OnGlobalBatteryState(String devSn, DeviceBatteryBean.BatteryBean batteryBean);//电池信息回调

        void OnGlobalDevSignalInfo(String devSn, WifiSignBean wifiSignBean);//wifi 信号返回回调
    }

    public interface OnGlobalDevSignalListener {
        void OnGlobalDevSignalInfo(String devSn, WifiSignBean wifiSignBean);//wifi 信号返回回调
    }
}
