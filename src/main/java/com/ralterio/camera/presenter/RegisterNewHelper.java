/*
 * Requests a sign-up verification code and reports to a view that onDestory can detach. Unlike the
 * reset flow, the caller chooses the channel through type. The locale is read from
 * Constants.system_language when the call runs.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.RegisterNewView;
import com.ralterio.camera.utils.Constants;

import okhttp3.Call;

/** Sends the verification code of a new account by SMS ("sms") or e-mail ("email"). */
public class RegisterNewHelper {

    private RegisterNewView view;

    public RegisterNewHelper(RegisterNewView view) {
        this.view = view;
    }

    public void getNewCode(String ac, String phone, String email, String type) {
        JSONObject body = new JSONObject();
        body.put("ac", ac);
        body.put("phone", phone);
        body.put("email", email);
        // type is sent exactly as passed; nothing here derives it from email or phone as
        // ForgotNewHelper does.
        body.put("type", type);
        body.put("locale", Constants.system_language);
        // Sign-up sends scene 1 to the same endpoint where the reset flow sends 0.
        body.put("scene", 1);
        JsonPost.post("/api/v3/verification_code/send", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // Transport errors reach the view as String.valueOf(e).
                    view.NewRegisterError(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (view != null) {
                    // The bean is forwarded whatever its code, so the view must check whether the
                    // code was sent.
                    view.NewRegisterSucc(bean);
                }
            }
        });
    }

    public void onDestory() {
        // Only detaches the view; late answers are then dropped.
        view = null;
    }
}
