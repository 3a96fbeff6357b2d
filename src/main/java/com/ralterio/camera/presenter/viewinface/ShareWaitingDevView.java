/*
 * ShareWaitingDevHelper's callbacks; the success bean arrives unchecked and may be null.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.WaitingShareDevBean;

public interface ShareWaitingDevView {
    void onShareWaitingDevSuc(WaitingShareDevBean bean);

    void onShareWaitingDevFailed(String msg);
}
