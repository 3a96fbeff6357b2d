package com.ralterio.camera.activity.personal;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Sharing an own device with friends (extras deviceId, tipcome, device). */
public class ShareMeToFriendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_share_me));
    }
}
