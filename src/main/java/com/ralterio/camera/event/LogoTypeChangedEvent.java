/*
 * Immutable message carrying a device id and its new logo type value; both are set once in the
 * constructor and only read afterwards.
 */
package com.ralterio.camera.event;

/** A device's logo type was changed. */
public class LogoTypeChangedEvent {
    private final String deviceId;
    private final int logo_type;

    public LogoTypeChangedEvent(String deviceId, int logo_type) {
        this.deviceId = deviceId;
        this.logo_type = logo_type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getLogo_type() {
        return logo_type;
    }
}
