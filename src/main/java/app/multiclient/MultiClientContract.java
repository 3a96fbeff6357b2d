/*
 * Presenter contract for requesting the multi-client list; its nested Callback carries the model's
 * failure message or result back.
 */
package app.multiclient;

import com.ralterio.camera.bean.MultiClientBean;

import base.BasePresenter;

public interface MultiClientContract extends BasePresenter {

    void requestMultiClients();

    interface Callback{
        void onMultiClientListFail(String error);
        void onMultiClientSuccess(MultiClientBean multiClientListBean);
    }

}
