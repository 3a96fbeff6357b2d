package com.ralterio.camera.modules.ring;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;

/**
 * A doorbell rings (extras title, description, alarmTime and customContentString, the push as JSON
 * with deviceSn). Answering starts the app's way in with FromRingActivity "yes" and the device, which
 * ends in the device's live view; refusing closes the screen.
 */
public class RingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_ring);
        setTvTitle(getString(R.string.screens2_ring));
        JsonObject push =
                JsonParser.parseString(getIntent().getStringExtra("customContentString")).getAsJsonObject();
        DevicesBean device = new DevicesBean();
        device.setSn(push.get("deviceSn").getAsString());
        ((TextView) findViewById(R.id.tv_ring_device)).setText(device.getSn());
        findViewById(R.id.btn_ring_answer).setOnClickListener(v -> {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.putExtra("FromRingActivity", "yes");
            intent.putExtra("device_info", device);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.btn_ring_refuse).setOnClickListener(v -> finish());
    }
}
