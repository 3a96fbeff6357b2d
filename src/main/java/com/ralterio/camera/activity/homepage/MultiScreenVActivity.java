package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Several devices' live views at once (the home title bar's multi-screen button). */
public class MultiScreenVActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_multi_screen));
    }
}
