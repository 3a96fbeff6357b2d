/*
 * Shows the NVR network-signal screen. Its title resource is the same one DevWifiInfoActivity
 * uses, so editing that string changes both screens.
 */
package com.ralterio.camera.activity.devconfiguration;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** An NVR's network signal (extra devicesBean). */
public class DevNvrWifiInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_dev_wifi_info));
    }
}
