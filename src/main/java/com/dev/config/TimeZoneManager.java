/*
 * Wraps one SDK query in MNDevConfigManager.request and maps its boolean outcome onto the
 * callback, which is fixed at construction and reused by every request.
 */
package com.dev.config;

import com.dev.config.bean.TimeZoneBean;
import com.dev.config.observer.BaseObserver;

import MNSDK.MNJni;

/**
 * Reads a device's time zone; the answer, or the failure, goes to the callback on the main thread.
 */
public class TimeZoneManager {
    private final DevSetInterface.TimeZoneConfigCallBack callBack;

    public TimeZoneManager(DevSetInterface.TimeZoneConfigCallBack callBack) {
        this.callBack = callBack;
    }

    public void requestTimeZone(String sn) {
        // The anonymous subclass lets BaseObserver read TimeZoneBean as the parse type; an empty,
        // failed or unparsable answer comes back as false with a null bean.
        MNDevConfigManager.request(() -> MNJni.RequestTimeZoneConfig(sn, "{\"method\":\"getConfig\"}", 15),
                new BaseObserver<TimeZoneBean>() {
                    @Override
                    public void result(boolean result, TimeZoneBean resultObj) {
                        if (result) {
                            callBack.onTimeZoneConfigCallBack(resultObj);
                        } else {
                            callBack.onTimeZoneConfigBackErr();
                        }
                    }
                });
    }
}
