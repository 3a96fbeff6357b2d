/*
 * Renames one device by posting its serial number and the new name, then reports to the view held
 * for the helper's lifetime. Success requires code 2000. Failure passes the whole bean, or null
 * for a transport error or a missing bean, so the view can read the code itself.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.SETMainView;

import okhttp3.Call;

/** Renames a device (5004: the name holds characters the server refuses). */
public class SETMainHelper {

    private final SETMainView view;

    public SETMainHelper(SETMainView view) {
        this.view = view;
    }

    public void setNewDevName(String sn, String name) {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        // The name goes under dev_name exactly as given; refusing characters is left to the
        // server.
        body.put("dev_name", name);
        JsonPost.post("/api/v3/devices/name/set", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors carry no details, only null.
                view.onReqSetMameError(null);
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null && bean.getCode() == 2000) {
                    view.onReqSetNameSuccess(bean);
                } else {
                    // The bean itself is passed rather than just its message, so the view can
                    // check for 5004 or other codes.
                    view.onReqSetMameError(bean);
                }
            }
        });
    }
}
