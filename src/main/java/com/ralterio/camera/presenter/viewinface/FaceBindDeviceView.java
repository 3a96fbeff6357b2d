/*
 * Face-to-device binding callbacks: no data on success, a message on failure.
 */
package com.ralterio.camera.presenter.viewinface;

public interface FaceBindDeviceView {
    void onFaceBindDeviceSuc();

    void onFaceBindDeviceFailed(String msg);
}
