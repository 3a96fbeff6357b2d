package com.ralterio.camera.activity.homepage;

import MNSDK.MNAPPIDMProcessor;
import MNSDK.MNEtsTtunelProcessor;
import MNSDK.MNJni;
import MNSDK.MNRingProcessor;
import MNSDK.MNlowPowerOnLineProcessor;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.dev.config.DevSetInterface;
import com.dev.config.TFStorageManager;
import com.prilalix.decrypt.EncryptedDeviceManager;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.Tab_AlarmControlView;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.Tab_ZTPControlView;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.AlarmModifyStateHelper;
import com.ralterio.camera.presenter.DevIsOnlineHelper;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.PointVideoHelper;
import com.ralterio.camera.presenter.ShakingPrePositionDelHelper;
import com.ralterio.camera.presenter.ShakingPrePositionListHelper;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;
import com.ralterio.camera.tools.GetTFCardManager;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.LiveTimingTaskManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.widget.MTimerTask;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView,
        ShakingPrePositionListView, DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener,
        IMNEtsTunnelFace, DevIsOnlineView, DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner,
        LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace,
        ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    private String TAG = LivePlayActivity.class.getSimpleName();
    public static LivePlayActivity Instance;
    public static boolean isDestory;
    private boolean isGotoRulerPlay = false;
    private boolean isFristPlay = true;
    private boolean isCollection = false;
    private MyHandler myHandler = new MyHandler(this);
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.iv_switch_stream)
    ImageView ivSwitchStream;
    // 主要控制界面
    @BindView(R.id.tab_AlarmControlView)
    Tab_AlarmControlView tabAlarmControlView;//告警设置界面
    @BindView(R.id.tab_LightControlView)
    Tab_LightView tabLightView;//白光灯和红外灯控制界面
    @BindView(R.id.ztp_control_view)
    Tab_ZTPControlView ztpControlView;//云台控制界面
    @BindView(R.id.tab_time_video_View)
    Tab_TimeVideoView tabTimeVideoView;// 时间轴控制界面
    public void setAlarmRefesh(){
        if (tabAlarmControlView!=null){
            tabAlarmControlView.setRfresh();
        }
    }

    Timer m_timeSr;
    TimerTask m_timeTasSk;
    // 显示转圈控制
    LoadingDialog zProgressHUD;
    private DevicesBean mDevice;//直播间当前播放界面的设备对象

    private TFStorageManager storageManager;
    private ShakingPrePositionDelHelper shakingDelHelper;
    private ShakingPrePositionListHelper shakingListHelper;
    private PointVideoHelper pointVideoHelper;// 点播流量上报器
    private AlarmModifyStateHelper modifyStateHelper;//设置云存储告警状态帮助类
    private DevIsOnlineHelper devIsOnlineHelper;//获取设备状态
    private DoorWakeUpHeper doorWakeUpHeper;
    private long click_time;

    // 直播间点播打点相关参数
    private int wifiSignal;
    private int signalQuality;
    //10:wifi，11：4G，12：有线网络
    private int link_way = -1;

    MTimerTask mTimer;

    private boolean isFiveArrived;
    private PlayCloudAlarmDlg cloudAlarmDlg;

    boolean isCurrentResume;
    private boolean isPermissionRequestComplete;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 200 from request 1000 reloads the preset list.
        if (requestCode == 1000 && resultCode == 200) {
            isCollection = false;
            shakingListHelper.getShakingPrePositionList(mDevice.getId());
        } else if (requestCode == 2000) {//切换码流类型后返回
            isCurrentResume = true;
            isFiveArrived = false;
            click_time = System.currentTimeMillis();//重置时间
            mnPlayControl.setFourGGone();
            if (mDevice != null && AbilityTools.isFourGEnable(mDevice)) {
                // The tag holds the stream index passed to startLive: "1" with the fluent icon for
                // 4G devices, "0" with the HD icon otherwise.
                ivSwitchStream.setTag(String.valueOf(1));
                ivSwitchStream.setImageResource(R.mipmap.live_list_btn_flu);
                mnPlayControl.startLive(1);
            } else {
                ivSwitchStream.setTag(String.valueOf(0));
                ivSwitchStream.setImageResource(R.mipmap.live_list_btn_hd);
                mnPlayControl.startLive(0);
            }

            // 时间轴组件初始化
            if (mDevice != null) {
                if (AbilityTools.isSupportTimeMachine(mDevice)) {
                    if (tabTimeVideoView != null) tabTimeVideoView.setDeviceInfo(mDevice);
                }
            }
        } else if (requestCode == 888) {
            // The renamed title is read once and then removed from the shared map, so it is
            // applied only a single time.
            if (Constants.devNameTipMap != null && Constants.devNameTipMap.containsKey(mDevice.getSn())) {
                tvTitle.setText(Constants.devNameTipMap.get(mDevice.getSn()));
                mDevice.setDev_name(Constants.devNameTipMap.get(mDevice.getSn()));
                Constants.devNameTipMap.remove(mDevice.getSn());
            }
            setDoubletalk(SharedPreferUtils.getBoolean("isDoubletalk", mDevice.getSn(), AbilityTools.isSupportTalk(mDevice)));

            //更新预置点或者巡航信息
            if (ztpControlView != null) ztpControlView.setDeviceInfo(mDevice);

        }else if (requestCode==8081){
            // 更新时间轴界面
            if(mDevice!=null){
                if(AbilityTools.isSupportTimeMachine(mDevice)){
                    if(tabTimeVideoView!=null) tabTimeVideoView.setDeviceInfo(mDevice);
                }
            }
        }
        else {
            if (resultCode == 10) {//修改白平衡后回退
                // Yields -1 when the result carries no "Whitetip" extra. data must not be null
                // when resultCode is 10.
                int white = data.getIntExtra("Whitetip", -1);
                tabLightView.setReptRefresh(white);
            }
        }
    }

    public void setRept(int reptid){
        tabLightView.setReptRefresh(reptid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A swipe verification left open when the page went to the background is closed, and its
        // attempt count starts again.
        if (mnPlayControl.swipeVerifyDialog != null) {
            mnPlayControl.swipeVerifyDialog.dismiss();
            Constants.SWIPE_VERIFY_COUNT = 0;
        }
        LogUtil.i(TAG, "startLinkToDevice ==== onResume ===" + isFristPlay + " , " + isGotoRulerPlay + " , " + isPermissionRequestComplete);
        // Nothing is resumed on the first onResume, after returning from ruler playback, before
        // the permission request has finished, or while the cloud alarm dialog is showing. The
        // flags are reset below only after this check, so it sees their values from before this
        // resume.
        if (!isFristPlay && !isGotoRulerPlay && isPermissionRequestComplete) {
            if (cloudAlarmDlg == null || !cloudAlarmDlg.isShowing()) {
                //直播间回到前台，开启点播流量上报
                LogUtil.i(TAG, "==== onResume ===");
                click_time = System.currentTimeMillis();//重置时间
                String passwordInfo = EncryptedDeviceManager.getInstance().getCurrentPassword(mDevice.getSn());
                // An encrypted device (encryption 1) with no stored password gets "_1" set on the
                // task instead.
                if (mDevice.getEncryption() == 1 && (TextUtils.isEmpty(passwordInfo))) {
                    MNJni.SetTaskCryptorPassword(mnPlayControl.getVideoTaskContext(), mDevice.getSn(), "_1");
                }
                mnPlayControl.setVideoOpenFalse();
                // For a low-power device without 4G, the pending back-to-foreground flag is
                // consumed once and replaces the normal resume for this time only.
                if (AbilityTools.isLowPowerDev(mDevice) && !AbilityTools.isFourGEnable(mDevice) && Constants.isLowBackToForGroundComing) {
                    LogUtil.i(TAG, "==== onResume isLowBackToForGroundComing ===");
                    Constants.isLowBackToForGroundComing = false;
                } else {
                    mnPlayControl.mnts_Resume();
                }
            }
        }

        mnPlayControl.setRender();
        isFristPlay = false;
        isGotoRulerPlay = false;
        isFiveArrived = false;

        // Applies only to 4G-enabled devices whose signal model is not 2.
        if (AbilityTools.isFourGEnable(mDevice) && mDevice.getSignalModel() != 2) {
            setDestoryTaskLooper();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause isGotoRulerPlay : " + isGotoRulerPlay + " , isClickTalk : " + isPermissionRequestComplete + " ,isDestory : " + isDestory);
        // Pausing and flow reporting are skipped while ruler playback is open, before the
        // permission request has finished, once the page is marked destroyed, or after
        // isFiveArrived is set.
        if (isGotoRulerPlay || !isPermissionRequestComplete || isDestory) return;
        if (isFiveArrived) return;
        LogUtil.i(TAG, "==== onPause ===");
        // Saves the last frame only when the type is not 4, logo_type is 0 and the video task is
        // still running; otherwise no frame is saved.
        if (mDevice.getType() != 4 && mDevice.getLogo_type() == 0 && mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
            //直播间退到后台时候保存最后一帧画面
            mnPlayControl.setDevPic();
        }

        mnPlayControl.mnts_Paused();
        if (mDevice != null) {
            if (pointVideoHelper != null) {
                // PointVideoHelper.CutentFlowTip is a static baseline of flow already reported.
                // With total 5000 and baseline 3000 it reports 2000. If the total has fallen below
                // the baseline (total 1200, baseline 3000), it reports the raw 1200 instead of a
                // negative amount.
                if ((mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip) >= 0) {
                    pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip, wifiSignal, signalQuality, link_way, 1);
                } else {
                    pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow(), wifiSignal, signalQuality, link_way, 1);
                }
                LogUtil.i("PointVideoHelper HJZ", mnPlayControl.getTotalFlow() + ",,,,," + PointVideoHelper.CutentFlowTip);
                // Moves the baseline up to the current total, so the next report counts only flow
                // added after this pause.
                PointVideoHelper.CutentFlowTip = mnPlayControl.getTotalFlow();
                mnPlayControl.setVideoOpenFalse();
            }
        }
        Constants.SWIPE_VERIFY_COUNT = 0;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop() runs.
        Constants.ISCLICK = true;
        super.onStop();
        Constants.isVideoing = false;
        LogUtil.i(TAG, "--- onStop ---");
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped before teardown, so none of them runs against a destroyed
        // page.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (tabLightView != null) tabLightView.stopStateTimer();
        DevApi.devOnlineIsLiveHashMap.remove("keySn");
        LiveTimingTaskManager.getInstance().destory();
        MNlowPowerOnLineProcessor.getInstance().unregister(this);
        MNAPPIDMProcessor.getInstance().unregister(this);
        if (mTimer != null)
            mTimer.stopPostDelay();

        if (tabTimeVideoView != null) tabTimeVideoView.release();
        EventBus.getDefault().unregister(this);
        MNEtsTtunelProcessor.getInstance().unregister(this);
        // The ring processor is unregistered only for low-power devices.
        if (AbilityTools.isLowPowerDev(mDevice)) {
            MNRingProcessor.getInstance().unregister(this);
        }

        if (myHandler != null) {
            myHandler.removeMessages(13);
        }

        // When isFiveArrived is set, onPause has already skipped both pausing and reporting, and
        // this final report is skipped as well.
        if (pointVideoHelper != null && !isFiveArrived) {
            if ((mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip) >= 0) {
                pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip, wifiSignal, signalQuality, link_way, 1);
            } else {
                pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow(), wifiSignal, signalQuality, link_way, 1);
            }
            mnPlayControl.setVideoOpenFalse();
            // Resets the shared static baseline so the next live page starts counting from zero.
            // Nulling the helper stops a second report for this page.
            PointVideoHelper.CutentFlowTip = 0;
            pointVideoHelper = null;
        }

        if (storageManager != null) {
            storageManager.onRelease();
            storageManager = null;
        }
        if (modifyStateHelper != null)
            modifyStateHelper = null;

        if (shakingDelHelper != null)
            shakingDelHelper = null;

        if (shakingListHelper != null)
            shakingListHelper = null;

        if (zProgressHUD != null) {
            zProgressHUD.dismiss();
            zProgressHUD = null;
        }
        if (devIsOnlineHelper != null) {
            devIsOnlineHelper.onDestory();
            devIsOnlineHelper = null;
        }
        if (doorWakeUpHeper != null) {
            doorWakeUpHeper.onDestory();
            doorWakeUpHeper = null;
        }
        if (ztpControlView != null) {
            ztpControlView.onDestroy();
        }
        LogUtil.WriteLog(TAG, "", "ANDROID 离开直播页面");
        cancelWifiTimerTask();
        if (myHandler != null) {
            myHandler.removeMessages(9000);
        }

        GlobalBatteryManager.getInstance().removeListener(this);
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
        // Cleared last, so the static reference stays set until all other teardown steps have run.
        Instance = null;
    }

    /**
     * Stops any recording in progress. An open phone talk is stopped outright; otherwise the sound
     * is muted if it is on and talk is paused.
     */
    public void gotoOtherActivity() {
        if ("on".equals(btnVideoTape.getTag()))
            mnPlayControl.stopRecord();

        if ("on".equals(btnPhone.getTag())) {
            mnPlayControl.stopPhoneTalk();
        } else {
            if ("on".equals(btnVoice.getTag())) {
                setVoiceOpen(false);
            }
            mnPlayControl.talkPause();
        }
        if (mTimer != null)
            mTimer.stopPostDelay();
    }

    /**
     * Restarts audio 600 ms later if the voice button is still "on" at that moment. Any previous
     * timer is cancelled first, and because cancelling nulls both fields, a new Timer and
     * TimerTask are built each time. A cancelled Timer or TimerTask cannot be scheduled again.
     */
    public void startYTZTimerTask() {
        try {
            cancelYTZTimerTask();
            if (m_timeSr == null) {
                m_timeSr = new Timer();
            }
            if (m_timeTasSk == null) {
                m_timeTasSk = new TimerTask() {
                    @Override
                    public void run() {
                        // The timer thread is not the UI thread, so the view tag is read and audio
                        // is started on the UI thread.
                        LivePlayActivity.this.runOnUiThread(() -> {
                            if ("on".equals(btnVoice.getTag())) {
                                if (mnPlayControl != null) {
                                    mnPlayControl.startAudio();
                                }
                            }
                        });
                    }
                };
            }
            m_timeSr.schedule(m_timeTasSk, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer.cancel ends the timer thread. Nulling both fields forces new instances on the next
     * start.
     */
    public void cancelYTZTimerTask() {
        try {
            if (m_timeSr != null) {
                m_timeSr.cancel();
                m_timeSr = null;
            }
            if (m_timeTasSk != null) {
                m_timeTasSk.cancel();
                m_timeTasSk = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
