/*
 * Callbacks for the outcome of cancelling the account's pending deletion.
 */
package com.ralterio.camera.presenter.cancellogout;

import com.ralterio.camera.bean.BaseBean;

public interface ICancelLogoutView {
    void onSuccessCancelLogout(BaseBean bean);

    void onErrorCancelLogout(String msg);
}
