package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ralterio.camera.R;

/** The live view's cruise tab: the live screen only shows or hides it, so it holds its tip. */
public class Tab_CuriseView extends TextView {
    public Tab_CuriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.views_cruise_tip);
    }
}
