/*
 * Login contract: LoginPresenterImpl passes onLoginAction to LoginHelper.getLogin, and
 * unAttachView to its onDestory.
 */
package com.ralterio.camera.activity.enter.mvp;

public interface LoginPresenter {
    void onLoginAction(String user, String pwd);

    void unAttachView();
}
