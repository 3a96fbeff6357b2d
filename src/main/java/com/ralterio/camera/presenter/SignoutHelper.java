/*
 * Posts a sign-out with an empty body and reports the result to a SignoutView until onDestory
 * drops the view.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.SignoutView;

import okhttp3.Call;

/** Ends the session of the access token on the server. */
public class SignoutHelper {

    private SignoutView view;

    public SignoutHelper(SignoutView view) {
        this.view = view;
    }

    public void sinout() {
        JsonPost.post("/api/v1/users/signout", new JSONObject(), new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) view.onSignError(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // Any parsed reply counts as success here whatever its code, so the view must read
                // the code itself.
                if (view != null) view.onSignSucc(bean);
            }
        });
    }

    /**
     * After this, both handlers find a null view and ignore late replies.
     */
    public void onDestory() {
        view = null;
    }
}
