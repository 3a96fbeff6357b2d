/*
 * Saves a preset from the live view: the done button builds a JSON body from two string extras and
 * posts it with JsonPost. The response callback either shows a toast or sets result 200 and
 * closes.
 */
package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.JsonPost;
import com.ralterio.camera.utils.ToastUtils;

import okhttp3.Call;

/**
 * The preset just collected in the live view (extras fileName, positionId, maxPositionId, devId,
 * ptzPositionBean, device); done saves it on the server and returns 200, on which the live view
 * reloads its presets.
 */
public class SetPerPositionNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_set_preset_name));
        setView(R.layout.activity_set_per_position_name);
        findViewById(R.id.btn_preset_done).setOnClickListener(v -> {
            JSONObject body = new JSONObject();
            // Only devId and positionId are read here; both use getStringExtra, so a missing or
            // non-string extra gives null for that key.
            body.put("device_id", getIntent().getStringExtra("devId"));
            body.put("postion_id", getIntent().getStringExtra("positionId"));
            JsonPost.post("/api/v3/ptz/preset/add", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
                }

                @Override
                public void onResponse(BaseBean bean, int id) {
                    // A null bean and any code other than 2000 get the same toast as a network
                    // error, and the screen stays open so done can be tapped again.
                    if (bean == null || bean.getCode() != 2000) {
                        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
                        return;
                    }
                    // Setting the result before finish is what lets the caller receive 200 and
                    // reload its presets.
                    setResult(200);
                    finish();
                }
            });
        });
    }
}
