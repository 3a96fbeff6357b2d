/*
 * Password reset callbacks: the BaseBean reply, or a failure message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface ResetPswView {
    void onResetPswSuc(BaseBean bean);

    void onResetPswFailed(String msg);
}
