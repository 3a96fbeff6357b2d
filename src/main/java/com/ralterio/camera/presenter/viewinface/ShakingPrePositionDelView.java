/*
 * Preset deletion callbacks; the failure callback takes any Object as its error.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.PrePositionDelBean;

public interface ShakingPrePositionDelView {
    void delPrePositionSuc(PrePositionDelBean bean);

    void delPrePositionFailed(Object error);
}
