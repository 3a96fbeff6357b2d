package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.FirmwareVerBean;

public interface GetFirmwareVerView {
    /** requestId is the one the request was made with. */
    void GetFirmwareVerSuc(FirmwareVerBean bean, int requestId);

    void GetFirmwareVerFailed(String msg);
}
