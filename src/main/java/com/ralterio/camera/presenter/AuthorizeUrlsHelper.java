/*
 * Sends one URL, wrapped in a one-element list under "urls", to the presigned-URL endpoint. On
 * code 2000 it hands the reply and the caller's id back to the view, else an error text.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.PresignedVedioBean;
import com.ralterio.camera.presenter.viewinface.AuthorizeUrlsView;

import java.util.Collections;

import okhttp3.Call;

/** Gets a presigned upload address for a file; id comes back with the answer. */
public class AuthorizeUrlsHelper {

    /**
     * Not final: onDestory clears it, so answers that arrive later are dropped by the null checks.
     */
    private AuthorizeUrlsView view;

    public AuthorizeUrlsHelper(AuthorizeUrlsView view) {
        this.view = view;
    }

    /**
     * id is not sent to the server; the closure keeps it and returns it with the result, so the
     * caller can match the answer to its request.
     */
    public void getAuthorize(String url, int id) {
        JSONObject body = new JSONObject();
        body.put("urls", Collections.singletonList(url));
        JsonPost.post("/api/v3/oss/presigned_urls", body, new GenericsCallback<PresignedVedioBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (view != null) view.onGetVideoErr(String.valueOf(e));
            }

            @Override
            public void onResponse(PresignedVedioBean bean, int i) {
                if (view == null) return;
                if (bean != null && bean.getCode() == 2000) {
                    view.onGetVideoSuc(bean, id);
                } else {
                    view.onGetVideoErr(bean == null ? null : bean.getMsg());
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
