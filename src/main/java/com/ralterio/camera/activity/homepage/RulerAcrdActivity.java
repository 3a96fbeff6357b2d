package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;

/**
 * The memory card's playback, opened from the live view's Playback tab for a result (extras
 * device_info, wifiSignal, signalQuality, link_type, channelId); the live view restarts its stream
 * on return.
 */
public class RulerAcrdActivity extends BaseActivity {
    private static RulerAcrdActivity instance;
    private DevicesBean mDevice;

    public static RulerAcrdActivity getInstace() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mDevice = (DevicesBean) getIntent().getSerializableExtra("device_info");
        setTvTitle(getString(R.string.screens2_ruler_acrd));
    }

    /** The share of device sn ended: for the device shown here, a notice whose button closes this screen. */
    public void shareDue(String sn) {
        if (mDevice != null && mDevice.getSn().equals(sn)) {
            showShareDue();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
