/*
 * Holds a device's battery reading, nested as params, then state, then a list of batteries, each
 * with a percentage and a charging flag. There are no setters, and each getter returns its field
 * as it stands, so any level may be null when it was never written.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class DevBatteryPowerBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private StateBean state;

        public StateBean getState() {
            return state;
        }

        public static class StateBean {
            /**
             * A list, so one device may report several batteries; it may also be empty or null.
             */
            private List<BatteryBean> battery;

            public List<BatteryBean> getBattery() {
                return battery;
            }

            public static class BatteryBean {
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
    }
}
