/*
 * Shows the video-encryption screen with its title from screens2_video_encrypt; onCreate does
 * nothing else.
 */
package com.ralterio.camera.activity.devconfiguration;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** A device's video encryption (extra deviceBean). */
public class VideoEncryptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_video_encrypt));
    }
}
