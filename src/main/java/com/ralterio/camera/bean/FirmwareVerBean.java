/*
 * Pairs the device's current version string with a list of firmware entries. Each entry gives a
 * version, a description, a checksum, a download URL, a size and two integer upgrade flags. Every
 * field has a getter and a setter, so a parser can fill it either through the setters or directly
 * through the fields.
 */
package com.ralterio.camera.bean;

import java.util.List;

/** Firmware upgrades on offer for a device (parsed with Gson and fastjson). */
public class FirmwareVerBean extends BaseBean {
    /**
     * A plain string; nothing in this class compares it with the versions in firmwares.
     */
    private String currentVersion;
    private List<FirmwaresBean> firmwares;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public List<FirmwaresBean> getFirmwares() {
        return firmwares;
    }

    public void setFirmwares(List<FirmwaresBean> firmwares) {
        this.firmwares = firmwares;
    }

    public static class FirmwaresBean {
        private String version;
        private String desc;
        /**
         * Kept as text; this class never checks it against downloaded bytes.
         */
        private String md5;
        private String url;
        /**
         * An int, so a size above 2,147,483,647 cannot be held here.
         */
        private int size;
        /**
         * Integer flags kept as they arrive; this class gives no value any meaning, and both are 0
         * when unset.
         */
        private int force_upgrade;
        private int upgrade_prompt;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getForce_upgrade() {
            return force_upgrade;
        }

        public void setForce_upgrade(int force_upgrade) {
            this.force_upgrade = force_upgrade;
        }

        public int getUpgrade_prompt() {
            return upgrade_prompt;
        }

        public void setUpgrade_prompt(int upgrade_prompt) {
            this.upgrade_prompt = upgrade_prompt;
        }
    }
}
