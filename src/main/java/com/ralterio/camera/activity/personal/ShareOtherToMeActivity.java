package com.ralterio.camera.activity.personal;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** A device shared with this account (extras device_id, device_sn, device_name, tipcome). */
public class ShareOtherToMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_share_other));
    }
}
