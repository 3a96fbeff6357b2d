/*
 * Activity that only sets its title bar to the local video string after the base activity's
 * onCreate; it builds no content of its own.
 */
package com.ralterio.camera.modules.person.picture;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** A local video of the album (extra itmeData). */
public class LocalJCVedioPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_local_video));
    }
}
