/*
 * Fills the shared two-button alert layout with the notification reminder's title, message and
 * button texts. Cancel only dismisses; Open dismisses and then launches the system screen for this
 * app's notification settings, naming the app by its package.
 */
package com.ralterio.camera.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ralterio.camera.R;

/** Asks the user to turn on the app's notifications, and opens their settings page. */
public class NotificationReminderDialog extends AppCompatDialog {
    public NotificationReminderDialog(Context context) {
        super(context);
        setContentView(R.layout.rule_alert_dialog);
        ((TextView) findViewById(R.id.rule_alert_title)).setText(R.string.notification_reminder_title);
        ((TextView) findViewById(R.id.rule_alert_msg)).setText(R.string.notification_reminder_msg);
        TextView cancel = findViewById(R.id.rule_alert_negative);
        TextView open = findViewById(R.id.rule_alert_positive);
        cancel.setText(R.string.dialog_cancel);
        open.setText(R.string.notification_reminder_open);
        cancel.setOnClickListener(v -> dismiss());
        open.setOnClickListener(v -> {
            dismiss();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's context is not
            // an Activity.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
    }
}
