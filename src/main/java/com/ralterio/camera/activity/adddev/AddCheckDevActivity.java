package com.ralterio.camera.activity.adddev;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Adding a device: checking that the device is ready. */
public class AddCheckDevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_add_check_dev));
    }
}
