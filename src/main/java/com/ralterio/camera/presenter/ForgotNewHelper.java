/*
 * Asks the server to send a password-reset verification code and forwards the answer to a view
 * that onDestory can detach. getDataCode puts email, phone, ac and locale into the body as given,
 * and derives the channel from whether email is present. It posts to the same send endpoint that
 * RegisterNewHelper uses.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.ForgotNewView;

import okhttp3.Call;

/** Sends the verification code of a password reset to a phone or an e-mail address. */
public class ForgotNewHelper {

    private ForgotNewView view;

    public ForgotNewHelper(ForgotNewView view) {
        this.view = view;
    }

    public void getDataCode(String email, String ac, String phone, String locale) {
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("phone", phone);
        body.put("ac", ac);
        body.put("locale", locale);
        // Any non-null email picks "email", even when phone is also set; only a null email selects
        // "sms".
        body.put("type", email != null ? "email" : "sms");
        // This reset flow sends scene 0, while RegisterNewHelper sends 1 to the same endpoint.
        body.put("scene", 0);
        JsonPost.post("/api/v3/verification_code/send", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // Transport errors reach the view as String.valueOf(e).
                    view.onErrorNew(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (view != null) {
                    // Success here only means that a bean arrived; its code is left for the view
                    // to check.
                    view.onSuccNew(bean);
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
