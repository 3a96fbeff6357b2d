/*
 * Reads and writes the account's push settings for a UserPushconfigView. getPushConfig posts an
 * empty body and treats a reply as good only when it carries a pushconfig object. setPushConfig
 * posts the three values and treats only code 2000 as success. Both pass the exception text to
 * their failed callback on a transport error. The view is final and never cleared, so every reply
 * reaches it whenever it arrives.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.UserPushconfigBean;
import com.ralterio.camera.presenter.viewinface.UserPushconfigView;

import okhttp3.Call;

/** The account's alarm push switch (pushenable 1 on, 0 off) with its quiet-time setting. */
public class UserPushconfigHelper {

    private final UserPushconfigView view;

    public UserPushconfigHelper(UserPushconfigView view) {
        this.view = view;
    }

    public void getPushConfig() {
        JsonPost.post("/api/v3/users/pushconfig/get", new JSONObject(), new GenericsCallback<UserPushconfigBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onGetPushConfigFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(UserPushconfigBean bean, int id) {
                // The code is not checked on this path; a reply that has a pushconfig object
                // counts as good whatever its code.
                if (bean != null && bean.getPushconfig() != null) {
                    view.onGetPushConfigSuc(bean);
                } else {
                    view.onGetPushConfigFailed("no push config");
                }
            }
        });
    }

    /** sleepTime (quiet hours) is left out when null. */
    public void setPushConfig(int pushenable, int sleepenable, String sleepTime) {
        JSONObject body = new JSONObject();
        // pushenable and sleepenable are sent as given, with no range check.
        body.put("pushenable", pushenable);
        body.put("sleepenable", sleepenable);
        body.put("sleep_time", sleepTime);
        JsonPost.post("/api/v3/users/pushconfig/set", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onSetPushConfigFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (bean != null && bean.getCode() == 2000) {
                    view.onSetPushConfigSuc();
                } else {
                    // A null bean gives a null message.
                    view.onSetPushConfigFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }
}
