/*
 * Draws 27 index labels (A-Z and #) in equal vertical cells and maps the touch position to a cell.
 * While the finger moves, each change of cell updates choose, tells the listener and shows the
 * letter in the optional overlay TextView. Lifting or cancelling clears the choice and hides the
 * overlay, and every touch redraws so the chosen letter is highlighted.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z letter picker beside a sorted list: touching a letter shows it in the overlay TextView
 * and tells the listener.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 when no touch is active.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // The font is capped by both the cell height and the bar width, so letters neither overlap
        // nor overflow.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            // The baseline sits 0.8 of the way down each cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, each of the 27 cells is 20 px, so y 45 gives 2.25, truncated to 2,
        // which is "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) textDialog.setVisibility(View.INVISIBLE);
        } else if (index >= 0 && index < LETTERS.length && index != choose) {
            choose = index;
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consumes every event so the move and up events keep arriving.
        return true;
    }
}
