/*
 * Shows the memory-card screen with its title from screens2_dev_set_tf; onCreate does nothing
 * else.
 */
package com.ralterio.camera.activity.devconfiguration;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** A device's memory card (extras device, push_click). */
public class DevSetTFActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_dev_set_tf));
    }
}
