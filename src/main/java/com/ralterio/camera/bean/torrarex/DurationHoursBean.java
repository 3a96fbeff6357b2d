package com.ralterio.camera.bean.torrarex;

import java.util.List;

/** The duration plans within one hour: the seconds they take (remain_minutes) and the minutes they take. */
public class DurationHoursBean {
    private int remain_minutes;
    private List<SettedMinuteBean> setted_minutes;

    public int getRemain_minutes() {
        return remain_minutes;
    }

    public void setRemain_minutes(int remain_minutes) {
        this.remain_minutes = remain_minutes;
    }

    public List<SettedMinuteBean> getSetted_minutes() {
        return setted_minutes;
    }

    public void setSetted_minutes(List<SettedMinuteBean> setted_minutes) {
        this.setted_minutes = setted_minutes;
    }
}
