package com.ralterio.camera.activity.homepage;
import MNSDK.MNJni;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.dev.config.DevSetInterface;
import com.google.gson.Gson;
import com.kotlin.presenter.playback.StorageCardInfoManager;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.autoplayer.MNLablePlayerManager;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.StreamCodeSwitchPopWindow;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.WifiDialog;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.devconfig_old.Old_DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.BatteryPowerActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.DevWifiInfoActivity;
import com.ralterio.camera.activity.devconfiguration.TorraRexStrageSettingActivity;
import com.ralterio.camera.activity.personal.ShareMeToFriendsActivity;
import com.ralterio.camera.activity.personal.ShareOtherToMeActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.PointVideoHelper;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;
import com.ralterio.camera.tools.AuthorityManager;
import com.ralterio.camera.tools.GetTFCardManager;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.LiveTimingTaskManager;
import com.ralterio.camera.tools.UMenEventManager;
import com.ralterio.camera.utils.ClickEventFrequency;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.ToastUtils;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播页面
 */

public class LivePlayActivity extends AppCompatActivity implements DevIsOnlineView, DoorWakeUpView,
        IMNRingFace, ShakingPrePositionDelView, ShakingPrePositionListView, DevSetInterface.TFStorageCallBack,
        GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace, LivePopDialogFragment.NoticeDialogListener, Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    public static boolean isDestory;
    private String TAG = LivePlayActivity.class.getSimpleName();
    @BindView(R.id.real_flow)
    LinearLayout realFlow;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.iv_share_other)
    ImageView ivShareOther;
    @BindView(R.id.iv_switch_stream)
    ImageView ivSwitchStream;
    private AudioManager audio;
    private DevicesBean mDevice;
    private boolean isGotoRulerPlay = false;
    /**
     * Reused buffer for getLocationInWindow, holding x at index 0 and y at index 1.
     */
    private int[] location = new int[2];
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private MyHandler myHandler = new MyHandler(this);
    LivePopDialogFragment livePopDialogFragment;
    private StreamCodeSwitchPopWindow streamSwitchPopWindow;
    boolean isCurrentResume;
    List<WifiSignBean> listWifi;

    private int linkMode;

    private int wifiSignal;
    private int signalQuality;
    private String readDevWifi;
    WifiDialog wifiDialog;

    /**
     * 查询设备信号强度
     */
    private void getDevSignal() {
        wifiDialog = new WifiDialog(this, mDevice.getSn());
        wifiDialog.setOwnerActivity(this);//设置对话框的拥有者
        LogUtil.i("initgetWifiSingal", "start...");
        // The device query runs on the worker pool. Any exception inside it is only printed, and
        // an empty reply ends the check silently without touching the stored signal.
        cachedThreadPool.execute(() -> {
            try {
                String alldata = MNJni.GetDeviceBaseInfo(mDevice.getSn(), 10);
                if (TextUtils.isEmpty(alldata))
                    return;
                String all_data = alldata.trim();
                LogUtil.i("initgetWifiSingal", "DeviceBaseInfo..." + alldata);
                WifiSignBean signBean = new Gson().fromJson(all_data, WifiSignBean.class);
                if (signBean != null && signBean.isResult() && signBean.getParams() != null) {
                    // The trimmed raw JSON is cached under the device serial, not the parsed bean.
                    SharedPreferUtils.write("device_wifi_signal", mDevice.getSn(), all_data);//存设备wifi信号到本地
                    //获取wifi信号
                    wifiSignal = signBean.getParams().getWifiSignal();
                    linkMode = signBean.getParams().getLinkMode();
                    signalQuality = signBean.getParams().getSignalQuality();
                    setDevSingle(1, linkMode, wifiSignal);
                    // Link modes 2, 3 and 4 skip the weak signal warning entirely; the values
                    // above are still stored and shown.
                    if (linkMode == 2 || linkMode == 3 || linkMode == 4)
                        return;

                    // Below 80 the sample is kept in listWifi, which grows with each weak reading
                    // this activity sees. The dialog is shown only when readDevWifi is "on" and
                    // the device has no 4G ability.
                    if (wifiSignal < 80) {
                        listWifi.add(signBean);
                        if ("on".equals(readDevWifi) && !AbilityTools.isFourGEnable(mDevice)) {
                            if (myHandler != null)
                                myHandler.post(() -> {
                                    // 信号弱时提示
                                    if (wifiDialog != null && !isFinishing()) {
                                        Activity act = wifiDialog.getOwnerActivity();
                                        // Showing a dialog whose owner is finishing or destroyed
                                        // throws, so the owner activity is checked again on the
                                        // main thread. The page may have closed while the query
                                        // ran.
                                        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
                                            try {
                                                wifiDialog.show();
                                                wifiDialog.setData(listWifi);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    Timer m_timeWifi;//测试wifi信号强弱
    TimerTask m_timeWifiTask;

    /**
     * Restarts the one-shot signal check, dropping any pending one.
     */
    public void startWifiTimerTask() {
        try {
            cancelWifiTimerTask();
            if (m_timeWifi == null)
                m_timeWifi = new Timer();
            if (m_timeWifiTask == null) {
                m_timeWifiTask = new TimerTask() {
                    public void run() {
                        // The TimerTask runs on the Timer's own thread, so the signal query and
                        // its dialog creation are handed to the main thread through the handler.
                        myHandler.post(new Runnable() {
                            public void run() {
                                //更新界面
                                getDevSignal();
                            }
                        });
                    }
                };
            }
            // Runs once, 8000 ms after scheduling, not periodically. The cancel above always nulls
            // both fields, so a fresh Timer and TimerTask are built each time; a cancelled Timer
            // or an already scheduled TimerTask cannot be scheduled again.
            m_timeWifi.schedule(m_timeWifiTask, 8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are nulled so the next start builds fresh objects.
     */
    public void cancelWifiTimerTask() {
        try {
            if (m_timeWifi != null) {
                m_timeWifi.cancel();
                m_timeWifi = null;
            }
            if (m_timeWifiTask != null) {
                m_timeWifiTask.cancel();
                m_timeWifiTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按键处理
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audio != null) {
                    // Volume keys are consumed here and always adjust the music stream, whatever
                    // stream the system would pick.
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audio != null) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                // In landscape, Back only returns to portrait; a second Back leaves the page.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                } else {
                    goBack();
                    return true;
                }
            default:
                break;
        }
        // Other keys report unhandled without calling super.
        return false;
    }


    /**
     * 退出播放界面
     */
    private void goBack() {
        // Leaving is refused while recording, so a recording is never cut off by the teardown
        // below.
        if ("on".equals(btnVideoTape.getTag())) {
            ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
            return;
        }
        cachedThreadPool.execute(() -> {
            //进行截图动作
            LogUtil.i(TAG, "device Logo_type :" + mDevice.getLogo_type());
            // The snapshot is taken only while the task is still running and before it is released
            // below. Type 4 devices and devices with a non-zero logo type never get one.
            if (mDevice.getType() != 4 && mDevice.getLogo_type() == 0 && mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                mnPlayControl.setDevPic();
            }
            // Static flag shared by every instance, set before the players are released.
            isDestory = true;
            MNLablePlayerManager.getInstance().releaseAllPlayer();
            finish();
            LogUtil.WriteLog(TAG, mDevice.getSn(), "准备销毁播放任务");
            // Teardown runs after finish() on the worker thread, in this order: mark destroyed,
            // release the task, finish the control, then drop the cache.
            mnPlayControl.setDestory();
            mnPlayControl.releaseTask();
            mnPlayControl.finishControl();
            mnPlayControl.destroyCache();
            LogUtil.WriteLog(TAG, mDevice.getSn(), "销毁播放任务结束");
        });
    }

    private long click_time;
    private int link_way = -1;
    private PointVideoHelper pointVideoHelper;

    @OnClick({R.id.ll_electricity_lay, R.id.iv_single_type, R.id.btnVideoTape, R.id.btnVoice,
            R.id.tv_tab_live_callback, R.id.btn_phone, R.id.iv_share_other, R.id.btn_back_video, R.id.tv_tab_location, R.id.tv_tab_ptz, R.id.tv_tab_live_news, R.id.tv_tab_live_smart, R.id.tv_tab_cruise, R.id.tv_tab_light, R.id.tv_tab_time, R.id.tv_back_video_live, R.id.live_set, R.id.iv_switch_stream, R.id.tv_tab_turation})
    public void onClick(View view) {
        // Clicks closer together than 150 ms are dropped.
        if (!ClickEventFrequency.enableClick(150)) {
            return;
        }
        switch (view.getId()) {
            //置位
            case R.id.tv_tab_location:
                selectTab(2);
                UMenEventManager.setClickLiveAdvance(this);
                break;
            case R.id.tv_tab_time:
                selectTab(7);
                break;

            case R.id.tv_back_video_live:
            case R.id.btn_back_video:
                goBack();
                break;

            case R.id.btnVideoTape://开启录像
                if ("on".equals(btnVideoTape.getTag())) {
                    setRecordOpen(false);
                } else {
                    if (!mnPlayControl.isRunning()) {
                        ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                        return;
                    }
                    // Only the "off" tag starts recording. Any other tag apart from "on" passes
                    // false.
                    setRecordOpen("off".equals(btnVideoTape.getTag()));
                }
                UMenEventManager.setClickLiveCallPlay(this);
                break;
            case R.id.btnVoice://开启音频
                if (!mnPlayControl.isRunning()) {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                    return;
                }
                // The button tag holds the current state, "on" or "off". The toggle asks for the
                // opposite state.
                setVoiceOpen("off".equals(btnVoice.getTag()));
                UMenEventManager.setClickLiveAudio(this);
                break;

            case R.id.tv_tab_live_callback: //录像回看
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }

                // The global ISCLICK flag is cleared before each page launch, so a second tap
                // cannot open a second page. Nothing in this activity sets it back.
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    // Storage card video info is preloaded only for devices with storage support
                    // whose online state is not 2.
                    if (AbilityTools.isSupportStorage(mDevice) && MnDeviceManager.getInstance().getDevOnline(mDevice.getSn()) != 2) {//预加载存储卡录像信息
                        StorageCardInfoManager.Companion.get().preloadTfStoreVideoInfo(mDevice.getSn(), mDevice.getId(), 0, AbilityTools.isSupportCloudStorage(mDevice));
                    }
                    gotoOtherActivity();
                    isGotoRulerPlay = true;
                    mnPlayControl.mnts_Paused();//暂停播放当前直播任务进行
                    if (pointVideoHelper != null) {
                        //流量数据减去起始流量
                        if (mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip >= 0) {
                            pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip, wifiSignal, signalQuality, link_way, 1);
                        } else {//属于直播刚创建，流量为清空流量的情况
                            pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow(), wifiSignal, signalQuality, link_way, 1);
                        }
                        mnPlayControl.setVideoOpenFalse();
                        // The baseline is cleared so the next report counts from zero.
                        PointVideoHelper.CutentFlowTip = 0;
                    }
                    myHandler.removeMessages(9000);
                    isCurrentResume = false;
                    Intent intent = new Intent(this, RulerAcrdActivity.class);
                    intent.putExtra("device_info", mDevice);
                    intent.putExtra("wifiSignal", wifiSignal);
                    intent.putExtra("signalQuality", signalQuality);
                    intent.putExtra("link_type", link_way);
                    // Type 4 devices also get channel 0.
                    if (mDevice.getType() == 4) {
                        intent.putExtra("channelId", 0);
                    }
                    startActivityForResult(intent, 2000);
                    UMenEventManager.setClickLiveCard(this);
                }
                break;
            case R.id.live_set:
                if (mDevice != null && Constants.ISCLICK) {
                    // Authority 0 skips the permission check.
                    if (mDevice.getAuthority() != 0 && !AuthorityManager.hadDeviceConfigAuthority(mDevice.getAuthority())) {
                        ToastUtils.MyToastCenter(getString(R.string.Err_NoRight));
                        return;
                    }
                    boolean onlySetting = LivePopDialogFragment.isOnlySupportSetting(mDevice);
                    LogUtil.i(TAG, "onlySetting : " + onlySetting);
                    if (onlySetting) {
                        Constants.ISCLICK = false;
                        gotoOtherActivity();
                        if (AbilityTools.isNewProtocol(mDevice) || AbilityTools.isNewProtocol(mDevice, false)) {
                            Intent intent = new Intent(this, DevSetMainActivity.class);
                            intent.putExtra("newDevice", mDevice);
                            intent.putExtra("fromLive", true);
                            startActivityForResult(intent, 888);
                        } else {
                            Intent intent = new Intent(this, Old_DevSetMainActivity.class);
                            intent.putExtra("newDevice", mDevice);
                            intent.putExtra("fromLive", true);
                            startActivityForResult(intent, 888);
                        }
                    } else {
                        livePopDialogFragment = LivePopDialogFragment.newInstance();
                        livePopDialogFragment.show(getSupportFragmentManager(), mDevice);
                    }
                }
                break;
            case R.id.tv_tab_cruise:
                selectTab(6);
                break;
            case R.id.tv_tab_light:
                selectTab(8);
                UMenEventManager.setClickLiveAcousto(this);
                break;
            case R.id.btn_phone://双向语音
                if (!mnPlayControl.isRunning()) {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                    return;
                }
                requestPhoneRecordAudio("off".equals(btnPhone.getTag()));
                UMenEventManager.setClickLiveDoubleSpeak(this);
                break;

            case R.id.iv_single_type:
                // An offline device (online 0) opens neither the signal page nor the battery page.
                if (mDevice.getOnline() == 0) {
                    return;
                }
                if (mDevice != null && Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    gotoOtherActivity();
                    //跳转wifi信号界面
                    UMenEventManager.setClickLiveSignal();
                    Intent intent = new Intent(this, DevWifiInfoActivity.class);
                    intent.putExtra("devicesBean", mDevice);
                    startActivityForResult(intent, 666);
                }
                break;
            case R.id.ll_electricity_lay:
                if (mDevice.getOnline() == 0) {
                    return;
                }
                if (mDevice != null && Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    gotoOtherActivity();
                    Intent intent = new Intent(this, BatteryPowerActivity.class);
                    intent.putExtra("devicesBean", mDevice);
                    startActivityForResult(intent, 666);
                }
                break;
            case R.id.tv_tab_live_news:
                selectTab(3);
                UMenEventManager.setClickLiveEvent(this);
                break;
            case R.id.tv_tab_ptz:
                selectTab(1);
                break;
            case R.id.tv_tab_live_smart:
                selectTab(5);
                break;
            case R.id.iv_share_other:
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    gotoOtherActivity();
                    // The tag "share" opens sharing to friends; any other tag opens the page for a
                    // device shared by someone else.
                    if ("share".equals(ivShareOther.getTag())) {
                        Intent intent = new Intent(this, ShareMeToFriendsActivity.class);
                        intent.putExtra("tipcome", 1);
                        intent.putExtra("deviceId", mDevice.getId());
                        intent.putExtra("device", mDevice);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ShareOtherToMeActivity.class);
                        intent.putExtra("device_id", mDevice.getId());
                        intent.putExtra("device_sn", mDevice.getSn());
                        intent.putExtra("device_name", mDevice.getDev_name());
                        intent.putExtra("tipcome", 1);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_tab_turation:
                // Received devices get tab 9; other devices open the duration cloud storage
                // settings instead.
                if (AbilityTools.isReceivedDevices(mDevice)) {
                    selectTab(9);
                } else {//跳转时长云存储界面
                    if (mDevice != null && Constants.ISCLICK) {
                        Constants.ISCLICK = false;
                        gotoOtherActivity();
                        Intent intent = new Intent(this, TorraRexStrageSettingActivity.class);
                        intent.putExtra("device", mDevice);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_switch_stream://视频码流切换/
                if (!mnPlayControl.isRunning()) {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                    return;
                }
                // Switching the stream is refused while recording.
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }
                String cur_code = (String) ivSwitchStream.getTag();
                // The button tag carries the current stream code as a decimal string. A null or
                // non-numeric tag throws here.
                streamSwitchPopWindow.setStreamCode(Integer.valueOf(cur_code));
                ivSwitchStream.getLocationInWindow(location);
                // The popup is centred over the button and sits right above it. For example, a
                // button at x 300, 60 wide, with a popup 200 wide gives x = 300 + 30 - 100 = 230.
                // A top of 1500 and a popup 120 high give y = 1380.
                int x = location[0] + ivSwitchStream.getWidth() / 2 - streamSwitchPopWindow.getPopupWidth() / 2;
                int y = location[1] - streamSwitchPopWindow.getPopupHeight();
                LogUtil.i(TAG, "showAtLocation() : " + new Gson().toJson(location) + ", fox : " + x + " , foy : " + y + ", " + ivSwitchStream.getX() + " , " + ivSwitchStream.getY());
                streamSwitchPopWindow.showAtLocation(realFlow, Gravity.NO_GRAVITY, x, y);
                UMenEventManager.setClickLiveML(this);
                break;
        }
    }

}
