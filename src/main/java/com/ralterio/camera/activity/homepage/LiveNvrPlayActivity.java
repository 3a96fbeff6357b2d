package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;

/** An NVR's live view (type 4), opened from its home card with the extras device_info and imgStr. */
public class LiveNvrPlayActivity extends BaseActivity {
    public static LiveNvrPlayActivity Instance;
    private DevicesBean mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        mDevice = (DevicesBean) getIntent().getSerializableExtra("device_info");
        setTvTitle(getString(R.string.screens2_live_nvr));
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
        if (Instance == this) {
            Instance = null;
        }
    }
}
