/*
 * A dialog that shows the signal of the newest Wi-Fi reading given to setData and offers two ways
 * to close. "Don't remind" stores "off" under the device's serial before it dismisses the dialog.
 * OK only dismisses.
 */
package com.prilalix.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ralterio.camera.R;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.util.List;

/**
 * The live view's weak Wi-Fi warning: shows the device's latest signal reading; "don't remind"
 * turns the warning off for this device (devWifiSignal/sn = "off").
 */
public class WifiDialog extends Dialog {
    private final TextView tvSignal;

    public WifiDialog(Context context, String sn) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wifi);
        tvSignal = findViewById(R.id.tv_wifi_signal);
        findViewById(R.id.btn_wifi_ok).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_wifi_no_remind).setOnClickListener(v -> {
            SharedPreferUtils.write("devWifiSignal", sn, "off");
            dismiss();
        });
    }

    public void setData(List<WifiSignBean> list) {
        // Only the last entry is read. A null or empty list, or a last entry without params,
        // leaves the text unchanged.
        if (list == null || list.isEmpty() || list.get(list.size() - 1).getParams() == null) return;
        int signal = list.get(list.size() - 1).getParams().getWifiSignal();
        tvSignal.setText(getContext().getString(R.string.views_wifi_weak, signal));
    }
}
