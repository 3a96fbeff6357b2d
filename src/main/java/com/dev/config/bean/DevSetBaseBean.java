package com.dev.config.bean;

/**
 * A device's answer to a config request: {"result":true|false, ...}.
 */
public class DevSetBaseBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
