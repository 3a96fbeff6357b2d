package com.prilalix.player.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralterio.camera.base.DevicesBean;

/**
 * What a device can do, read from its record: the keys of its support_ability (1 or true = supported), and its
 * authority (0 = the account's own device, else shared to it).
 */
public class AbilityTools {
    private static boolean supports(DevicesBean device, String key) {
        if (device == null || device.getSupport_ability() == null) {
            return false;
        }
        JsonElement abilities = new Gson().toJsonTree(device.getSupport_ability());
        JsonElement value = abilities.isJsonObject() ? ((JsonObject) abilities).get(key) : null;
        if (value == null || !value.isJsonPrimitive()) {
            return false;
        }
        return value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : "1".equals(value.getAsString());
    }

    public static boolean isFourGEnable(DevicesBean device) {
        return supports(device, "four_g");
    }

    public static boolean is5GEnable(DevicesBean device) {
        return supports(device, "five_g");
    }

    public static boolean isBatteryDev(DevicesBean device) {
        return supports(device, "battery");
    }

    public static boolean isLowPowerDev(DevicesBean device) {
        return supports(device, "low_power");
    }

    public static boolean isNewProtocol(DevicesBean device) {
        return supports(device, "new_protocol");
    }

    /** Same answer as the one-argument form; the flag is the callers' and changes nothing here. */
    public static boolean isNewProtocol(DevicesBean device, boolean refresh) {
        return isNewProtocol(device);
    }

    public static boolean isReceivedDevices(DevicesBean device) {
        return device != null && device.getAuthority() != 0;
    }

    public static boolean isSelfAndShared(DevicesBean device) {
        return device != null && device.getAuthority() == 0 && device.getShared() != 0;
    }

    public static boolean isSupportCloudStorage(DevicesBean device) {
        return supports(device, "cloud_storage");
    }

    public static boolean isSupportManualAlert(DevicesBean device) {
        return supports(device, "manual_alert");
    }

    public static boolean isSupportPTZControl(DevicesBean device) {
        return supports(device, "ptz");
    }

    public static boolean isSupportStorage(DevicesBean device) {
        return supports(device, "tf_storage");
    }

    public static boolean isSupportTalk(DevicesBean device) {
        return supports(device, "talk");
    }

    public static boolean isSupportTimeMachine(DevicesBean device) {
        return supports(device, "time_machine");
    }

    public static boolean isSupportTimeStorage(DevicesBean device) {
        return supports(device, "time_storage");
    }

    public static boolean isSupportVideoEncryption(DevicesBean device) {
        return supports(device, "video_encryption");
    }
}
