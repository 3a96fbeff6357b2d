/*
 * Carries only a device serial number, with a getter and no setter.
 */
package com.ralterio.camera.bean;

public class DevOnlineBean {
    private String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }
}
