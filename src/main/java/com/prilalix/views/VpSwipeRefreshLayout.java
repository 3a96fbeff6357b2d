/*
 * Decides for each gesture whether a drag belongs to the pager or to the refresh layout. On down
 * it records the start point and clears the mark. A move whose horizontal distance passes the
 * touch slop and exceeds the vertical distance marks the gesture as the pager's, and interception
 * is then refused until up or cancel.
 */
package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around a horizontal pager: a mainly sideways drag is left to the pager
 * instead of starting a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean pagerDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked sideways it stays with the pager, even if it later
                // turns vertical.
                if (pagerDragging) return false;
                float dx = Math.abs(ev.getX() - startX);
                // Example with a slop of 16 px: dx 20 and dy 10 go to the pager, while dx 20 and
                // dy 30 fall through to SwipeRefreshLayout, which may start a refresh.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    pagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerDragging = false;
                break;
        }
        // Down events and moves that are not sideways still reach SwipeRefreshLayout, so it can
        // track a vertical pull.
        return super.onInterceptTouchEvent(ev);
    }
}
