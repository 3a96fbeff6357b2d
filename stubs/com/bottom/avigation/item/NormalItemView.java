// Replacement for the bottom navigation library com.bottom.avigation (not served): a tab with an
// icon and a title in a checked and an unchecked state, and a message badge (a number or a dot)
// that, once a drag listener is set, can be long-pressed and dragged away to clear it.
package com.bottom.avigation.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bottom.avigation.dragbubble.DragListener;

public class NormalItemView extends FrameLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private int defaultDrawable, checkedDrawable, defaultColor = Color.GRAY, checkedColor = Color.BLACK;
    private boolean checked, dragging;
    private float downX, downY;

    public NormalItemView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(12);
        column.addView(icon);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(8 * dp);
        badge.setBackground(red);
        badge.setMinWidth((int) (16 * dp));
        badge.setMinHeight((int) (16 * dp));
        badge.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = (int) (24 * dp);
        lp.topMargin = (int) (2 * dp);
        addView(badge, lp);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String titleText) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(titleText);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        setChecked(checked);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedColor : defaultColor);
    }

    public void setMessageNumber(int number) {
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
        badge.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setHasMessage(boolean hasMessage) {
        badge.setText("");
        badge.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    /** Puts a dragged badge back in its place. */
    public void restoreLocation() {
        dragging = false;
        badge.setTranslationX(0);
        badge.setTranslationY(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setDragListener(int index, DragListener listener) {
        badge.setOnLongClickListener(v -> {
            dragging = true;
            listener.onLongClick(index);
            return true;
        });
        badge.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getRawX();
                downY = e.getRawY();
            }
            if (!dragging) return false;
            float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                v.setTranslationX(dx);
                v.setTranslationY(dy);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                boolean away = Math.hypot(dx, dy) > 3 * v.getHeight();
                restoreLocation();
                if (away) {
                    v.setVisibility(View.GONE);
                    listener.onDragFinished();
                }
            }
            return true;
        });
    }
}
