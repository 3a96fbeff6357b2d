/*
 * Sends the user's answer to a share offer for the device with serial sn, and reports only success
 * or failure to a ShareDevReceiveView. A transport error, a null bean or any code other than 2000
 * all end in onShareReceiveFailed, which carries no reason.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.ShareDevReceiveView;

import okhttp3.Call;

/** Accepts (1) or refuses (0) a device shared with this account. */
public class ShareDevReceiveHelper {

    private final ShareDevReceiveView view;

    public ShareDevReceiveHelper(ShareDevReceiveView view) {
        this.view = view;
    }

    public void shareReceive(String sn, int accept) {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        // accept is sent exactly as given; nothing here keeps it to 0 or 1.
        body.put("accept", accept);
        JsonPost.post("/api/v3/device_share/receive", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onShareReceiveFailed();
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null && bean.getCode() == 2000) {
                    view.onShareReceiveSuc();
                } else {
                    view.onShareReceiveFailed();
                }
            }
        });
    }
}
