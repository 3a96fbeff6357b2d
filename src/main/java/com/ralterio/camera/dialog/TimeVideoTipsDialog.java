/*
 * Reuses the two-button alert layout as a one-button notice: the time-lapse title and message are
 * set, the negative button is taken out, and the positive button, labelled OK, only dismisses.
 */
package com.ralterio.camera.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ralterio.camera.R;

/** Tells the user that a time-lapse video has been made. */
public class TimeVideoTipsDialog extends AppCompatDialog {
    public TimeVideoTipsDialog(Context context) {
        super(context);
        setContentView(R.layout.rule_alert_dialog);
        ((TextView) findViewById(R.id.rule_alert_title)).setText(R.string.time_video_tip_title);
        ((TextView) findViewById(R.id.rule_alert_msg)).setText(R.string.time_video_tip_msg);
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        findViewById(R.id.rule_alert_negative).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.rule_alert_positive);
        ok.setText(R.string.dialog_ok);
        ok.setOnClickListener(v -> dismiss());
    }
}
