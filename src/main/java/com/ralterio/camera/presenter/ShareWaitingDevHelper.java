/*
 * Fetches the share offers waiting for this account by posting an empty JSON body, and passes the
 * result to a ShareWaitingDevView.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.WaitingShareDevBean;
import com.ralterio.camera.presenter.viewinface.ShareWaitingDevView;

import okhttp3.Call;

/** The devices other users have offered to share with this account, waiting for an answer. */
public class ShareWaitingDevHelper {

    private final ShareWaitingDevView view;

    public ShareWaitingDevHelper(ShareWaitingDevView view) {
        this.view = view;
    }

    public void getShareWaitingDev() {
        JsonPost.post("/api/v3/device_share/waiting", new JSONObject(), new GenericsCallback<WaitingShareDevBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onShareWaitingDevFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(WaitingShareDevBean bean, int id) {
                // The bean goes to the view as parsed, with no code or null check. A server error
                // code or a null bean therefore also arrives through onShareWaitingDevSuc.
                view.onShareWaitingDevSuc(bean);
            }
        });
    }
}
