/*
 * Password recovery callbacks: the BaseBean reply, or a failure message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface FindPwdView {
    void onFindPwdSuc(BaseBean bean);

    void onFindPwdFailed(String msg);
}
