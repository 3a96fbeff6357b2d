/*
 * Wraps one app entry: two integer upgrade flags, a forced version string, a description and a
 * download URL, all read-only.
 */
package com.ralterio.camera.bean;

public class UpdateAppBean {
    private AppBean app;

    public AppBean getApp() {
        return app;
    }

    public static class AppBean {
        /**
         * Ints default to 0 when absent, so a missing flag reads the same as a flag sent as 0.
         */
        private int force_upgrade;
        private int upgrade_prompt;
        private String force_version;
        private String desc;
        private String url;

        public int getForce_upgrade() {
            return force_upgrade;
        }

        public int getUpgrade_prompt() {
            return upgrade_prompt;
        }

        public String getForce_version() {
            return force_version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
