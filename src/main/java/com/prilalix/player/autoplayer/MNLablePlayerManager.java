package com.prilalix.player.autoplayer;

/**
 * Keeps whether the camera list is the page shown; the device lists here show covers, so no list player is
 * ever started and releaseAllPlayer has none to stop.
 */
public class MNLablePlayerManager {
    private static final MNLablePlayerManager INSTANCE = new MNLablePlayerManager();
    private volatile boolean cameraIsRootView;

    public static MNLablePlayerManager getInstance() {
        return INSTANCE;
    }

    public void setCameraIsRootView(boolean cameraIsRootView) {
        this.cameraIsRootView = cameraIsRootView;
    }

    public void releaseAllPlayer() {
    }
}
