/*
 * Receives the multi-client list result or a failure message from the presenter.
 */
package app.multiclient;

import com.ralterio.camera.bean.MultiClientBean;

public interface MultiClientView {
    void onMultiClientListFail(String error);
    void onMultiClientSuccess(MultiClientBean multiClientBean);
}
