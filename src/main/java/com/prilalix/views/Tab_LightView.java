/*
 * Shows a three-way radio group for the device's day/night colour mode, with the button order
 * giving the mode number. setDeviceInfo stores the serial and sends a getConfig request over the
 * message tunnel, registering this view with the tunnel processor on first use. Replies tagged
 * with GET_ID for the same serial are posted to the main looper and check the matching button. A
 * user pick goes out through the live screen's setDayNightColor, and the state timer repeats the
 * request every 10 seconds until it is stopped or the view is detached.
 */
package com.prilalix.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ralterio.camera.R;
import com.ralterio.camera.activity.homepage.LivePlayActivity;
import com.ralterio.camera.base.DevicesBean;

import org.json.JSONObject;

import MNSDK.MNEtsTtunelProcessor;
import MNSDK.MNJni;
import MNSDK.inface.IMNEtsTunnelFace;

/**
 * The live view's light tab: the picture's day / night colour mode (DayNightColor 0 colour,
 * 1 auto, 2 black and white). It reads the mode from the device over the message tunnel (every
 * 10 s while the state timer runs) and sets a picked one through the live screen.
 */
public class Tab_LightView extends LinearLayout implements IMNEtsTunnelFace {
    /**
     * The request id written into the JSON and compared in OnEtsTunnel, so other tunnel replies
     * are skipped.
     */
    private static final int GET_ID = 302;
    /**
     * The index is the mode value: 0 colour, 1 auto, 2 black and white.
     */
    private static final int[] MODE_IDS = {R.id.rb_light_color, R.id.rb_light_auto, R.id.rb_light_black};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RadioGroup rgMode;
    private final Runnable stateTask = new Runnable() {
        @Override
        public void run() {
            getGraphicsModeConfig();
            // Reposts itself, so once started the request repeats every 10 s until stopStateTimer
            // removes it.
            handler.postDelayed(this, 10000);
        }
    };
    private String sn;
    private boolean updating, registered;

    public Tab_LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tab_light, this, true);
        rgMode = findViewById(R.id.rg_light_mode);
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Skipped while updating, so a check made from a device reply is not sent back as a
            // change; it also needs a serial and a live screen.
            if (updating || sn == null || LivePlayActivity.Instance == null) return;
            for (int mode = 0; mode < MODE_IDS.length; mode++) {
                if (MODE_IDS[mode] == checkedId) LivePlayActivity.Instance.setDayNightColor(sn, mode);
            }
        });
    }

    public void setDeviceInfo(DevicesBean device) {
        sn = device == null ? null : device.getSn();
        getGraphicsModeConfig();
    }

    /** Shows the mode that another screen has just set. */
    public void setReptRefresh(int mode) {
        // Unknown modes, including the -1 default for a reply without table, leave the selection
        // alone.
        if (mode < 0 || mode >= MODE_IDS.length) return;
        // updating is raised around check so the change listener ignores it.
        updating = true;
        rgMode.check(MODE_IDS[mode]);
        updating = false;
    }

    public void getGraphicsModeConfig() {
        if (sn == null) return;
        // Registers only once; the flag is reset on detach so a reattached view registers again.
        if (!registered) MNEtsTtunelProcessor.getInstance().register(this);
        registered = true;
        MNJni.RequestWithMsgTunnel(sn, "{\"id\":" + GET_ID + ",\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].DayNightColor\"}}");
    }

    public void startStateTimer() {
        // Removing first keeps a single chain running; the first request goes out at once.
        handler.removeCallbacks(stateTask);
        handler.post(stateTask);
    }

    public void stopStateTimer() {
        handler.removeCallbacks(stateTask);
    }

    @Override
    public void OnEtsTunnel(String devSn, String json, int status) {
        // With no serial set, equals fails and every reply is dropped.
        if (!devSn.equals(sn)) return;
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.optInt("id") != GET_ID || !obj.optBoolean("result")) return;
            int mode = obj.getJSONObject("params").optInt("table", -1);
            // Posted to the main-looper handler so the radio group is updated on the main thread
            // whatever thread delivers the reply.
            handler.post(() -> setReptRefresh(mode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopStateTimer();
        // Stops polling and leaves the tunnel processor so no more replies reach a detached view.
        MNEtsTtunelProcessor.getInstance().unregister(this);
        registered = false;
    }
}
