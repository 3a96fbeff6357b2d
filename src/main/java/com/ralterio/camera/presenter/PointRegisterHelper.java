/*
 * Fire-and-forget reporting of registration statistics. setPointRigsterData copies every argument
 * into one JSON body under a snake_case key and posts it. The helper keeps no state and has no
 * view; errors are logged and responses ignored, so callers never learn whether the report
 * arrived.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.utils.LogUtil;

import okhttp3.Call;

/** Reports one step of the registration funnel (type 1: code request, 2: registration) to the server. */
public class PointRegisterHelper {

    /**
     * The long times are sent unchanged, in whatever unit the caller measured them.
     */
    public void setPointRigsterData(String user, String app, boolean ok, int code, long clickTime, String nc,
                                    long getVcodeTime, int clickVcodeNum, long inputVCodeTime, long registerTime,
                                    long time, int type) {
        JSONObject body = new JSONObject();
        body.put("user", user);
        body.put("app", app);
        // The Java parameter ok is posted under the key success.
        body.put("success", ok);
        body.put("code", code);
        body.put("click_time", clickTime);
        body.put("nc", nc);
        body.put("get_vcode_time", getVcodeTime);
        body.put("click_vcode_num", clickVcodeNum);
        body.put("input_vcode_time", inputVCodeTime);
        body.put("register_time", registerTime);
        body.put("time", time);
        // type is sent as given; the class comment lists 1 and 2.
        body.put("type", type);
        JsonPost.post("/api/v3/point/register", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("PointRegisterHelper", "setPointRigsterData " + e);
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
            }
        });
    }
}
