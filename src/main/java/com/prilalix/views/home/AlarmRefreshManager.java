package com.prilalix.views.home;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the alarm views shown on the home page that the alarms changed (read, decrypted, image fetched). */
public class AlarmRefreshManager {
    private static final AlarmRefreshManager INSTANCE = new AlarmRefreshManager();
    private final CopyOnWriteArrayList<OnAlarmRefreshListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnAlarmRefreshListener {
        void onAlarmRefreshed();
    }

    public static AlarmRefreshManager getInstance() {
        return INSTANCE;
    }

    public void register(OnAlarmRefreshListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(OnAlarmRefreshListener listener) {
        listeners.remove(listener);
    }

    public void alarmRefreshed() {
        for (OnAlarmRefreshListener l : listeners) l.onAlarmRefreshed();
    }
}
