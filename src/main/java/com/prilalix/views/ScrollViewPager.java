/*
 * A ViewPager that checks a static flag on every touch event. While the flag is false it neither
 * intercepts nor consumes touches, so child views still get them and the pages stay put.
 */
package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralterio.camera.utils.Constants;

/** The home pager: swiping between pages is off while Constants.ViewPager_ScrollEnable is false. */
public class ScrollViewPager extends ViewPager {
    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuit skips the superclass entirely while swiping is disabled.
        return Constants.ViewPager_ScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return Constants.ViewPager_ScrollEnable && super.onTouchEvent(ev);
    }
}
