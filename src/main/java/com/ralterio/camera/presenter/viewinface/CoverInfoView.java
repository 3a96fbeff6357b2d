/*
 * Success gives a CoverStoreBean; failure gives a message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.CoverStoreBean;

public interface CoverInfoView {
    void onGetCoverInfoSuc(CoverStoreBean bean);

    void onGetCoverInfoFailed(String msg);
}
