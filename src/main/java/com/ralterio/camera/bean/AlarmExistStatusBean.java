/*
 * A reply carrying an int unreadAlarmExist beside BaseBean's code and msg.
 */
package com.ralterio.camera.bean;

public class AlarmExistStatusBean extends BaseBean {
    private int unreadAlarmExist;

    public int getUnreadAlarmExist() {
        return unreadAlarmExist;
    }
}
