/*
 * ShareDevReceiveHelper's callbacks; neither carries data, so a failure gives no reason.
 */
package com.ralterio.camera.presenter.viewinface;

public interface ShareDevReceiveView {
    void onShareReceiveSuc();

    void onShareReceiveFailed();
}
