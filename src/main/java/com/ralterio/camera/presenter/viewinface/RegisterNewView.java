/*
 * Registration callbacks: the BaseBean reply on success, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface RegisterNewView {
    void NewRegisterSucc(BaseBean bean);

    void NewRegisterError(String msg);
}
