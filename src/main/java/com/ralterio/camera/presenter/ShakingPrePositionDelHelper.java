/*
 * Deletes PTZ presets by posting their ids as an array, and reports to the view held for the
 * helper's lifetime. Code 2000 goes to delPrePositionSuc. A transport error passes the exception,
 * and any other answer passes the bean, possibly null, to delPrePositionFailed, so the view must
 * handle both kinds of argument.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.PrePositionDelBean;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;

import java.util.ArrayList;

import okhttp3.Call;

/** Deletes saved PTZ preset positions by their ids. */
public class ShakingPrePositionDelHelper {

    private final ShakingPrePositionDelView view;

    public ShakingPrePositionDelHelper(ShakingPrePositionDelView view) {
        this.view = view;
    }

    public void delShakingPrePosition(ArrayList<String> ids) {
        JSONObject body = new JSONObject();
        // The caller's list is put in directly, but JsonPost turns the body into text during this
        // call, so later changes to the list do not affect the request.
        body.put("ids", ids);
        JsonPost.post("/api/v3/ptz/preset/delete", body, new GenericsCallback<PrePositionDelBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception object itself is passed, not its text.
                view.delPrePositionFailed(e);
            }

            @Override
            public void onResponse(PrePositionDelBean bean, int id) {
                if (bean != null && bean.getCode() == 2000) {
                    view.delPrePositionSuc(bean);
                } else {
                    // The bean is passed, so the view can read the code of a refused deletion.
                    view.delPrePositionFailed(bean);
                }
            }
        });
    }
}
