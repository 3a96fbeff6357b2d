/*
 * Carries the answer of ApHostpotPresenterImpl's firmware general-config request; the looked-up
 * value is the string at general_config.conf_value.
 */
package com.ralterio.camera.activity.adddev.mvp.ap;

import com.ralterio.camera.bean.BaseBean;

/** A firmware general config entry (firmGeneralConfig/detail). */
public class ApHostpotNameBean extends BaseBean {
    private GeneralConfigBean general_config;

    public GeneralConfigBean getGeneral_config() {
        return general_config;
    }

    public static class GeneralConfigBean {
        private String conf_value;

        public String getConf_value() {
            return conf_value;
        }
    }
}
