/*
 * Loads the logged-in user's profile and routes it to a UserInfoView. Transport errors go to
 * onError, a reply without a user object goes to onInfoError, and a reply with a user goes to
 * onSucc. onDestory clears the view, so a reply that arrives after that is dropped.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.UserInfoBean;
import com.ralterio.camera.presenter.viewinface.UserInfoView;

import okhttp3.Call;

/** The logged-in user's profile: avatar, nickname, e-mail, phone. */
public class UserInfoHelper {

    private UserInfoView view;

    public UserInfoHelper(UserInfoView view) {
        this.view = view;
    }

    public void getUserInfo() {
        JsonPost.post("/api/v3/users/info", new JSONObject(), new GenericsCallback<UserInfoBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) view.onError(String.valueOf(e));
            }

            @Override
            public void onResponse(UserInfoBean bean, int id) {
                if (view == null) return;
                // Success depends on the user object being present, not on the response code.
                if (bean != null && bean.getUser() != null) {
                    view.onSucc(bean);
                } else {
                    view.onInfoError("no user info");
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
