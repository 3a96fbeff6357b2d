/*
 * A popup menu with three list-mode entries and two action entries. Each mode entry's position in
 * MODE_IDS is its mode number; clicking one dismisses, saves that number under HOME_DEV_MODEL and
 * notifies the listener, while the two other entries only dismiss and notify. showAsDropDown reads
 * the saved mode back to highlight it, so the stored value, not the listener, decides which entry
 * is marked.
 */
package com.prilalix.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralterio.camera.R;
import com.ralterio.camera.utils.MMKVUtil;

/**
 * The home page's "more" menu: the device list mode (0 cards, 1 list, 2 grid, kept under
 * HOME_DEV_MODEL), the labels page and the sort page.
 */
public class CamDropdownListPopWindow extends PopupWindow {
    /**
     * Order matters: positions 0, 1 and 2 are the mode numbers stored and passed to
     * onListModelChanged.
     */
    private static final int[] MODE_IDS = {R.id.tv_mode_card, R.id.tv_mode_list, R.id.tv_mode_grid};
    private OnListModelChangedListener listener;

    public interface OnListModelChangedListener {
        void onListModelChanged(int modle);

        void onSetLables();

        void onSetDevicesSort();
    }

    public CamDropdownListPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_cam_dropdown_list, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets a tap outside the menu dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View v = getContentView();
        for (int mode = 0; mode < MODE_IDS.length; mode++) {
            // A copy of the loop index that the click lambda can capture.
            final int m = mode;
            v.findViewById(MODE_IDS[mode]).setOnClickListener(view -> {
                dismiss();
                // Saved before the listener runs, so a listener reading HOME_DEV_MODEL already
                // sees the new mode.
                MMKVUtil.putInt("HOME_DEV_MODEL", m);
                if (listener != null) listener.onListModelChanged(m);
            });
        }
        v.findViewById(R.id.tv_set_lables).setOnClickListener(view -> {
            dismiss();
            if (listener != null) listener.onSetLables();
        });
        v.findViewById(R.id.tv_devices_sort).setOnClickListener(view -> {
            dismiss();
            if (listener != null) listener.onSetDevicesSort();
        });
    }

    public void setOnListModelChangedListener(OnListModelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Falls back to 0 (cards) when nothing has been saved; a stored value outside 0-2 leaves
        // every entry grey.
        int current = MMKVUtil.getInt("HOME_DEV_MODEL", 0);
        for (int mode = 0; mode < MODE_IDS.length; mode++) {
            ((TextView) getContentView().findViewById(MODE_IDS[mode])).setTextColor(mode == current ? Color.parseColor("#1E88E5") : Color.DKGRAY);
        }
        super.showAsDropDown(anchor);
    }
}
