/*
 * ValidateHelper's callbacks; a transport failure reaches onValidateFailed with null.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface ValidateView {
    void onValidateSuc(BaseBean bean);

    void onValidateFailed(String msg);
}
