/*
 * A horizontal row built in code: a title TextView filled from the layout's android:text and a
 * right-hand TextView updated by setRightText.
 */
package com.prilalix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: its title from android:text in the layout, its value on the right (setRightText). */
public class SettingItemView extends LinearLayout {
    private final TextView rightText;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        // Index 0 refers to android.R.attr.text, the only attribute requested.
        title.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 makes the title take the free space and pushes the value to the
        // right end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        addView(rightText);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
