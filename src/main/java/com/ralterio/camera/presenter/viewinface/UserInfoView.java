package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.UserInfoBean;

public interface UserInfoView {
    void onSucc(UserInfoBean bean);

    /** The request failed. */
    void onError(String msg);

    /** The server answered without the user's info. */
    void onInfoError(String msg);
}
