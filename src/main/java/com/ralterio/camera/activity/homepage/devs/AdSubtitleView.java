package com.ralterio.camera.activity.homepage.devs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The home page's scrolling subtitle line: a marquee that stops and restarts with the page. */
public class AdSubtitleView extends AppCompatTextView {

    public AdSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setStopScoll() {
        setSelected(false);
    }

    public void setRestartScoll() {
        setSelected(true);
    }
}
