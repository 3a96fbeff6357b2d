/*
 * Sends wake-up requests for one or several devices through the private wake method. wake posts an
 * sns array and routes the answer to a view that onDestory can detach. The two public entry points
 * differ only in how they build that list. Code 2000 is treated as success, and everything else, a
 * null bean included, as failure with the server's message.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/** Asks the server to wake sleeping low-power devices; the view, if any, hears the answer. */
public class DoorWakeUpHeper {

    private DoorWakeUpView view;

    public DoorWakeUpHeper(DoorWakeUpView view) {
        this.view = view;
    }

    /** Wakes the low-power devices of the home list ahead of their use. */
    public void setDoorWakeUpDataPre(List<String> sns) {
        // Copies the caller's list into a new one, so the request body keeps its own list.
        wake(new ArrayList<>(sns));
    }

    public void setDoorWakeUpData(String sn) {
        // singletonList gives a one-element immutable list; for example, sn "A1" posts
        // {"sns":["A1"]}.
        wake(Collections.singletonList(sn));
    }

    private void wake(List<String> sns) {
        JSONObject body = new JSONObject();
        body.put("sns", sns);
        JsonPost.post("/api/v3/devices/wakeup", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error reports String.valueOf(e), while a refused request reports the
                // server's msg, so both kinds reach the view through one method.
                if (view != null) view.onDoorWakeFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // Checked first, so a screen that called onDestory ignores late answers.
                if (view == null) return;
                if (bean != null && bean.getCode() == 2000) {
                    view.onDooorWakeSuc();
                } else {
                    view.onDoorWakeFailed(bean == null ? null : bean.getMsg());
                }
            }
        });
    }

    public void onDestory() {
        // Only detaches the view; requests already sent still complete.
        view = null;
    }
}
