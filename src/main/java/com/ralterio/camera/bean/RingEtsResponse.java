/*
 * Holds a ring event's integer type, device serial, alarm id and long alarm time, all read-only.
 */
package com.ralterio.camera.bean;

public class RingEtsResponse {
    private int type;
    private String deviceSn;
    private String alarmId;
    private long alarmTime;

    public int getType() {
        return type;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }
}
