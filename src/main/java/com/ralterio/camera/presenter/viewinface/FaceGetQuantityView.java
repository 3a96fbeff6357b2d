/*
 * Face quantity query callbacks; success hands over the plain BaseBean reply.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.BaseBean;

public interface FaceGetQuantityView {
    void onGetFaceQuantitySuc(BaseBean bean);

    void onGetFaceQuantityFailed(String msg);
}
