/*
 * Callbacks of a device online-state query: the state bean, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.DevIsOnlineBean;

public interface DevIsOnlineView {
    void onGetOnLineStateSucc(DevIsOnlineBean bean);

    void onGetOnLineStateFailed(String msg);
}
