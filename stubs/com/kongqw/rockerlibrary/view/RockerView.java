// Replacement for the joystick library com.kongqw.rockerlibrary (not served): a round pad with a
// knob that follows the finger and reports the direction it points to, and the centre on release.
package com.kongqw.rockerlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerView extends View {
    public enum Direction { DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float knobX, knobY;
    private Direction current = Direction.DIRECTION_CENTER;
    private OnShakeListener listener;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx + knobX, cy + knobY, r / 3, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 2 / 3;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStart();
                // fall through
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - cx, dy = e.getY() - cy, d = (float) Math.hypot(dx, dy);
                float scale = d > r ? r / d : 1;
                knobX = dx * scale;
                knobY = dy * scale;
                report(d < r / 4 ? Direction.DIRECTION_CENTER : Math.abs(dx) > Math.abs(dy)
                        ? (dx < 0 ? Direction.DIRECTION_LEFT : Direction.DIRECTION_RIGHT)
                        : (dy < 0 ? Direction.DIRECTION_UP : Direction.DIRECTION_DOWN));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = 0;
                report(Direction.DIRECTION_CENTER);
                if (listener != null) listener.onFinish();
                break;
        }
        invalidate();
        return true;
    }

    private void report(Direction direction) {
        if (direction == current) return;
        current = direction;
        if (listener != null) listener.direction(direction);
    }
}
