package com.ralterio.camera.activity.adddev;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Adding a device through its Wi-Fi hotspot, first step (extra devtype). */
public class AddApWifiBindStep1Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_ap_wifi_bind));
    }
}
