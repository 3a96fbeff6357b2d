/*
 * A single shared map from device serial to that device's TimerTask.
 */
package com.ralterio.camera.tools;

import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/** Per-device timers of the home list (firmware upgrade progress); removeTask cancels one. */
public class DevListMapTimerTaskManager {
    private static final DevListMapTimerTaskManager INSTANCE = new DevListMapTimerTaskManager();
    private final Map<String, TimerTask> tasks = new ConcurrentHashMap<>();

    public static DevListMapTimerTaskManager getInstance() {
        return INSTANCE;
    }

    public void removeTask(String sn) {
        // ConcurrentHashMap rejects null keys, so a null serial yields no task instead of calling
        // remove. Removing before cancelling makes a second call for the same serial do nothing.
        TimerTask task = sn == null ? null : tasks.remove(sn);
        if (task != null) {
            task.cancel();
        }
    }
}
