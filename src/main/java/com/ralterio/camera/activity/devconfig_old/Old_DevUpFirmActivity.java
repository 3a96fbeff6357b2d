package com.ralterio.camera.activity.devconfig_old;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Firmware upgrade of a device of the older protocol (the home card's firmware bundle). */
public class Old_DevUpFirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_dev_up_firm));
    }
}
