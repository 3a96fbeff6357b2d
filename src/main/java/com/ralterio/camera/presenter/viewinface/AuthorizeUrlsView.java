/*
 * Presigned video callbacks; on success the request id is passed back too.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.PresignedVedioBean;

public interface AuthorizeUrlsView {
    void onGetVideoSuc(PresignedVedioBean bean, int id);

    void onGetVideoErr(String msg);
}
