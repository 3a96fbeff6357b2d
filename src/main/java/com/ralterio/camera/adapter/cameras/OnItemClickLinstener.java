/*
 * Callbacks a device list item raises for battery, Wi-Fi signal, live view, more-settings and
 * long-press actions.
 */
package com.ralterio.camera.adapter.cameras;

import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.WifiSignBean;

public interface OnItemClickLinstener {
    void onBatteryPowerAction(DevicesBean info);

    void onDevWifiInfoAction(DevicesBean info, WifiSignBean wifiSign);

    void onLiveAction(DevicesBean bean);

    void onLongClickAction();

    void onMoreSetAction(DevicesBean bean);
}
