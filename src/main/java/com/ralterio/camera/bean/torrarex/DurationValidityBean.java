package com.ralterio.camera.bean.torrarex;

import com.ralterio.camera.bean.BaseKotlinBean;

/** What is left of a device's duration package, and whether its trial can still be received. */
public class DurationValidityBean extends BaseKotlinBean {
    private long available_duration;
    private int can_receive_trial_pack;

    public long getAvailable_duration() {
        return available_duration;
    }

    public int getCan_receive_trial_pack() {
        return can_receive_trial_pack;
    }
}
