/*
 * AbilitySetManager calls these on the main thread; failure carries no reason.
 */
package com.prilalix.player.tools;

import com.ralterio.camera.base.DevicesBean;

public interface AbilitySetListener {
    void onAbilitySetFinished(boolean isNewProtocol, DevicesBean devicesBean);

    void onAbilitySetFailed();
}
