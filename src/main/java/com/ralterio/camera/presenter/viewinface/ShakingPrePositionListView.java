/*
 * The callbacks ShakingPrePositionListHelper calls; the failure message may be null.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.PrePositionGetBean;

public interface ShakingPrePositionListView {
    void getPrePositionSuc(PrePositionGetBean bean);

    void getPrePositionFailed(String msg);
}
