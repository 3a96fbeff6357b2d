/*
 * Asks for the newest firmware of a device and returns the result to the view together with the
 * caller's requestId. This lets a view that fires several queries tell the answers apart. The
 * requestId is captured by the callback rather than sent to the server.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.FirmwareVerBean;
import com.ralterio.camera.presenter.viewinface.GetFirmwareVerView;

import okhttp3.Call;

/** The firmware a device can upgrade to, for its video standard (pal) and language. */
public class GetFirmwareVerHelper {

    private final GetFirmwareVerView view;

    public GetFirmwareVerHelper(GetFirmwareVerView view) {
        this.view = view;
    }

    public void getFirmwareVer(String sn, String pal, String lang, int type, int requestId) {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        // The parameter pal is posted under the key video_standard, and lang under language.
        body.put("video_standard", pal);
        body.put("language", lang);
        body.put("type", type);
        JsonPost.post("/api/v3/devices/firmware/latest", body, new GenericsCallback<FirmwareVerBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure callback receives only the error text, with no requestId.
                view.GetFirmwareVerFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(FirmwareVerBean bean, int id) {
                // requestId is the value passed to this call, captured by the anonymous callback.
                view.GetFirmwareVerSuc(bean, requestId);
            }
        });
    }
}
