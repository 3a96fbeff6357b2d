/*
 * Posts the alarm id and the wanted state as JSON to the alarm state endpoint and reports to the
 * view. Only a reply with code 2000 counts as success.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.AlarmModifyStateView;

import okhttp3.Call;

/** Sets an alarm's state on the server (1 = read). */
public class AlarmModifyStateHelper {

    private final AlarmModifyStateView view;

    public AlarmModifyStateHelper(AlarmModifyStateView view) {
        this.view = view;
    }

    public void modifyState(String alarmId, int state) {
        JSONObject body = new JSONObject();
        body.put("alarm_id", alarmId);
        body.put("state", state);
        JsonPost.post("/api/v3/alarms/state/modify", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // view may be null, so each callback checks it before reporting.
                if (view != null) view.onModifyStateFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                if (view == null) return;
                if (bean != null && bean.getCode() == 2000) {
                    view.onModifyStateSuc();
                } else {
                    // A null reply is reported as a failure with a null message; a reply with any
                    // other code passes on the server's msg.
                    view.onModifyStateFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }
}
