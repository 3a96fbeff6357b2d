/*
 * Draws a three-quarter ring gauge for a value from 0 to 500: a grey track, a coloured arc whose
 * sweep follows the value, and the rounded value as text in the centre. setCurrentValues stores
 * the number and invalidates, and onDraw recomputes all geometry from the current size each time.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A 270-degree gauge of a sensor value (0 to 500, e.g. PM2.5) with the value in its middle. */
public class ArcProgressBar extends View {
    /**
     * Full-scale value; the sweep is 270 * value / MAX, so 100 gives 54 degrees.
     */
    private static final float MAX = 500f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentValues;

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValues(float values) {
        currentValues = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // Android angles run clockwise from three o'clock, so starting at 135 and sweeping 270
        // leaves the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        // The colour uses the unclamped value: above 150 red, above 75 orange, else green.
        paint.setColor(currentValues > 150 ? Color.RED : currentValues > 75 ? Color.rgb(255, 152, 0) : Color.rgb(67, 160, 71));
        canvas.drawArc(oval, 135, 270 * Math.max(0f, Math.min(currentValues, MAX)) / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(oval.height() / 4);
        // The baseline is moved down by a third of the text size so the digits sit near the
        // centre; the text is the unclamped rounded value, so 620 prints "620" over a full arc.
        canvas.drawText(String.valueOf(Math.round(currentValues)), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
