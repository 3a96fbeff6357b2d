/*
 * Shows a two-button choice dialog on the shared rule_alert_dialog layout and reports the choice
 * through OnCallback. The constructor sets the title and button texts and wires the clicks.
 * setAccount must be called before showing to fill the message; otherwise the message keeps
 * whatever text the layout gives it.
 */
package com.ralterio.camera.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ralterio.camera.R;

/** The account signing in differs from the one last used on this phone: the user picks one. */
public class CoutryOneKeyDiffDialog extends AppCompatDialog {
    public interface OnCallback {
        void onCurrentAccount();

        void onLastAccount();
    }

    private final TextView tvMsg;

    /**
     * callback is used only inside the click handlers, so a null callback fails when a button is
     * pressed, not here.
     */
    public CoutryOneKeyDiffDialog(Context context, OnCallback callback) {
        super(context);
        setContentView(R.layout.rule_alert_dialog);
        TextView title = findViewById(R.id.rule_alert_title);
        title.setText(R.string.one_key_diff_title);
        tvMsg = findViewById(R.id.rule_alert_msg);
        TextView btnLast = findViewById(R.id.rule_alert_negative);
        TextView btnCurrent = findViewById(R.id.rule_alert_positive);
        btnLast.setText(R.string.one_key_diff_last);
        btnCurrent.setText(R.string.one_key_diff_current);
        // Dismisses before calling back, so the dialog is already closed if the callback opens
        // another screen or throws.
        btnLast.setOnClickListener(v -> {
            dismiss();
            callback.onLastAccount();
        });
        btnCurrent.setOnClickListener(v -> {
            dismiss();
            callback.onCurrentAccount();
        });
    }

    /**
     * Fills the message format with last first and current second, so argument order must match
     * the string's placeholders.
     */
    public void setAccount(String last, String current) {
        tvMsg.setText(getContext().getString(R.string.one_key_diff_msg, last, current));
    }
}
