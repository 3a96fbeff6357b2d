package com.ralterio.camera.adapter;

import com.ralterio.camera.bean.AlarmsBean;

/** The live view's alarm list (Tab_AlarmControlView lists them); its listener is what screens implement. */
public class AlarmsFrgAdapter {

    public interface OnClickAlarmItemListener {
        void OnAlarmItemClick(AlarmsBean data, int position);

        /** A shared device without the alarm right. */
        void OnNotAllowedClick();

        void OnAlarmItemSelectClick(AlarmsBean data, int position);
    }
}
