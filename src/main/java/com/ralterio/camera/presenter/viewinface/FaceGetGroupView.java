/*
 * Face group query callbacks: a FaceGroupsBean, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.face.FaceGroupsBean;

public interface FaceGetGroupView {
    void onGetFaceGroupSuc(FaceGroupsBean bean);

    void onGetFaceGroupFailed(String msg);
}
