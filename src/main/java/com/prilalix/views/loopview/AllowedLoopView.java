/*
 * A wheel drawn by hand. Items are two text heights apart and centred on the selected index,
 * shifted by the live drag offset. On release, touch movement becomes a row count: a tap jumps to
 * the row tapped, and a drag moves against the finger. select clamps the target, searches outward
 * for the nearest allowed item, and notifies only when the selection changes. The view asks for a
 * height of visibleCount rows.
 */
package com.prilalix.views.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: drag the list up or down and the item on the middle line is selected. Items
 * ending in "-NOT" are shown greyed without the suffix and can't be chosen: a drag that ends on
 * one settles on the nearest allowed item.
 */
public class AllowedLoopView extends View {
    private static final String NOT = "-NOT";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int visibleCount = 5;
    private int selected;
    /**
     * offset is the current drag distance in pixels and is added to every row's y; it is zero at
     * rest. downY is where the touch began.
     */
    private float offset, downY;
    private OnItemSelectedListener listener;

    public AllowedLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Keeps the index inside the new list; an empty list gives max(0, min(selected, -1)) = 0.
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        // Only negative positions are clamped here.
        selected = Math.max(0, position);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selected;
    }

    private float itemHeight() {
        // For example, 16 sp at density 2 gives 32 px text and 64 px rows.
        return paint.getTextSize() * 2;
    }

    private boolean allowed(int i) {
        String s = items.get(i);
        return s == null || !s.endsWith(NOT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 rows of 64 px ask for 320 px; resolveSize then applies the parent's
        // limit.
        int h = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, paint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, paint);
        for (int i = 0; i < items.size(); i++) {
            // Item i sits (i - selected) rows from the centre, plus the offset; with selected 3, i
            // 5, rows of 64 and offset -20, it is drawn 108 px below the centre.
            float y = centerY + (i - selected) * ih + offset;
            // Rows more than one row outside the view are skipped.
            if (y < -ih || y > getHeight() + ih) continue;
            String s = items.get(i) == null ? "" : items.get(i);
            boolean ok = allowed(i);
            // Black is used only for the selected item at rest; during a drag every allowed item
            // is grey.
            paint.setColor(!ok ? Color.LTGRAY : i == selected && offset == 0 ? Color.BLACK : Color.GRAY);
            // Moving the baseline down by a third of the text size puts the glyphs near the row's
            // centre; disallowed text is drawn without its suffix.
            canvas.drawText(ok ? s : s.substring(0, s.length() - NOT.length()), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Keeps parent views from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getY() - downY;
                // A tap (no drag) picks the item tapped; a drag moves by the rows dragged.
                int rows = Math.abs(moved) < itemHeight() / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight())
                        : -Math.round(moved / itemHeight());
                offset = 0;
                select(selected + rows);
                break;
        }
        return true;
    }

    private void select(int target) {
        if (items.isEmpty()) return;
        target = Math.max(0, Math.min(target, items.size() - 1));
        // dir points back toward the old selection: when moving to a higher index, the first try
        // at each distance is the lower neighbour.
        int dir = target > selected ? -1 : 1;
        int pick = -1;
        // d = 0 tests the target itself, and the loop stops at the first allowed index. If no item
        // is allowed, pick stays -1.
        for (int d = 0; d < items.size() && pick < 0; d++) {
            // Example: items 0 to 4, with 2 and 3 not allowed, selected 0, target 3. d = 0 tries
            // 3; d = 1 tries 2 and then 4, so 4 is picked.
            int[] tries = {target + dir * d, target - dir * d};
            for (int i : tries) {
                if (i >= 0 && i < items.size() && allowed(i)) {
                    pick = i;
                    break;
                }
            }
        }
        // Redraws even when the selection is unchanged, so the reset offset puts the wheel back at
        // rest.
        invalidate();
        // No callback is made when nothing is allowed or when the pick equals the current item.
        if (pick < 0 || pick == selected) return;
        selected = pick;
        if (listener != null) listener.onItemSelected(pick);
    }
}
