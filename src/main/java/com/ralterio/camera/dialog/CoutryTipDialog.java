/*
 * Presents an area choice on the rule_alert_dialog layout and reports the pressed button through
 * OnSuccCallback. Area names start empty and are set by setSeverDataLogin. That call rewrites both
 * the message and the button labels. Showing the dialog before calling it leaves the names blank
 * in both button labels.
 */
package com.ralterio.camera.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ralterio.camera.R;
import com.ralterio.camera.bean.CountryCodeBean;

/**
 * The account last logged in from another area than the one this phone uses: the user logs in
 * with the account's area (onOldLoginDomainSate) or with the phone's (onLoginDomainSucc).
 */
public class CoutryTipDialog extends AppCompatDialog {
    public interface OnSuccCallback {
        void onLoginDomainSucc();

        void onOldLoginDomainSate();

        void onSucc(CountryCodeBean.AreasBean bean);
    }

    private final TextView tvMsg;
    private final TextView btnOld;
    private final TextView btnCurrent;
    /**
     * Starts empty so the setBtnTxt call in the constructor formats a name argument that is never
     * null.
     */
    private String serverName = "";
    private String localName = "";

    public CoutryTipDialog(Context context, int type, OnSuccCallback callback) {
        super(context);
        setContentView(R.layout.rule_alert_dialog);
        TextView title = findViewById(R.id.rule_alert_title);
        title.setText(R.string.coutry_tip_title);
        tvMsg = findViewById(R.id.rule_alert_msg);
        btnOld = findViewById(R.id.rule_alert_negative);
        btnCurrent = findViewById(R.id.rule_alert_positive);
        btnOld.setOnClickListener(v -> {
            dismiss();
            callback.onOldLoginDomainSate();
        });
        btnCurrent.setOnClickListener(v -> {
            dismiss();
            callback.onLoginDomainSucc();
        });
        // Runs once at construction with empty names; setSeverDataLogin runs it again after real
        // names arrive.
        setBtnTxt();
    }

    /** Names both areas on the buttons. */
    public void setBtnTxt() {
        btnOld.setText(getContext().getString(R.string.coutry_tip_login_in, serverName));
        btnCurrent.setText(getContext().getString(R.string.coutry_tip_login_in, localName));
    }

    public void setSeverDataLogin(String serverName, String localName) {
        // Null names become empty, because formatting a null with the string's placeholders would
        // print the word null in the message and labels.
        this.serverName = serverName == null ? "" : serverName;
        this.localName = localName == null ? "" : localName;
        tvMsg.setText(getContext().getString(R.string.coutry_tip_msg, this.serverName, this.localName));
        setBtnTxt();
    }
}
