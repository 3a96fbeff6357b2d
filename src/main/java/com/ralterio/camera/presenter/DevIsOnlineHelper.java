/*
 * Queries the server for one device's online state and reports to a view that can be detached.
 * getDevOnlinedata posts the serial number, and each callback tests the view field when it fires,
 * so calling onDestory before the answer arrives silences both outcomes. Only a bean with code
 * 2000 counts as success; anything else, including a null bean, goes to the failure path.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.DevIsOnlineBean;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;

import okhttp3.Call;

/** A device's state as the server knows it: 0 offline, 1 online, 2 asleep. */
public class DevIsOnlineHelper {

    private DevIsOnlineView view;

    public DevIsOnlineHelper(DevIsOnlineView view) {
        this.view = view;
    }

    public void getDevOnlinedata(String sn) {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        JsonPost.post("/api/v3/devices/online_state", body, new GenericsCallback<DevIsOnlineBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) view.onGetOnLineStateFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(DevIsOnlineBean bean, int id) {
                if (view == null) return;
                if (bean != null && bean.getCode() == 2000) {
                    view.onGetOnLineStateSucc(bean);
                } else {
                    // A null bean reports a null message and any other code reports the server's
                    // msg, so the view's failure method must accept null.
                    view.onGetOnLineStateFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }

    public void onDestory() {
        // Clearing the field is what the callbacks test; the request already sent keeps running.
        view = null;
    }
}
