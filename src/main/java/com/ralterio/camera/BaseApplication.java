package com.ralterio.camera;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.push.MyPreferences;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SystemLocale;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import MNSDK.MNJni;
import MNSDK.MNServerMsgProcessor;
import MNSDK.inface.IMNServerMsgFace;

import com.google.gson.Gson;
import com.ralterio.camera.bean.ServerMsgBean;

/** The application: the open activities, a worker pool and the SDK start once privacy consent is given. */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static final ExecutorService threadPool = Executors.newCachedThreadPool();
    /** Set while the app is being left (logout, exit), so late callbacks do nothing. */
    public static boolean isDown;

    public final CropActivityStack mCropActivityStack = new CropActivityStack();

    /** The device SDK's server messages go to the home page while it is open. */
    private static final IMNServerMsgFace SERVER_MSG = json -> {
        HomeActivity home = HomeActivity.getInstance();
        if (home != null) {
            home.onServerMSG(new Gson().fromJson(json, ServerMsgBean.class));
        }
    };

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        AppStatusManager.getInstance().init(this);
        ServerApi.setHost();
        MNServerMsgProcessor.getInstance().register(SERVER_MSG);
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
            initSdk();
        }
    }

    /** Starts the device SDK; called once the user has agreed to the privacy policy. */
    public void initSdk() {
        SystemLocale.setFilePath(this);
        MNJni.Init();
    }

    /** From now on LogUtil.WriteLog also appends to the log file. */
    public void startWriteSdkLog() {
        File dir = new File(SystemLocale.getFilePath(this), "log");
        dir.mkdirs();
        LogUtil.setLogFile(new File(dir, "app.log"));
    }

    /** True in the app's main process, where the push SDKs are registered. */
    public boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** The app's open activities, oldest first. */
    public static class CropActivityStack {
        private final List<Activity> activityList = new ArrayList<>();

        public synchronized void addActivity(Activity activity) {
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
        }

        public synchronized void removeActivity(Activity activity) {
            activityList.remove(activity);
        }

        public synchronized List<Activity> getActivityList() {
            return new ArrayList<>(activityList);
        }

        public synchronized Activity getLastActivity() {
            return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
        }

        /** Finishes the open activities of the given class. */
        public synchronized void isNeedFinishActivity(String className) {
            Iterator<Activity> it = activityList.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().getName().equals(className)) {
                    it.remove();
                    activity.finish();
                }
            }
        }

        public synchronized void finishAllActivity() {
            for (Activity activity : new ArrayList<>(activityList)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityList.clear();
        }

        /** Leaves the app: every activity is finished. */
        public void AppExitSet() {
            finishAllActivity();
        }
    }
}
