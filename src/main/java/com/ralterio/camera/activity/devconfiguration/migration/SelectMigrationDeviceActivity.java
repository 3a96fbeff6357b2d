package com.ralterio.camera.activity.devconfiguration.migration;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Moving a device's info, second step: the device to move it to (extra device_info). */
public class SelectMigrationDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_select_migration));
    }
}
