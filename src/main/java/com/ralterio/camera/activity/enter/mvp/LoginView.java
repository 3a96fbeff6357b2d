/*
 * LoginPresenterImpl forwards LoginHelper's onSucc and onErrorLogin to these two callbacks.
 */
package com.ralterio.camera.activity.enter.mvp;

import com.ralterio.camera.bean.LoginBeanInfo;

public interface LoginView {
    void onLoginSuccess(LoginBeanInfo bean);

    void onLoginFail(String msg);
}
