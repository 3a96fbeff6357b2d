package com.prilalix.decrypt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A device picture: a local file, or the device's picture URL; an encrypted device's picture shows only once its
 * password is known, else the placeholder stays.
 */
public class EncryptedImageView extends AppCompatImageView {

    public EncryptedImageView(Context context) {
        super(context);
    }

    public EncryptedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(String path) {
        Glide.with(this).load(new File(path)).into(this);
    }

    public void setEncryptedData(String sn, String key, String url, int placeholder) {
        EncryptedDeviceManager devices = EncryptedDeviceManager.getInstance();
        if (TextUtils.isEmpty(url) || devices.isEncrypted(sn) && TextUtils.isEmpty(devices.getCurrentPassword(sn))) {
            Glide.with(this).clear(this);
            setImageResource(placeholder);
            return;
        }
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this);
    }
}
