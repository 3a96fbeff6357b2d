/*
 * Creates an account by posting email, phone, password, ac, verification code and nc in one body
 * to the register endpoint. It forwards the parsed bean or the error text to a view that onDestory
 * can detach. The bean reaches onSetPwdSucc whatever its code, so the view must check it.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.SetPwdView;

import okhttp3.Call;

/** Creates the account with its password, in the data centre nc. */
public class SetPwdHelper {

    private SetPwdView view;

    public SetPwdHelper(SetPwdView view) {
        this.view = view;
    }

    public void setPwd(String email, String phone, String pwd, String ac, String code, String nc) {
        JSONObject body = new JSONObject();
        // email and phone are both passed through; nothing here decides which one identifies the
        // account.
        body.put("email", email);
        body.put("phone", phone);
        body.put("password", pwd);
        body.put("ac", ac);
        body.put("code", code);
        // nc is sent as given under the same key name.
        body.put("nc", nc);
        JsonPost.post("/api/v3/users/register", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // Transport errors reach the view as String.valueOf(e).
                    view.onSetPwdError(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (view != null) {
                    view.onSetPwdSucc(bean);
                }
            }
        });
    }

    public void onDestory() {
        // Only detaches the view; the registration request itself is not cancelled.
        view = null;
    }
}
