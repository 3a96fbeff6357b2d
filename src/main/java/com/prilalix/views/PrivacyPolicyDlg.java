/*
 * A consent dialog that cannot be cancelled, with two link texts and two buttons. Link taps only
 * notify the listener and keep the dialog up. Refuse and agree close it first and then report the
 * choice, so apart from code calling dismiss these buttons are the only way out.
 */
package com.prilalix.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralterio.camera.R;

/**
 * The privacy consent dialog: links to the privacy policy and the user agreement, and refuse /
 * agree buttons. It can only be left through one of the two buttons.
 */
public class PrivacyPolicyDlg extends Dialog {
    private OnPrivacyPolicyLinstener linstener;

    public interface OnPrivacyPolicyLinstener {
        void onGotoPrivacyPolicy();

        void onGotoUserAgreement();

        void onPrivacyPolicyCancel();

        void onPrivacyPolicyOk();
    }

    public PrivacyPolicyDlg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        // Blocks the back key and outside taps, so the user has to pick refuse or agree.
        setCancelable(false);
        findViewById(R.id.tv_privacy_link).setOnClickListener(v -> {
            if (linstener != null) linstener.onGotoPrivacyPolicy();
        });
        findViewById(R.id.tv_agreement_link).setOnClickListener(v -> {
            if (linstener != null) linstener.onGotoUserAgreement();
        });
        findViewById(R.id.btn_privacy_refuse).setOnClickListener(v -> {
            // Closed before the callback; agree below does the same.
            dismiss();
            if (linstener != null) linstener.onPrivacyPolicyCancel();
        });
        findViewById(R.id.btn_privacy_agree).setOnClickListener(v -> {
            dismiss();
            if (linstener != null) linstener.onPrivacyPolicyOk();
        });
    }

    public void setOnPrivacyPolicyLinstener(OnPrivacyPolicyLinstener linstener) {
        this.linstener = linstener;
    }
}
