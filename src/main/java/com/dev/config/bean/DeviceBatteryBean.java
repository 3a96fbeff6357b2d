/*
 * Gson fills this from the answer that MNDevConfigManager.getPowerState parses; params stays null
 * when the answer has none.
 */
package com.dev.config.bean;

import java.io.Serializable;
import java.util.List;

/**
 * {"result":true,"params":[{"percent":80,"charging":false}]}
 */
public class DeviceBatteryBean extends DevSetBaseBean {
    private List<BatteryBean> params;

    public List<BatteryBean> getParams() {
        return params;
    }

    public static class BatteryBean implements Serializable {
        /**
         * Absent fields keep Java's defaults, 0 and false.
         */
        private int percent;
        private boolean charging;

        public int getPercent() {
            return percent;
        }

        public boolean isCharging() {
            return charging;
        }
    }
}
