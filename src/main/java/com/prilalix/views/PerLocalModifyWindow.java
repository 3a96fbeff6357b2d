package com.prilalix.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralterio.camera.R;

/**
 * The bottom bar shown while preset points are being selected: its delete button asks the listener
 * to delete the selection; closing it ends the selection.
 */
public class PerLocalModifyWindow extends PopupWindow {
    private OnPerPointDelLinstener linstener;

    public interface OnPerPointDelLinstener {
        void onDelPerPoint();

        void onPerPointPopDismiss();
    }

    public PerLocalModifyWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_per_local_modify, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        getContentView().findViewById(R.id.tv_del_per_point).setOnClickListener(v -> {
            if (linstener != null) linstener.onDelPerPoint();
        });
        setOnDismissListener(() -> {
            if (linstener != null) linstener.onPerPointPopDismiss();
        });
    }

    public void setOnPerPointDelLinstener(OnPerPointDelLinstener linstener) {
        this.linstener = linstener;
    }
}
