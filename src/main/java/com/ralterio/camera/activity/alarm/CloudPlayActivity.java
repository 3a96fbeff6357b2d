package com.ralterio.camera.activity.alarm;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.bean.PushInfoBean;

/** The cloud playback of an alarm, opened from an alarm push (extra push_info). */
public class CloudPlayActivity extends BaseActivity {
    private static CloudPlayActivity instance;
    private PushInfoBean pushInfo;

    public static CloudPlayActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        pushInfo = (PushInfoBean) getIntent().getSerializableExtra("push_info");
        setTvTitle(getString(R.string.screens2_cloud_play));
    }

    /** The share of device sn ended: for the alarm's device, a notice whose button closes this screen. */
    public void shareDue(String sn) {
        if (pushInfo != null && sn != null && sn.equals(pushInfo.getDeviceSn())) {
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
