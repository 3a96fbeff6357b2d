package com.ralterio.camera.adapter;

import com.ralterio.camera.bean.AlarmsBean;

/** A home card's alarm row (HomeAlarmsView lists them); its listener is what screens implement. */
public class CameraFrgAlarmAdapter {

    public interface OnAlarmClickLinstener {
        void onAlarmClick(AlarmsBean alarmsBean);
    }
}
