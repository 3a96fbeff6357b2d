/*
 * Wraps a platform Dialog built from a layout. builder must be called first, since it creates the
 * dialog and finds the views that every setter writes to. It hides the title and both buttons, so
 * only the parts a setter fills in appear. Each button setter shows its button and wires a click
 * that dismisses the dialog before calling the listener; show then displays the result.
 */
package com.ralterio.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralterio.camera.R;

/** The app's alert dialog: a title, a message and up to two buttons, set up by a builder chain. */
public class RuleAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public RuleAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling builder again makes a fresh dialog and view set, discarding earlier settings.
     */
    public RuleAlertDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.rule_alert_dialog);
        tvTitle = dialog.findViewById(R.id.rule_alert_title);
        tvMsg = dialog.findViewById(R.id.rule_alert_msg);
        btnNeg = dialog.findViewById(R.id.rule_alert_negative);
        btnPos = dialog.findViewById(R.id.rule_alert_positive);
        // The message view keeps the visibility its layout gives it.
        tvTitle.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        return this;
    }

    public RuleAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public RuleAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /** A Gravity value for the message text. */
    public RuleAlertDialog setMsgAlignStyle(int gravity) {
        tvMsg.setGravity(gravity);
        return this;
    }

    public RuleAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public RuleAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    private void button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The dialog is dismissed before the listener runs, and a null listener still just closes
        // it.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public RuleAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        button(btnPos, text, listener);
        return this;
    }

    public RuleAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        button(btnNeg, text, listener);
        return this;
    }

    public RuleAlertDialog setNegativeBtnColor(int color) {
        btnNeg.setTextColor(color);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // False before builder as well as when hidden, since the dialog is only created there.
        return dialog != null && dialog.isShowing();
    }
}
