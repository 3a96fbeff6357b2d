/*
 * Keeps the running multi-device adding screen in a static field so another adding step can reach
 * and finish it.
 */
package com.ralterio.camera.activity.adddev;

import android.os.Bundle;

import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;

/** Adding several devices at once. The next adding step finishes it through getInstance(). */
public class AddMultiDevActivity extends BaseActivity {
    private static AddMultiDevActivity instance;

    public static AddMultiDevActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setTvTitle(getString(R.string.screens2_add_multi_dev));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the field; clearing it without this check
        // would lose that newer screen.
        if (instance == this) {
            instance = null;
        }
    }
}
