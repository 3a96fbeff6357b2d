/*
 * App update check callbacks: the UpdateAppBean, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.UpdateAppBean;

public interface CheckUpdateView {
    void callbackOnSucc(UpdateAppBean bean);

    void callbackError(String msg);
}
