package com.prilalix.views;

import MNSDK.MNJni;

/** Opens the device links ahead of the live view, so that playing a device starts at once. */
public class StartdevLive {

    /** Links to the device unless it is linked or linking already. */
    public static void goLink(String sn, boolean isShared) {
        int status = MNJni.GetDeviceLinkStatus(sn);
        if (status == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()
                || status == MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
            return;
        }
        MNJni.LinkToDevice(sn, isShared);
    }

    /** Drops the device's old link and links again (a low-power device that just woke up). */
    public static void setDestoryToLink(String sn, boolean isShared) {
        MNJni.DestroyLink(sn);
        MNJni.LinkToDevice(sn, isShared);
    }
}
