/*
 * A title-less one-field input dialog. The title falls back to a default string when empty, the
 * hint comes from the argument, and setContent can prefill the field. OK hands the trimmed text to
 * the listener; Cancel only closes.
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
 * A one-field input dialog (e.g. a device's new name): title, hint and content as given; OK hands
 * the trimmed text to the listener.
 */
public class CustomDialog extends Dialog {
    private final EditText etContent;

    public interface OnContentListener {
        void onContent(String content);
    }

    public CustomDialog(Context context, String title, String type, String hint, OnContentListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        TextView tvTitle = findViewById(R.id.tv_custom_title);
        tvTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.views_input_title) : title);
        etContent = findViewById(R.id.et_custom_content);
        etContent.setHint(hint);
        findViewById(R.id.btn_custom_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_custom_ok).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // An empty or blank entry keeps the dialog open and makes no callback.
            if (TextUtils.isEmpty(content)) return;
            dismiss();
            if (listener != null) listener.onContent(content);
        });
    }

    public void setContent(String content) {
        etContent.setText(content);
        // Puts the cursor after the prefilled text; a null content leaves the field empty and
        // skips the selection.
        if (content != null) etContent.setSelection(content.length());
    }
}
