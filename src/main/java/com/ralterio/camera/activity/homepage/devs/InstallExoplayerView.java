package com.ralterio.camera.activity.homepage.devs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralterio.camera.R;

/** The home page's view for an account with no devices: the install guide (no guide video ships here). */
public class InstallExoplayerView extends FrameLayout {

    public InstallExoplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText(R.string.tv_no_device);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void releasePlayer() {
    }
}
