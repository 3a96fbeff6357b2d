package com.ralterio.camera.activity.enter.mvp;

import com.ralterio.camera.bean.LoginBeanInfo;
import com.ralterio.camera.presenter.LoginHelper;

/** Logs in with a saved account and password through LoginHelper; every answer goes to onLoginSuccess, which reads its code. */
public class LoginPresenterImpl implements LoginPresenter {

    private final LoginHelper helper;

    public LoginPresenterImpl(LoginView view) {
        helper = new LoginHelper(new com.ralterio.camera.presenter.viewinface.LoginView() {
            @Override
            public void onSucc(LoginBeanInfo bean) {
                view.onLoginSuccess(bean);
            }

            @Override
            public void onErrorLogin(String msg) {
                view.onLoginFail(msg);
            }
        });
    }

    @Override
    public void onLoginAction(String user, String pwd) {
        helper.getLogin(user, pwd);
    }

    @Override
    public void unAttachView() {
        helper.onDestory();
    }
}
