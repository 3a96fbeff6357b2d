/*
 * Callbacks of a wake-up request: success with no data, or a failure message.
 */
package com.ralterio.camera.presenter.viewinface;

public interface DoorWakeUpView {
    void onDooorWakeSuc();

    void onDoorWakeFailed(String msg);
}
