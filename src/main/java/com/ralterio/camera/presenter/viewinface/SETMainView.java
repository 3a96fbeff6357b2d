package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.FirmVersionBean;

public interface SETMainView {
    void onSuccFirmVersion(FirmVersionBean bean);

    void onErrorFirmVersion(String msg);

    void onReqSetNameSuccess(BaseBean bean);

    /** bean is null when the request itself failed. */
    void onReqSetMameError(BaseBean bean);
}
