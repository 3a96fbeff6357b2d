/*
 * Sends the e-mail, the phone number and the code the user typed to the verification endpoint. The
 * result goes to a ValidateView until onDestory clears it.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.ValidateView;

import okhttp3.Call;

/** Checks the verification code of a new account; only a right code (2000) reaches onValidateSuc. */
public class ValidateHelper {

    private ValidateView view;

    public ValidateHelper(ValidateView view) {
        this.view = view;
    }

    public void regiterUser(String email, String phone, String code) {
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("phone", phone);
        body.put("code", code);
        // scene is always 1 here, whatever the caller passes.
        body.put("scene", 1);
        JsonPost.post("/api/v3/verification_code/verify", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // A transport error gives the view a null message; the exception itself is not
                    // passed on.
                    view.onValidateFailed(null);
                }
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // Once onDestory has run, the reply is dropped.
                if (view == null) {
                    return;
                }
                if (bean.getCode() == 2000) {
                    view.onValidateSuc(bean);
                } else {
                    // Any other code passes the server's message text to the view.
                    view.onValidateFailed(bean.getMsg());
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
