/*
 * Shows the cover-picture screen with its title from screens2_dev_set_cover; onCreate does nothing
 * else.
 */
package com.ralterio.camera.activity.devconfiguration;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** A device's cover picture (extras device_info, sn, url). */
public class DevSetCoverActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_dev_set_cover));
    }
}
