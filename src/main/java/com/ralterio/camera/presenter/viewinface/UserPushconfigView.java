/*
 * UserPushconfigHelper's callbacks: one pair for reading the push settings and one pair for
 * writing them.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.UserPushconfigBean;

public interface UserPushconfigView {
    void onSetPushConfigSuc();

    void onSetPushConfigFailed(String msg);

    void onGetPushConfigSuc(UserPushconfigBean bean);

    void onGetPushConfigFailed(String msg);
}
