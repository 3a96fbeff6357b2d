/*
 * Shows only the base title bar with its title.
 */
package com.ralterio.camera.activity.personal;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Time-lapse videos, opened from a time-lapse push. */
public class TimeVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTvTitle builds the base layout, and no setView follows, so the content area stays
        // empty.
        setTvTitle(getString(R.string.screens2_time_video));
    }
}
