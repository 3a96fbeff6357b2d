/*
 * Singleton that builds an MTimerTask with itself as the OnTimerListener when it is first created.
 * It also declares listener types for Wi-Fi signal results (WifiSignBean) and power results
 * (DeviceBatteryBean).
 */
package com.ralterio.camera.tools;

import com.dev.config.DevPowerManager;
import com.dev.config.DeviceBaseInfoManager;
import com.dev.config.bean.DeviceBatteryBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.widget.MTimerTask;

public class LiveTimingTaskManager  implements MTimerTask.OnTimerListener{


    private WifiSignalListaner wifilistaner;
    private PowerSignalListaner powerlistaner;
    private MTimerTask mTimer;
    private String mSn;
    private DeviceBaseInfoManager baseInfoManager;
    private DevPowerManager powerManager;

    private LiveTimingTaskManager() {
        // The timer gets this instance as its listener, so OnTimerFinished and OnTimerRun below
        // are the timer's callbacks.
        mTimer = new MTimerTask(this);
    }

    public static LiveTimingTaskManager getInstance(){
        return Factory.INSTANCE;
    }

    private static class Factory {
        /**
         * Created once, on the first getInstance call, when Factory is initialized.
         */
        private static LiveTimingTaskManager INSTANCE = new LiveTimingTaskManager();
    }




    public interface WifiSignalListaner{
        void onWifiSignalBack(WifiSignBean wifiSignBean);
    }

    public interface PowerSignalListaner{

        void onPowerSignalBack(DeviceBatteryBean batteryBean);
    }

    public void addWifiSignalTask(WifiSignalListaner listaner){


    }
    public void addPowerSignalTask(PowerSignalListaner listaner){


    }

    public void startTask(String sn){

    }

    public void stopTask(){


    }

    @Override
    public void OnTimerFinished() {

    }

    @Override
    public void OnTimerRun() {

    }

    public void destory(){

    }
}
