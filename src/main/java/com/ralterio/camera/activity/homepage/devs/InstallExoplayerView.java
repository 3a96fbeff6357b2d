package com.ralterio.camera.activity.homepage.devs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralterio.camera.R;

/** The install guide that the home page shows while the account has no device; no guide video can be had, so its place holds the line that says so. */
public class InstallExoplayerView extends FrameLayout {

    public InstallExoplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tip = new TextView(context);
        tip.setText(R.string.tv_no_device);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No video plays, so there is nothing to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void releasePlayer() {
    }
}
