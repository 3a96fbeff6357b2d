package com.prilalix.player.bean;

import com.ralterio.camera.base.DevicesBean;

/**
 * The server's answer for one device by serial number: {"code":2000,"data":{...device...}}.
 */
public class AblitityDeviceBean {
    private int code;
    private DevicesBean data;

    public int getCode() {
        return code;
    }

    public DevicesBean getData() {
        return data;
    }
}
