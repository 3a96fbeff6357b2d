/*
 * Shared POST used by most helpers in this package. It targets ServerApi.HOST plus the path with
 * string content of ServerApi.jsonType, adds each base header, turns the body into text once, and
 * executes the request with the caller's callback.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.presenter.utils.MNKit;

import java.util.Map;

/** Posts a JSON body with the base header to a path on the current server. */
public final class JsonPost {

    /**
     * A private constructor means the class serves only as a holder for the static post method.
     */
    private JsonPost() {
    }

    public static <T> void post(String path, JSONObject body, GenericsCallback<T> callback) {
        OkHttpUtils.Builder builder = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + path);
        for (Map.Entry<String, String> header : MNKit.getBaseHeader().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // The body becomes text here, at post time, so changes to the JSONObject after this call
        // do not alter the request.
        builder.content(body.toJSONString()).build().execute(callback);
    }
}
