package com.ralterio.camera.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Whether the app is in the foreground, and the flags the live screen reads when it comes back. */
public class AppStatusManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    /** Set when the app returns to the foreground; the live screen's WifiLowManager observer consumes it. */
    public static boolean isLiveDataCall;
    /** True while the live screen restarts a low-power device after returning to the foreground. */
    public static boolean isUpdateUIState;

    public boolean isForground;
    private int appStatus;
    private int startedCount;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /** 2: the app was started normally (splash, login, home). */
    public void setAppStatus(int status) {
        appStatus = status;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            isForground = true;
            WifiLowManager.Companion.getInstance().onBackToForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            isForground = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
