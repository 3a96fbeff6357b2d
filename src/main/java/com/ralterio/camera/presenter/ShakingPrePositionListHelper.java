/*
 * Fetches a device's PTZ preset list and reports the outcome to a ShakingPrePositionListView.
 * getShakingPrePositionList posts the device id. The callback calls getPrePositionSuc only for a
 * parsed bean whose code is 2000; every other outcome goes to getPrePositionFailed.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.PrePositionGetBean;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;

import okhttp3.Call;

/** The PTZ preset positions saved for a device. */
public class ShakingPrePositionListHelper {

    private final ShakingPrePositionListView view;

    public ShakingPrePositionListHelper(ShakingPrePositionListView view) {
        this.view = view;
    }

    public void getShakingPrePositionList(String deviceId) {
        JSONObject body = new JSONObject();
        body.put("device_id", deviceId);
        JsonPost.post("/api/v3/ptz/preset/list", body, new GenericsCallback<PrePositionGetBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The message is the exception's toString text, or "null" when no exception came
                // with the error.
                view.getPrePositionFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(PrePositionGetBean bean, int id) {
                if (bean != null && bean.getCode() == 2000) {
                    view.getPrePositionSuc(bean);
                } else {
                    // A null bean gives a null message, so the view can receive null here.
                    view.getPrePositionFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }
}
