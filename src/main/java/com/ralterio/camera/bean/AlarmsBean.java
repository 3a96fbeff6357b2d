/*
 * One alarm, read-only once parsed: it has getters but no setters, so only a parser that writes
 * fields directly can fill it. The AlarmsFrgAdapter and CameraFrgAlarmAdapter listeners hand it to
 * screens.
 */
package com.ralterio.camera.bean;

public class AlarmsBean {
    private String alarmId;
    private int status;
    private String imageUrl;
    private String devImagePath;
    private String recordUrl;
    private String videoUrl;
    /** When the alarm was raised (ms). */
    private long alarmTime;

    public String getAlarmId() {
        return alarmId;
    }

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDevImagePath() {
        return devImagePath;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getAlarmTime() {
        return alarmTime;
    }
}
