/*
 * A focusable popup of three quality entries whose position in IDS is the stream code. A click
 * marks that entry, dismisses and reports the code, and setStreamCode marks the current one from
 * outside. The content is measured once in the constructor so callers can read its size before
 * showing it.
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

/** The stream quality picker above the live view: 2 super HD, 0 HD, 1 fluent; the current one is marked. */
public class StreamCodeSwitchPopWindow extends PopupWindow {
    /**
     * Position is the code: 0 HD, 1 fluent, 2 super HD.
     */
    private static final int[] IDS = {R.id.tv_stream_hd, R.id.tv_stream_fluent, R.id.tv_stream_super};
    private final View content;
    private OnStreamCodeChangedListener listener;

    public interface OnStreamCodeChangedListener {
        void onStreamCodeChanged(int streamCode);
    }

    public StreamCodeSwitchPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_stream_code_switch, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content = getContentView();
        // A semi-transparent black background; with outside-touchable set, a tap outside closes
        // the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
        setOutsideTouchable(true);
        for (int code = 0; code < IDS.length; code++) {
            final int c = code;
            content.findViewById(IDS[code]).setOnClickListener(v -> {
                setStreamCode(c);
                dismiss();
                if (listener != null) listener.onStreamCodeChanged(c);
            });
        }
        // Measuring without bounds here gives getPopupWidth and getPopupHeight usable values
        // before the popup is ever shown, e.g. to offset it above an anchor.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public void setStreamCode(int streamCode) {
        // Only the matching entry turns blue; a code outside 0-2 leaves all entries white.
        for (int code = 0; code < IDS.length; code++) {
            ((TextView) content.findViewById(IDS[code])).setTextColor(code == streamCode ? Color.parseColor("#1E88E5") : Color.WHITE);
        }
    }

    public void setOnStreamCodeChangedListener(OnStreamCodeChangedListener listener) {
        this.listener = listener;
    }

    public int getPopupWidth() {
        return content.getMeasuredWidth();
    }

    public int getPopupHeight() {
        return content.getMeasuredHeight();
    }
}
