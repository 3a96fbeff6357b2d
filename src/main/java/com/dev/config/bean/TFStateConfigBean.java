package com.dev.config.bean;

/**
 * A device's TF card config, in the params form of TFStateBean.
 */
public class TFStateConfigBean extends DevSetBaseBean {
    private TFStateBean.Params params;

    public TFStateBean.Params getParams() {
        return params;
    }
}
