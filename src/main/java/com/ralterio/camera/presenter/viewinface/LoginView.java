/*
 * Login callbacks: the LoginBeanInfo on success, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.LoginBeanInfo;

public interface LoginView {
    void onSucc(LoginBeanInfo bean);

    void onErrorLogin(String msg);
}
