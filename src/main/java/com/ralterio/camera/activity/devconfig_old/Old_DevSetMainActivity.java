package com.ralterio.camera.activity.devconfig_old;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Settings of a device of the older protocol (extras newDevice, fromLive). */
public class Old_DevSetMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_dev_set_main));
    }
}
