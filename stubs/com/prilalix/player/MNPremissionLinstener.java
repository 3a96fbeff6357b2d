/* Stand-in for the video player library's callback that asks the screen before a player button acts. */
package com.prilalix.player;

public interface MNPremissionLinstener {
    void onPlaySoundAction();

    void onRecordVideoAction();

    void onIntercomAction(boolean isDown);

    void onPhoneTalkAction();

    void onScreenshotAction();
}
