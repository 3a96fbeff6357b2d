/*
 * Posts the app version and os "android" to the upgrade-check endpoint and hands either the raw
 * reply or the error text to the view.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.UpdateAppBean;
import com.ralterio.camera.presenter.viewinface.CheckUpdateView;

import okhttp3.Call;

/** Asks the server for a newer app than version; UpdateAppBean.app is null when there is none. */
public class CheckUpdateHelper {

    private final CheckUpdateView view;

    public CheckUpdateHelper(CheckUpdateView view) {
        this.view = view;
    }

    public void checkUpdate(String version) {
        JSONObject body = new JSONObject();
        body.put("app_version", version);
        body.put("os", "android");
        JsonPost.post("/api/v3/app/upgrade/check", body, new GenericsCallback<UpdateAppBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // view is used without a null check, and onResponse passes the bean on whatever
                // its code, even null, so the view has to judge the reply itself.
                view.callbackError(String.valueOf(e));
            }

            @Override
            public void onResponse(UpdateAppBean bean, int id) {
                view.callbackOnSucc(bean);
            }
        });
    }
}
