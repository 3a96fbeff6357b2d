package com.ralterio.camera.presenter;

import com.ralterio.camera.presenter.viewinface.FindPwdView;

/** The older code-sending helper of the forgot-password screen; ForgotNewHelper sends the codes now. */
public class FindPwdHelper {

    private FindPwdView view;

    public FindPwdHelper(FindPwdView view) {
        this.view = view;
    }

    public void onDestory() {
        view = null;
    }
}
