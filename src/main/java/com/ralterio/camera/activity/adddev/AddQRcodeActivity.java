package com.ralterio.camera.activity.adddev;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/**
 * Adding a device: the device's QR code (extra isScanBind). The next adding step finishes it
 * through getInstance().
 */
public class AddQRcodeActivity extends BaseActivity {
    private static AddQRcodeActivity instance;

    public static AddQRcodeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setTvTitle(getString(R.string.screens2_add_qrcode));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
