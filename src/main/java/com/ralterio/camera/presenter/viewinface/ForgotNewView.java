/*
 * Forgot-password callbacks: the BaseBean reply, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface ForgotNewView {
    void onSuccNew(BaseBean bean);

    void onErrorNew(String msg);
}
