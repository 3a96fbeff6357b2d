/*
 * Carries one push alarm's title, content, device type and serial, alarm id, type, subtype and
 * time. It implements Serializable, so the whole object can be written with Java serialization.
 * Fields are set and read through a mix of setters and getters rather than one full pair for each.
 */
package com.ralterio.camera.bean;

import java.io.Serializable;

public class PushInfoBean implements Serializable {
    private String title;
    private String content;
    private String deviceType;
    private String deviceSn;
    private String alarmId;
    /**
     * alarmType and subAlarmType have getters but no setters, so nothing in this class assigns
     * them; they stay null unless a deserializer writes the fields directly.
     */
    private String alarmType;
    private String subAlarmType;
    /**
     * A long that is 0 until setAlarmTime is called or a parser fills it.
     */
    private long alarmTime;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getSubAlarmType() {
        return subAlarmType;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }
}
