package com.ralterio.camera.tools;

/**
 * The rights the owner grants on a shared device, as bits of its authority value
 * (0 is the owner, who has every right).
 */
public class AuthorityManager {
    public static final int AUTHORITY_LIVE = 1;
    public static final int AUTHORITY_CLOUD_ALARM = 1 << 1;
    public static final int AUTHORITY_TALK = 1 << 2;
    public static final int AUTHORITY_DEVICE_CONFIG = 1 << 3;

    public static boolean hadDeviceConfigAuthority(int authority) {
        return (authority & AUTHORITY_DEVICE_CONFIG) != 0;
    }

    public static boolean hadCloudAlarmAuthority(int authority) {
        return (authority & AUTHORITY_CLOUD_ALARM) != 0;
    }
}
