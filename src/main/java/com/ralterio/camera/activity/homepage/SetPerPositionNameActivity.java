package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/**
 * The preset just collected in the live view (extras fileName, positionId, maxPositionId, devId,
 * ptzPositionBean, device); done returns 200, on which the live view reloads its presets.
 */
public class SetPerPositionNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_set_preset_name));
        setView(R.layout.activity_set_per_position_name);
        findViewById(R.id.btn_preset_done).setOnClickListener(v -> {
            setResult(200);
            finish();
        });
    }
}
