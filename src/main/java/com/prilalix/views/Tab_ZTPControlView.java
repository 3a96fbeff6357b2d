/*
 * Turns presses on its buttons into PTZ commands for one listener. Each of the four direction
 * buttons calls onZTPStart and then sends its direction on touch down, and sends the centre
 * direction on up or cancel, so the camera turns only while a button is held. The zoom buttons
 * send fixed factors, 1.25 and 0.8. These are reciprocals, so one press of each returns to the
 * starting scale. After onDestroy the listener is null and every button does nothing.
 */
package com.prilalix.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.kongqw.rockerlibrary.view.RockerView;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;

/**
 * The live view's PTZ tab: hold a direction to turn the camera (released = centre), zoom in and
 * out, collect the current view as a preset point, and reset the angle.
 */
public class Tab_ZTPControlView extends LinearLayout {
    private OnZTPControlLinstener linstener;
    private DevicesBean device;

    public interface OnZTPControlLinstener {
        void onZTPStart();

        void onCollection();

        void onZoom(float ds);

        void onResetAngle();

        void onZTPControl(RockerView.Direction dir);
    }

    public Tab_ZTPControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tab_ztp_control, this, true);
        direction(R.id.btn_ptz_up, RockerView.Direction.DIRECTION_UP);
        direction(R.id.btn_ptz_down, RockerView.Direction.DIRECTION_DOWN);
        direction(R.id.btn_ptz_left, RockerView.Direction.DIRECTION_LEFT);
        direction(R.id.btn_ptz_right, RockerView.Direction.DIRECTION_RIGHT);
        findViewById(R.id.btn_ptz_zoom_in).setOnClickListener(v -> {
            if (linstener != null) linstener.onZoom(1.25f);
        });
        findViewById(R.id.btn_ptz_zoom_out).setOnClickListener(v -> {
            if (linstener != null) linstener.onZoom(0.8f);
        });
        findViewById(R.id.btn_ptz_collection).setOnClickListener(v -> {
            if (linstener != null) linstener.onCollection();
        });
        findViewById(R.id.btn_ptz_reset).setOnClickListener(v -> {
            if (linstener != null) linstener.onResetAngle();
        });
    }

    /**
     * Gives one button the hold-to-move touch handling described above.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void direction(int id, RockerView.Direction dir) {
        findViewById(id).setOnTouchListener((v, e) -> {
            // With no listener set, nothing is sent.
            if (linstener == null) return false;
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                linstener.onZTPStart();
                linstener.onZTPControl(dir);
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                linstener.onZTPControl(RockerView.Direction.DIRECTION_CENTER);
            }
            // Returning false lets the button's own touch handling run as well.
            return false;
        });
    }

    public void setOnZTPControlLinstener(OnZTPControlLinstener linstener) {
        this.linstener = linstener;
    }

    public void setDeviceInfo(DevicesBean device) {
        this.device = device;
    }

    public void onDestroy() {
        linstener = null;
        device = null;
    }
}
