/*
 * Set-password callbacks: the BaseBean reply on success, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface SetPwdView {
    void onSetPwdSucc(BaseBean bean);

    void onSetPwdError(String msg);
}
