package com.ralterio.camera.bean.torrarex;

/** Minutes [start_minute, end_minute) of an hour that a plan takes. */
public class SettedMinuteBean {
    private int start_minute;
    private int end_minute;

    public int getStart_minute() {
        return start_minute;
    }

    public void setStart_minute(int start_minute) {
        this.start_minute = start_minute;
    }

    public int getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(int end_minute) {
        this.end_minute = end_minute;
    }
}
