/*
 * Resets a password by posting the user identifier, the code and the new password, and sorts the
 * answer for a view that onDestory can detach. Code 2000 goes to onResetPswSuc, other codes go to
 * onResetPswFailed with the server's message, and transport errors go to onResetPswFailed with
 * null.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.ResetPswView;

import okhttp3.Call;

/** Sets a new password with a verification code; only a reset that took (2000) reaches onResetPswSuc. */
public class ResetPswHelper {

    private ResetPswView view;

    public ResetPswHelper(ResetPswView view) {
        this.view = view;
    }

    public void resetPsw(String user, String code, String pwd) {
        JSONObject body = new JSONObject();
        body.put(user.contains("@") ? "email" : "phone", user);
        body.put("code", code);
        body.put("password", pwd);
        JsonPost.post("/api/v3/users/password/reset", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // Passes null instead of the exception text, unlike most helpers in this
                    // package.
                    view.onResetPswFailed(null);
                }
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // A detached screen ignores the answer entirely.
                if (view == null) {
                    return;
                }
                if (bean.getCode() == 2000) {
                    view.onResetPswSuc(bean);
                } else {
                    view.onResetPswFailed(bean.getMsg());
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
