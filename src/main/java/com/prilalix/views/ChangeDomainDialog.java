/*
 * A title-less dialog that shows the given login area code and takes a data-centre name; Cancel
 * only closes, OK passes the trimmed name on.
 */
package com.prilalix.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralterio.camera.R;

/**
 * The hidden data-centre switch: shows the current area code, takes the name of another data
 * centre and hands it to the listener.
 */
public class ChangeDomainDialog extends Dialog {

    public interface OnDomainChangedListener {
        void onDomainChanged(String domainName);
    }

    public ChangeDomainDialog(Context context, String logincode, OnDomainChangedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_domain);
        ((TextView) findViewById(R.id.tv_domain_code)).setText(context.getString(R.string.views_domain_current, logincode));
        EditText etDomain = findViewById(R.id.et_domain);
        findViewById(R.id.btn_domain_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_domain_ok).setOnClickListener(v -> {
            String name = etDomain.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open and calls nothing.
            if (TextUtils.isEmpty(name)) return;
            // The dialog is closed before the listener runs.
            dismiss();
            if (listener != null) listener.onDomainChanged(name);
        });
    }
}
