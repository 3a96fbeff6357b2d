package com.ralterio.camera.modules.person.picture;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** The album's local pictures and videos, by date; enableSelect is on while the user picks items. */
public class PicActivity extends BaseActivity {
    public static boolean enableSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_pictures));
    }
}
