package com.ralterio.camera.activity.adddev;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Help for a device, opened from a device-help push (extra push_info). */
public class DevHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.dev_need_help));
    }
}
