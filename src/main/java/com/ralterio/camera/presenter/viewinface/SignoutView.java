/*
 * SignoutHelper's callbacks; onSignSucc gets every parsed reply, whatever its code.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface SignoutView {
    void onSignSucc(BaseBean bean);

    void onSignError(String msg);
}
