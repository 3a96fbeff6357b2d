package com.dev.config.bean;

import com.github.library.entity.MultiItemEntity;

/**
 * One period of a device's work plan ("08:30:00" to "18:00:00"); item type 0 is a period, 1 the add button.
 */
public class TimeScheduleBean implements MultiItemEntity {
    private String startTime;
    private String endTime;
    private int itemType;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
