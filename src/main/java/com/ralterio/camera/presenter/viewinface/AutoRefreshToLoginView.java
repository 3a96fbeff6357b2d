/*
 * Callbacks carrying an AutoRefreshBean on success, or an error message on failure.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.AutoRefreshBean;

public interface AutoRefreshToLoginView {
    void onSuccAutoRefreshToLoginData(AutoRefreshBean bean);

    void onErrorAutoRefreshToLoginData(String msg);
}
