/*
 * Builds an update prompt from a layout that cannot be cancelled. builder creates the dialog and
 * wires both buttons, each dismissing the dialog before telling the listener. The listener may be
 * set before or after builder, because the clicks read the field when tapped. The version text
 * goes through a format string resource, and setCancelGone removes the only button that leads to
 * onCancel.
 */
package com.ralterio.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralterio.camera.R;

/** Offers a new app version with its change log; a forced update hides the cancel button. */
public class UpDateTipDialog {
    public interface OnUpDateClickListener {
        void onCancel();

        void onUploadOk();
    }

    private final Context context;
    private Dialog dialog;
    private TextView tvVersion;
    private TextView tvLog;
    private TextView btnCancel;
    private OnUpDateClickListener listener;

    public UpDateTipDialog(Context context) {
        this.context = context;
    }

    public UpDateTipDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.up_date_tip_dialog);
        // Back and outside touches do not close the dialog, so the user has to pick a button.
        dialog.setCancelable(false);
        tvVersion = dialog.findViewById(R.id.update_tip_version);
        tvLog = dialog.findViewById(R.id.update_tip_log);
        btnCancel = dialog.findViewById(R.id.update_tip_cancel);
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.findViewById(R.id.update_tip_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onUploadOk();
            }
        });
        return this;
    }

    public UpDateTipDialog setOnUpDateClickListener(OnUpDateClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setVersionName(String version) {
        // The version is placed into the update_tip_version format string rather than shown raw.
        tvVersion.setText(context.getString(R.string.update_tip_version, version));
    }

    public void setLogInfo(String log) {
        tvLog.setText(log);
    }

    /** No cancel: the update is required. */
    public void setCancelGone() {
        btnCancel.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
