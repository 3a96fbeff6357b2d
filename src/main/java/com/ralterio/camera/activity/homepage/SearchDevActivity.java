/*
 * Shows the base screen with only the search title set; onCreate adds no content view, list or
 * listener of its own.
 */
package com.ralterio.camera.activity.homepage;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Device search (the home title bar's search button). */
public class SearchDevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_search_dev));
    }
}
