/*
 * Callback interfaces for device-config answers; TimeZoneManager, for example, calls
 * onTimeZoneConfigCallBack with the parsed bean, or onTimeZoneConfigBackErr when no bean came
 * back.
 */
package com.dev.config;

import com.dev.config.bean.DevSetBaseBean;
import com.dev.config.bean.TFStateBean;
import com.dev.config.bean.TFStateConfigBean;
import com.dev.config.bean.TimeZoneBean;

/**
 * Callbacks of the device-config managers, called on the main thread.
 */
public interface DevSetInterface {

    interface TFStorageCallBack {
        void onGetTFStateConfigCallBack(TFStateConfigBean tfStateConfigBean);

        void onGetTFStateCallBack(TFStateBean tfStateBean);
    }

    interface TimeZoneConfigCallBack {
        void onTimeZoneConfigCallBack(TimeZoneBean timeZoneBean);

        void onTimeZoneConfigBackErr();

        /**
         * A set request's answer carries only DevSetBaseBean's result flag.
         */
        void onSetTimeZoneConfigCallBack(DevSetBaseBean devSetBaseBean);

        void onSetTimeZoneConfigBackErr();
    }
}
