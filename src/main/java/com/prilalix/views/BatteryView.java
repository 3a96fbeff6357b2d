/*
 * Draws a battery outline with a terminal nub on the right and a fill bar whose width follows a
 * 0-100 level. setPower clamps and stores the level and charging flag, then invalidates, and
 * onDraw derives all sizes from the view size.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A battery icon filled to the power level: blue while charging, red at 20 % and below, else green. */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;
    private boolean charging;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power, boolean charging) {
        // Clamped so the fill stays inside the body: 130 becomes 100, -5 becomes 0.
        this.power = Math.max(0, Math.min(100, power));
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), head = w / 10f, stroke = Math.max(1f, h / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // Inset by half the stroke so the whole outline stroke lies inside the view.
        canvas.drawRect(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h / 3, w, h * 2 / 3, paint);
        paint.setColor(charging ? Color.rgb(30, 136, 229) : power <= 20 ? Color.RED : Color.rgb(67, 160, 71));
        // The fill sits 1.5 strokes inside the outline; with w 100 and h 50 (head 10, stroke 5)
        // and power 50 it spans x 7.5 to 45.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (w - head - stroke * 3) * power / 100f, h - stroke * 1.5f, paint);
    }
}
