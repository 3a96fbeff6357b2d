/*
 * Binds one device to a face group by posting the group id, device id and type, then reports the
 * outcome to the view given at construction. The view field is final, yet each callback still
 * tests it for null, so a helper built with a null view sends the request and drops the answer.
 * Code 2000 is success; otherwise the server's message, or null without a bean, goes to the
 * failure callback.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.FaceBindDeviceView;

import okhttp3.Call;

/** Binds a device to a face library group. */
public class FaceBindDeviceHelper {

    private final FaceBindDeviceView view;

    public FaceBindDeviceHelper(FaceBindDeviceView view) {
        this.view = view;
    }

    public void faceBindDevice(String groupId, String deviceId, int type) {
        JSONObject body = new JSONObject();
        body.put("group_id", groupId);
        body.put("device_id", deviceId);
        // type is sent as the int the caller passes; this helper gives it no meaning of its own.
        body.put("type", type);
        JsonPost.post("/api/v3/face/group/bind_device", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors pass String.valueOf(e), the exception's toString text.
                if (view != null) view.onFaceBindDeviceFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // An early return keeps a null view from being called on a late answer.
                if (view == null) return;
                if (bean != null && bean.getCode() == 2000) {
                    view.onFaceBindDeviceSuc();
                } else {
                    view.onFaceBindDeviceFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }
}
