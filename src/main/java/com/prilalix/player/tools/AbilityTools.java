/*
 * Static checks over a device record; every ability check reads through abilities, so a null
 * device or missing support_ability is answered from a freshly built SupportAbilityBean instead of
 * throwing, while the two authority checks answer false for a null device.
 */
package com.prilalix.player.tools;

import com.ralterio.camera.base.DevicesBean;

/**
 * What a device can do, read from its record: its support_ability (non-0 = supported), and its
 * authority (0 = the account's own device, else shared to it).
 */
public class AbilityTools {
    /**
     * Never returns null, so the checks can read fields directly; the fresh bean is not stored
     * back on the device.
     */
    private static DevicesBean.SupportAbilityBean abilities(DevicesBean device) {
        return device == null || device.getSupport_ability() == null
                ? new DevicesBean.SupportAbilityBean() : device.getSupport_ability();
    }

    public static boolean isFourGEnable(DevicesBean device) {
        // Each flag is tested as non-zero, so any value other than 0, not only 1, counts as
        // supported.
        return abilities(device).four_g != 0;
    }

    public static boolean is5GEnable(DevicesBean device) {
        return abilities(device).five_g != 0;
    }

    public static boolean isBatteryDev(DevicesBean device) {
        return abilities(device).battery != 0;
    }

    public static boolean isLowPowerDev(DevicesBean device) {
        return abilities(device).low_power != 0;
    }

    public static boolean isNewProtocol(DevicesBean device) {
        return abilities(device).new_protocol != 0;
    }

    /** Same answer as the one-argument form; the flag is the callers' and changes nothing here. */
    public static boolean isNewProtocol(DevicesBean device, boolean refresh) {
        return isNewProtocol(device);
    }

    public static boolean isReceivedDevices(DevicesBean device) {
        // Any non-zero authority counts; for example, authority 1 gives true, while authority 0 or
        // a null device gives false.
        return device != null && device.getAuthority() != 0;
    }

    public static boolean isSelfAndShared(DevicesBean device) {
        // Needs both: authority 0 with shared 1 gives true, authority 2 with shared 1 gives false.
        return device != null && device.getAuthority() == 0 && device.getShared() != 0;
    }

    public static boolean isSupportCloudStorage(DevicesBean device) {
        return abilities(device).cloud_storage != 0;
    }

    public static boolean isSupportManualAlert(DevicesBean device) {
        return abilities(device).manual_alert != 0;
    }

    public static boolean isSupportPTZControl(DevicesBean device) {
        return abilities(device).ptz != 0;
    }

    public static boolean isSupportStorage(DevicesBean device) {
        return abilities(device).tf_storage != 0;
    }

    public static boolean isSupportTalk(DevicesBean device) {
        return abilities(device).talk != 0;
    }

    public static boolean isSupportTimeMachine(DevicesBean device) {
        return abilities(device).time_machine != 0;
    }

    public static boolean isSupportTimeStorage(DevicesBean device) {
        return abilities(device).time_storage != 0;
    }

    public static boolean isSupportVideoEncryption(DevicesBean device) {
        return abilities(device).video_encryption != 0;
    }
}
