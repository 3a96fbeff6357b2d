/*
 * Wraps a result flag around params that hold the Wi-Fi signal, link mode and signal quality as
 * ints, plus a module version string. Both levels implement Serializable, so the whole tree can be
 * serialized together. Every field has a getter and a setter.
 */
package com.ralterio.camera.bean;

import java.io.Serializable;

/** A device's base info: its link mode and signal (parsed with Gson and fastjson). */
public class WifiSignBean implements Serializable {
    /**
     * False unless set, so an absent result reads as false.
     */
    private boolean result;
    private ParamsBean params;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        private int wifiSignal;
        /**
         * An int with no named values here; any number is kept as it is.
         */
        private int linkMode;
        private int signalQuality;
        /**
         * A string that stays null unless it is set.
         */
        private String gmoduleVer;

        public int getWifiSignal() {
            return wifiSignal;
        }

        public void setWifiSignal(int wifiSignal) {
            this.wifiSignal = wifiSignal;
        }

        public int getLinkMode() {
            return linkMode;
        }

        public void setLinkMode(int linkMode) {
            this.linkMode = linkMode;
        }

        public int getSignalQuality() {
            return signalQuality;
        }

        public void setSignalQuality(int signalQuality) {
            this.signalQuality = signalQuality;
        }

        public String getGmoduleVer() {
            return gmoduleVer;
        }

        public void setGmoduleVer(String gmoduleVer) {
            this.gmoduleVer = gmoduleVer;
        }
    }
}
