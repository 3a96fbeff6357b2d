package com.ralterio.camera.activity.homepage;

import MNSDK.MNJni;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnTouch;
import com.dev.config.DevSetInterface;
import com.dev.config.bean.DeviceBatteryBean;
import com.google.gson.Gson;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.BatteryView;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_LocationView;
import com.prilalix.views.Tab_TimeVideoView;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotNameBean;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.DevBatteryPowerBean;
import com.ralterio.camera.bean.PrePositionBean;
import com.ralterio.camera.bean.PrePositionDelBean;
import com.ralterio.camera.bean.PrePositionGetBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.ShakingPrePositionDelHelper;
import com.ralterio.camera.presenter.ShakingPrePositionListHelper;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;
import com.ralterio.camera.tools.GetTFCardManager;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.LiveTimingTaskManager;
import com.ralterio.camera.tools.UMenEventManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.widget.PermissionUtil;
import com.ralterio.camera.widget.RuleAlertDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Live-view screen for one device (mDevice). Tunnel, battery and signal callbacks are filtered by
 * that device's serial number, and view updates are moved onto the UI thread or posted to
 * myHandler before views are touched.
 */
public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView,
        DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace,
        DevIsOnlineView, DoorWakeUpView,
        IMNRingFace, LivePopDialogFragment.NoticeDialogListener, Tab_TimeVideoView.TimeVideoListener,
        LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner,
        IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    LoadingDialog zProgressHUD;
    private String TAG = LivePlayActivity.class.getSimpleName();
    @BindView(R.id.btnCot)
    ImageView btnCot;
    @BindView(R.id.tv_tab_light)
    TextView tvTabLight;
    private DevicesBean mDevice;
    @BindView(R.id.tab_LightControlView)
    Tab_LightView tabLightView;
    boolean isCurrentResume;
    @BindView(R.id.tab_LocationView)
    Tab_LocationView tabLocationView;
    private ShakingPrePositionDelHelper shakingDelHelper;
    private ShakingPrePositionListHelper shakingListHelper;
    /**
     * Preset slots 0..5 that are still free, kept as decimal strings. Rebuilt on every successful
     * preset list fetch.
     */
    private List<String> userPostion = new ArrayList<>();
    private PrePositionGetBean perPosTion = null;
    /**
     * Highest occupied preset slot seen so far. It only ever rises, so removing presets never
     * lowers it.
     */
    private int maxPositionId = 0;
    /**
     * While true, a preset list refresh keeps the progress dialog open and then triggers
     * screenCapture(true).
     */
    private boolean isCollection = false;
    @BindView(R.id.ll_electricity_lay)
    LinearLayout llElectricityLay;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    private int wifiSignal;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    private int linkMode;

    private MyHandler myHandler = new MyHandler(this);

    /**
     * Returning false on ACTION_DOWN means this view gets no further events for that gesture.
     * Returning true keeps the gesture, so the matching ACTION_UP arrives.
     */
    @OnTouch({R.id.tv_hold_and_talk, R.id.btnCot})
    public boolean onTouchView(View view, MotionEvent event) {
        // Hold to talk: talk starts on press and stops on release.
        if (view.getId() == R.id.tv_hold_and_talk) {
            if (!mnPlayControl.isRunning()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtil.i(TAG, "== ACTION_DOWN ==");
                setRecordAudio(true);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                LogUtil.i(TAG, "== ACTION_UP ==");
                setRecordAudio(false);
                UMenEventManager.setClickLiveSingleSpeak(this);
            }
        } else if (view.getId() == R.id.btnCot) {
            // Press shows the pressed icon. The screenshot and the icon reset happen only on
            // release.
            if (!mnPlayControl.isRunning()) {
                ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnCot.setImageResource(R.mipmap.live_list_btn_screenshot_pre);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                requestScreenshotPremission();
                btnCot.setImageResource(R.mipmap.live_list_btn_screenshot);
                UMenEventManager.setClickLiveCutPic(this);
            }
        }

        return true;
    }

    private boolean isPermissionRequestComplete;
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Request codes 3000 (storage) and 3001 (audio) are handled the same way here. Only the
        // first result is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An empty result array, as for an interrupted request, is treated as finished rather
            // than denied.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionRequestComplete = true;
            } else {
                new RuleAlertDialog(this).builder()
                        .setCancelable(false)
                        .setTitle(getString(R.string.tv_access_request))
                        .setMsg(PermissionUtil.convertPermissionsMsg(this, permissions))
                        .setMsgAlignStyle(Gravity.CENTER)
                        .setPositiveButton(getString(R.string.go_to_settings), v -> {
                            LogUtil.i(TAG, "去此应用的应用信息界面");
                            // Both dialog buttons mark the request finished, so the flag never
                            // stays false once this dialog is answered.
                            isPermissionRequestComplete = true;
                            PermissionUtil.toPermissionSetting(LivePlayActivity.this);

                        })
                        .setNegativeButton(getString(R.string.tv_neglect), v -> isPermissionRequestComplete = true)
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVoiceOpen(boolean voiceOpen) {
        if (voiceOpen) {
            mnPlayControl.startAudio();
        } else {
            mnPlayControl.stopAudio();
        }
    }

    /**
     * Shows a rationale dialog first. The system prompt appears only if the user taps the positive
     * button.
     */
    private void requestPremissions(int requestCode, String... permissions) {
            new RuleAlertDialog(this).builder()
                    .setCancelable(false)
                    .setTitle(getString(R.string.tv_access_request))
                    .setMsg(PermissionUtil.convertPermissionsMsg(this, permissions))
                    .setPositiveButton(getString(R.string.go_to_open), v -> ActivityCompat.requestPermissions(LivePlayActivity.this, permissions, requestCode))
                    .setNegativeButton(getString(R.string.next_time_say), null)
                    .show();

    }

    public void requestScreenshotPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            requestPremissions(3000, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            isPermissionRequestComplete = true;
            // A plain screenshot is not a preset collection, so a later preset refresh must not
            // capture again.
            isCollection = false;
            mnPlayControl.showScreenshotAnimation(true);
            mnPlayControl.screenCapture(false);
        }
    }

    /**
     * Without storage permission, only an open request prompts for it. A close request does
     * nothing.
     */
    public void setRecordOpen(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(3000, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            isPermissionRequestComplete = true;
            if (isOpen) {
                mnPlayControl.startRecord();
            } else {
                mnPlayControl.stopRecord();
            }
        }
    }

    /**
     * Same rule as setRecordOpen, but for the microphone. Releasing the button without permission
     * does nothing.
     */
    public void setRecordAudio(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(3001, Manifest.permission.RECORD_AUDIO);
            }
        } else {
            isPermissionRequestComplete = true;
            if (isOpen) {
                mnPlayControl.startTalk();
            } else {
                mnPlayControl.stopTalk();
            }
        }
    }

    public void requestPhoneRecordAudio(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(3001, Manifest.permission.RECORD_AUDIO);
            }
        } else {
            isPermissionRequestComplete = true;
            if (isOpen) {
                mnPlayControl.startPhoneTalk();
            } else {
                mnPlayControl.stopPhoneTalk();
            }
        }
    }

    @Override
    public void delPrePositionSuc(PrePositionDelBean prePositionDelBean) {

        if (zProgressHUD != null) {
            zProgressHUD.dismiss();
        }

        if (shakingDelHelper != null) {
            shakingListHelper.getShakingPrePositionList(mDevice.getId());
        }
    }

    @Override
    public void delPrePositionFailed(Object error) {
        if (zProgressHUD != null) {
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
    }

    @Override
    public void getPrePositionSuc(PrePositionGetBean prePositionGetBean) {
        if (!isCollection) {
            if (zProgressHUD != null) {
                zProgressHUD.dismiss();
            }
        }

        // The progress dialog stays up during a collection until the capture below is started.
        perPosTion = prePositionGetBean;
        tabLocationView.setData(prePositionGetBean.getList());

        // Example: presets with ids "1" and "3" give userPostion ["0","2","4","5"], and
        // maxPositionId becomes 3 unless it is already higher.
        userPostion.clear();

        // collect the preset slots 0..5 that are still free
        for (int i = 0; i < 6; i++) {
            boolean hasAdd = false;
            for (PrePositionBean bean : prePositionGetBean.getList()) {
                if (bean.getPostion_id().equals(String.valueOf(i))) {
                    if (maxPositionId < i) {
                        maxPositionId = i;
                    }
                    hasAdd = true;
                }
            }
            if (!hasAdd) {
                userPostion.add(String.valueOf(i));
            }
        }
        if (isCollection) {
            LogUtil.i(TAG, " == getPrePositionSuc == + isCollection " + isCollection);
            // If the capture cannot start, collection mode ends here so later refreshes dismiss
            // the dialog again.
            if (!mnPlayControl.screenCapture(true)) {
                isCollection = false;
            }
        }
    }

    @Override
    public void getPrePositionFailed(String error) {
        // Clears the preset list view on failure instead of leaving stale entries.
        tabLocationView.setData(null);
    }

    @Override
    public void OnEtsTunnel(String s, String s1, int i) {
        try {
            final String uuid = s;
            final String data = s1;
            LogUtil.i("stringWState", "直播间 ----》" + data + "uuid<<" + uuid + "<<" + "Sn" + "<<");

            // Messages for other devices are dropped. With no device set, every message is
            // processed.
            if (this.mDevice != null && !uuid.equals(this.mDevice.getSn())) {
                return;
            }
            final JSONObject dataJson = new JSONObject(data);
            final int id = dataJson.getInt("id");
            // id 20000 is a batch. Each params entry is a JSON string with its own id, dispatched
            // through refreshUi.
            if (id == 20000) {
                JSONArray array = dataJson.getJSONArray("params");
                for (int j = 0; j < array.length(); j++) {
                    String jo = array.getString(j);
                    final JSONObject dataJson1 = new JSONObject(jo);
                    final int id1 = dataJson1.getInt("id");
                    refreshUi(id1, dataJson1);
                }
            } else if (id == 3333) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i("stringWState", "3333 声光模式" + dataJson);
                            String dataParams = dataJson.getString("params");
                            JSONObject jsonObject = new JSONObject(dataParams);
                            String table = jsonObject.getString("table");
                            // Modes 0, 1, 2 and 4 are passed through as is. Any other value maps
                            // to 3; for example, Mode 7 gives setMeauState(3, false).
                            int mode = new JSONObject(table).getInt("Mode");
                            if (mode == 2) {
                                mnPlayControl.setMeauState(2, false);
                            } else if (mode == 1) {
                                mnPlayControl.setMeauState(1, false);
                            } else if (mode == 0) {
                                mnPlayControl.setMeauState(0, false);
                            } else if (mode == 4) {
                                mnPlayControl.setMeauState(4, false);
                            } else {
                                mnPlayControl.setMeauState(3, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

            } else if (id == 1001) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "OnEtsTunnel :" + id + ":" + uuid + ",," + data);
                            if (dataJson.getBoolean("result")) {
                                // The whole message is parsed again with Gson. Only the first
                                // battery entry is shown.
                                DevBatteryPowerBean bean = new Gson().fromJson(data, DevBatteryPowerBean.class);
                                // Any missing level of the nested battery structure, or an empty
                                // list, leaves the battery display unchanged.
                                if (batteryView == null || bean == null ||
                                        bean.getParams() == null || bean.getParams().getState() == null
                                        || bean.getParams().getState().getBattery() == null ||
                                        bean.getParams().getState().getBattery().size()==0){
                                    return;
                                }
                                LogUtil.i(TAG, "DevBatteryPowerBean ;;;" + bean.getParams().getState().getBattery().get(0).getPercent());
                                DevBatteryPowerBean.ParamsBean.StateBean.BatteryBean bbbb =
                                        bean.getParams().getState().getBattery().get(0);
                                int percent = bbbb.getPercent();
                                batteryView.setPower(percent,bbbb.isCharging());
                                llElectricityLay.setVisibility(View.VISIBLE);
                                // Locale is fixed so the digits stay ASCII. Example: 57 gives
                                // "57%".
                                tvElectricity.setText(String.format(Locale.CHINA,"%d%%", percent));
                                if (HomeActivity.getInstance() != null) {
                                    HomeActivity.getInstance().refreshWakeToOnline(mDevice.getSn());
                                    HomeActivity.getInstance().refreshBatteryState(mDevice.getSn());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } else if (id == 301) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.MyToastCenter(getString(R.string.settings_suc));
                    }
                });
            } else if (id == 617) {
                // Goes straight to refreshUi, which does its own UI-thread hop.
                refreshUi(id, dataJson);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshUi(final int id, final JSONObject dataJson) {

        // Callers include the tunnel callback, so view changes are marked to run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case 617:
                            LogUtil.i(TAG, "警戒模式617：" + dataJson);
                            String dataDefini = dataJson.getString("params");
                            JSONObject definJson = new JSONObject(dataDefini);
                            // A missing "definition" key is ignored here, leaving the light tab as
                            // it was.
                            try {
                                boolean definition = definJson.getBoolean("definition");
                                if (definition) {
                                    tvTabLight.setVisibility(View.VISIBLE);
                                    // Only devices not on the new protocol get their info pushed
                                    // into the light view.
                                    if (!AbilityTools.isNewProtocol(mDevice)) {
                                        tabLightView.setDeviceInfo(mDevice);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            return;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void OnCallOut(String s) {
        // Cleared before the link check, so it happens whether or not playback is restarted.
        AppStatusManager.isUpdateUIState = false;
        // Restarts only when the session is neither linked nor linking, so an active or pending
        // session is not torn down. It also needs the screen to be resumed.
        if (MNJni.GetDeviceLinkStatus(mDevice.getSn()) != MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()
                && MNJni.GetDeviceLinkStatus(mDevice.getSn()) != MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKING.ordinal()) {
            LogUtil.WriteLog(DevApi.LogHjzConfig,"","OnCallOut来到直播----进行销毁任务，销毁链接，进行链接，和开启任务....");
            if(mnPlayControl!=null && isCurrentResume){
                mnPlayControl.initCallout();
            }
        }else{
            LogUtil.WriteLog(DevApi.LogHjzConfig,"","OnCallOut来到直播----但是状态 是 MNP2P_SESSION_STATUS_LINKED  MNP2P_SESSION_STATUS_LINKING");
        }
    }

    @Override
    public void OnIDMServerLoginStatus(int status) {
        // The status value is not checked. Any login report while resumed with a device set calls
        // gotoLive(mDevice, 0).
        if (mDevice != null) {
            LogUtil.WriteLog(DevApi.LogHjzConfig, "","OnIDMServerLoginStatus... 直播页面中，app idm上线了");
            if(mnPlayControl!=null && isCurrentResume){
                gotoLive(this.mDevice, 0);
            }
        }
    }

    @Override
    public void getApHostpotNameInfo(ApHostpotNameBean apHostpotNameBean) {
        if (apHostpotNameBean != null && apHostpotNameBean.getCode() == 2000 &&
                apHostpotNameBean.getGeneral_config() != null) {
            // A non-numeric conf_value makes Integer.valueOf throw NumberFormatException here.
            Integer value = Integer.valueOf(apHostpotNameBean.getGeneral_config().getConf_value());
            // Zero or negative values keep the previous global setting.
            if (value>0) {
                Constants.SWIPE_VERIFY_VISIBLE = value;
            }
        }
    }

    /**
     * synchronized on this activity, so it never runs at the same time as OnGlobalDevSignalInfo.
     */
    @Override
    public synchronized void OnGlobalBatteryState(String deviceSn, DeviceBatteryBean.BatteryBean batteryBean) {
        if (batteryBean == null) {
            return;
        }
        try {
            // Same display update as the tunnel battery message (id 1001), but without
            // refreshBatteryState on the home screen.
            if (mDevice != null && deviceSn.equals(mDevice.getSn())) {
                int percent = batteryBean.getPercent();
                batteryView.setPower(percent, batteryBean.isCharging());
                llElectricityLay.setVisibility(View.VISIBLE);
                tvElectricity.setText(String.format(Locale.CHINA, "%d%%", percent));
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().refreshWakeToOnline(mDevice.getSn());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void OnGlobalDevSignalInfo(String deviceSn, WifiSignBean wifiSignBean) {
        if (wifiSignBean == null) {
            return;
        }
        if (mDevice != null && deviceSn.equals(mDevice.getSn())) {
            LogUtil.i(TAG, "onWifiSignalBack : " + new Gson().toJson(wifiSignBean));
            if (wifiSignBean != null && wifiSignBean.isResult() && wifiSignBean.getParams() != null) {
                // Both values are stored before the refresh so later calls can reuse the last
                // reported signal and link mode.
                wifiSignal = wifiSignBean.getParams().getWifiSignal();
                linkMode = wifiSignBean.getParams().getLinkMode();
                setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
            }
        }
    }

}
