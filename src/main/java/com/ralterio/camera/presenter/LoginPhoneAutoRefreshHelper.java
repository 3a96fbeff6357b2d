/*
 * Exchanges a stored refresh code and refresh id for a new login through JsonPost. It reports the
 * AutoRefreshBean or the error text to a view that onDestory can detach. Neither outcome is
 * filtered: any parsed bean, whatever its code, goes to the success callback, so the view decides
 * whether the login worked.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.AutoRefreshBean;
import com.ralterio.camera.presenter.viewinface.AutoRefreshToLoginView;

import okhttp3.Call;

/** Logs in again with the refresh code and id saved by an SMS, one-key or third-party login. */
public class LoginPhoneAutoRefreshHelper {

    private AutoRefreshToLoginView view;

    public LoginPhoneAutoRefreshHelper(AutoRefreshToLoginView view) {
        this.view = view;
    }

    /**
     * Both arguments are posted unchanged, under refresh_code and refresh_id.
     */
    public void AutoRefreshToLoginData(String refreshCode, String refreshId) {
        JSONObject body = new JSONObject();
        body.put("refresh_code", refreshCode);
        body.put("refresh_id", refreshId);
        JsonPost.post("/api/v3/users/refresh_login", body, new GenericsCallback<AutoRefreshBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    // Transport errors reach the view as String.valueOf(e).
                    view.onErrorAutoRefreshToLoginData(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(AutoRefreshBean bean, int id) {
                if (view != null) {
                    view.onSuccAutoRefreshToLoginData(bean);
                }
            }
        });
    }

    public void onDestory() {
        // Only detaches the view; a request in flight still completes and is ignored.
        view = null;
    }
}
