/*
 * Posts a device serial, picture URL and channel to the cover-update endpoint and only logs the
 * outcome; nothing is reported back to the caller.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.utils.LogUtil;

import okhttp3.Call;

/** Tells the server the uploaded cover picture (url) of a device's channel. */
public class CoverAutoHelper {

    /**
     * Once onDestory sets this, later calls send nothing; a request already sent still completes
     * and logs.
     */
    private boolean destroyed;

    public void sentPictoSever(String sn, String url, int channel) {
        if (destroyed) return;
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        body.put("url", url);
        body.put("channel", channel);
        JsonPost.post("/api/v3/devices/cover/update", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("CoverAutoHelper", sn + " " + e);
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // A null reply is logged as null instead of as a code.
                LogUtil.i("CoverAutoHelper", sn + " " + (bean == null ? null : bean.getCode()));
            }
        });
    }

    public void onDestory() {
        destroyed = true;
    }
}
