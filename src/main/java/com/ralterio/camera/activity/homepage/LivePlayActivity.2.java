package com.ralterio.camera.activity.homepage;

import MNSDK.MNRingProcessor;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.dev.config.DevSetInterface;
import com.dev.config.TFStorageManager;
import com.dev.config.bean.DeviceBatteryBean;
import com.google.gson.Gson;
import com.prilalix.player.MNControlAction;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.PerLocalModifyWindow;
import com.prilalix.views.StreamCodeSwitchPopWindow;
import com.prilalix.views.Tab_AlarmControlView;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_LocationView;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.Tab_ZTPControlView;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.DevIsOnlineHelper;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.ShakingPrePositionListHelper;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;
import com.ralterio.camera.tools.AuthorityManager;
import com.ralterio.camera.tools.GetTFCardManager;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.LiveTimingTaskManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.widget.MTimerTask;

/**
 * Live view for one device, passed in as "device_info". It starts or reuses a live task, shows the
 * tabs that match the device's abilities, and switches between portrait and full-screen landscape
 * layouts.
 */
public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView, DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace, DevIsOnlineView, DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {

    public static LivePlayActivity Instance;
    private String TAG = LivePlayActivity.class.getSimpleName();

    private DevicesBean mDevice;

    private long click_time;

    public static boolean isDestory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hold_and_talk)
    ImageView tvHoldAndTalk;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.tv_tab_time)
    TextView tvTabTime;
    @BindView(R.id.tv_tab_light)
    TextView tvTabLight;
    @BindView(R.id.tv_tab_location)
    TextView tvTabLocation;
    @BindView(R.id.tv_tab_turation)
    TextView tvTabTuration;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    @BindView(R.id.tab_time_video_View)
    Tab_TimeVideoView tabTimeVideoView;
    @BindView(R.id.tab_LightControlView)
    Tab_LightView tabLightView;
    @BindView(R.id.tab_LocationView)
    Tab_LocationView tabLocationView;
    @BindView(R.id.tab_AlarmControlView)
    Tab_AlarmControlView tabAlarmControlView;
    @BindView(R.id.ztp_control_view)
    Tab_ZTPControlView ztpControlView;

    @BindView(R.id.live_set)
    ImageView liveSet;
    @BindView(R.id.rl_dev_nav_bar_lay)
    RelativeLayout rlDevNavBarLay;

    @BindView(R.id.rl_bottom_lay)
    RelativeLayout rlBottomLay;
    @BindView(R.id.live_title_rl)
    RelativeLayout liveTitleRl;

    private DevIsOnlineHelper devIsOnlineHelper;
    private DoorWakeUpHeper doorWakeUpHeper;
    private PerLocalModifyWindow localModifyWindow;
    MTimerTask mTimer;
    private ShakingPrePositionListHelper shakingListHelper;
    private TFStorageManager storageManager;
    private StreamCodeSwitchPopWindow streamSwitchPopWindow;

    private MyHandler myHandler = new MyHandler(this);
    boolean isPo;
    boolean isWState;

    private void initData() {
        click_time = System.currentTimeMillis();
        ButterKnife.bind(this);

        this.Instance = this;
        isDestory = false;
        LogUtil.WriteLog(TAG, "", "ANDROID 进入直播页面");

        initHelper();
        initLinstener();

        mDevice = (DevicesBean) getIntent().getSerializableExtra("device_info");
        DeviceBatteryBean.BatteryBean batteryBean = (DeviceBatteryBean.BatteryBean) getIntent().getSerializableExtra("battery_state");
        // A missing extra reads as 0, and 0 means there is no task to reuse, so a new live task is
        // started.
        long taskContext = getIntent().getLongExtra("taskContext", 0);
        if (mDevice != null) {
            DevApi.devOnlineIsLiveHashMap.put("keySn", mDevice.getSn());
        }
        // With no device in the intent, none of the player, tab or timer setup below runs, and the
        // views keep their layout defaults.
        if (mDevice != null) {
            mnPlayControl.setVideoModel(MNControlAction.MN_VIDEO.MN_VIDEO_MODEL_LIVE);
            mnPlayControl.setDeviceInfo(mDevice, 0);
            mnPlayControl.setISSwitch(true);
            mnPlayControl.setYlPic(mDevice.getLocalLogo(), mDevice.getLogo());

            LogUtil.i(TAG, "startPlayer ==== ADM 状态 ====" + Constants.IDM_STATUS);

            // A non-zero handle is passed straight to the player, so gotoLive is not called on
            // this path.
            if (taskContext != 0L) {
                LogUtil.i(TAG, "startPlayer ==== 有直播任务复用句柄 ====" + taskContext);
                mnPlayControl.setlVideoTaskContext(taskContext);
            } else {
                LogUtil.i(TAG, "startPlayer ==== 没有 直播任务复用句柄 ====IDM_STATUS ：" + Constants.IDM_STATUS);
                if (Constants.IDM_STATUS == 1) {
                    LogUtil.WriteLog(TAG, mDevice.getSn(), "==== ADM 本来就在线 ====");
                    gotoLive(mDevice, 0);
                } else {

                    // Shows the connecting state while waiting for IDM_STATUS to become 1, so the
                    // screen is not blank during the wait.
                    mnPlayControl.mntsStateConnecting();

                    mTimer = new MTimerTask(new MTimerTask.OnTimerListener() {
                        int anInt = 0;

                        @Override
                        public void OnTimerRun() {
                            LogUtil.i(TAG, "----- ADM OnTimerRun " + anInt++ + "------");
                            // The live task starts from here as soon as the status turns 1. The
                            // stop flag keeps OnTimerFinished from starting a second task.
                            if (Constants.IDM_STATUS == 1) {
                                LogUtil.WriteLog(TAG, mDevice.getSn(), "==== IDM 本来在线啦 ====");
                                gotoLive(mDevice, 0);
                                isStopAction = true;
                                mTimer.stopPostDelay();
                            }
                        }

                        // Set only by OnTimerRun. Either way gotoLive runs once: on the tick that
                        // sees status 1, or when the timer finishes without it.
                        boolean isStopAction = false;
                        @Override
                        public void OnTimerFinished() {
                            if (!isStopAction) {
                                LogUtil.WriteLog(TAG, mDevice.getSn(), "==== IDM 等待超时啦，都不在线 ====");
                                gotoLive(mDevice, 0);
                            }
                        }
                    });
                    mTimer.postDelayed(100, 20);
                }
            }

            // 双向语音设置
            setDoubletalk(SharedPreferUtils.getBoolean("isDoubletalk", mDevice.getSn(), AbilityTools.isSupportTalk(mDevice)));

            ztpControlView.setDeviceInfo(mDevice);
            tabLocationView.setDeviceInfo(mDevice);
            tabAlarmControlView.setDeviceInfo(mDevice);
            // 是否存在 摇头机能力
            if (AbilityTools.isSupportPTZControl(mDevice)) {
                tvTabLocation.setVisibility(View.VISIBLE);
                shakingListHelper = new ShakingPrePositionListHelper(this);
                shakingListHelper.getShakingPrePositionList(mDevice.getId());
            } else {
                tvTabLocation.setVisibility(View.GONE);
            }

            if (AbilityTools.isSupportTimeMachine(mDevice)) {
                tabTimeVideoView.setDeviceInfo(mDevice);
                tabTimeVideoView.setTimeVideoListener(this);
                tvTabTime.setVisibility(View.VISIBLE);
            } else {
                tvTabTime.setVisibility(View.GONE);
            }

            if (AbilityTools.isSupportTimeStorage(mDevice)) {
                tvTabTuration.setVisibility(View.VISIBLE);
            } else {
                tvTabTuration.setVisibility(View.GONE);
            }

            selectTab(1);
            tvTitle.setText(mDevice.getDev_name());

            // Authority 0 or config authority gets the active shortcut icon and a TF state query.
            // The query is delayed 1000 ms and skipped if storageManager is still null.
            if (mDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(mDevice.getAuthority())) {
                liveSet.setImageResource(R.mipmap.nav_btn_shortcut);

                myHandler.postDelayed(() -> {
                    if (storageManager != null) {
                        storageManager.getTFSimpleState(mDevice.getSn());
                    }
                }, 1000);
            } else {
                liveSet.setImageResource(R.mipmap.nav_btn_shortcut_n);
            }

            LiveTimingTaskManager.getInstance().addWifiSignalTask(this);
            //是否支持电池设备
            if (AbilityTools.isBatteryDev(mDevice)) {
                LogUtil.d(TAG, "AbilityTools.isBatteryDev() ==>");
                // Battery state from the intent wins. Otherwise the cached global state is used.
                // If neither exists, no level is shown until the power task reports one.
                if (batteryBean != null) {
                    setPowerSignal(batteryBean.isCharging(), batteryBean.getPercent());
                } else {
                    DeviceBatteryBean.BatteryBean getBatteryBean = GlobalBatteryManager.getInstance().getBatteryState(mDevice.getSn());
                    if (getBatteryBean != null) {
                        setPowerSignal(getBatteryBean.isCharging(), getBatteryBean.getPercent());
                    }
                }
                LiveTimingTaskManager.getInstance().addPowerSignalTask(this);
            }

            // Started after the wifi and optional power tasks are registered, so they are included
            // from the first run.
            LiveTimingTaskManager.getInstance().startTask(mDevice.getSn());

            LogUtil.i("hjzhjz", "isFourGManualAlarmEnable==>" + new Gson().toJson(mDevice));
            // 是否存在 手动报警能力
            if (AbilityTools.isSupportManualAlert(mDevice)) {
                tvTabLight.setVisibility(View.VISIBLE);
                tabLightView.setDeviceInfo(mDevice);
            }
        }

    }

    private void notifyDevice() {
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().refreshNotify();
        }
    }

    /**
     * 设置双向语音
     */
    public void setDoubletalk(boolean isDoubletalk) {
        if (isDoubletalk) {
            tvHoldAndTalk.setVisibility(View.GONE);
            btnPhone.setVisibility(View.VISIBLE);
        } else {
            tvHoldAndTalk.setVisibility(View.VISIBLE);
            btnPhone.setVisibility(View.GONE);
        }
        mnPlayControl.setDoubletalk(isDoubletalk);
    }


    /**
     * Wrapped in runOnUiThread because it is also called from timer callbacks and touches views.
     */
    public void gotoLive(final DevicesBean devicesBean, int nStreamType) {
        runOnUiThread(() -> {
            LogUtil.WriteLog(TAG, devicesBean.getSn(), devicesBean.getDev_name() + " - 准备开启直播任务...");
            // 用于判断是否开启4G 码率通道 1:为4G，0 为wifi
            if (AbilityTools.isFourGEnable(devicesBean)) {
                mnPlayControl.setLinkToStartTask(devicesBean, nStreamType, 1);
            } else {
                mnPlayControl.setLinkToStartTask(devicesBean, nStreamType, 0);
            }
            // Low-power devices go back to the connecting state after the task link is set. They
            // register for ring events and create their helpers here, so those helpers stay null
            // for other devices.
            if (AbilityTools.isLowPowerDev(devicesBean)) {
                mnPlayControl.mntsStateConnecting();
                MNRingProcessor.getInstance().register(this);
                doorWakeUpHeper = new DoorWakeUpHeper(this);
                devIsOnlineHelper = new DevIsOnlineHelper(this);
                mnPlayControl.setMNWakeUpControlLinstener(() -> {
                    // Null check guards against the wake-up callback firing when no online helper
                    // exists.
                    if (devIsOnlineHelper != null) {
                        devIsOnlineHelper.getDevOnlinedata(devicesBean.getSn());
                    }
                });
                myHandler.sendEmptyMessageDelayed(50, 50);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources rather than from newConfig.
        Configuration config = this.getResources().getConfiguration();

        // The stream switch popup is closed first so it does not stay anchored to the old layout.
        if (streamSwitchPopWindow != null && streamSwitchPopWindow.isShowing()) {
            streamSwitchPopWindow.dismiss();
        }

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "windowManager ========onConfigurationChanged 横屏 ============");
            setLandscapeView();
            isPo = false;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i(TAG, "windowManager ========onConfigurationChanged 竖屏 ============");
            setPortraitView();
            isPo = true;
        }
        if (mnPlayControl != null) {
            // Called after the layout switch so rendering matches the new player size.
            mnPlayControl.setRender();
        }
    }

    public void setLandscapeView() {
        LogUtil.d(TAG, "-- onConfigurationChanged 横屏 222 --");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        liveTitleRl.setVisibility(View.GONE);
        rlBottomLay.setVisibility(View.GONE);

        // The location tab's selection is cleared together with its popup, so no selection stays
        // active without its window.
        if (localModifyWindow != null) {
            tabLocationView.cancelSeletState();
            localModifyWindow.dismiss();
        }
        rlDevNavBarLay.setVisibility(View.GONE);
        mnPlayControl.setLandscapeLayout();
    }

    public void setPortraitView() {
        LogUtil.i(TAG, "-- onConfigurationChanged 竖屏 222 --" + isWState);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Only the fullscreen bit is cleared. The other window flags are kept.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // Also drops the no-limits layout flag, so the portrait bars are laid out inside the
        // system bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        liveTitleRl.setVisibility(View.VISIBLE);
        rlBottomLay.setVisibility(View.VISIBLE);
        rlDevNavBarLay.setVisibility(View.VISIBLE);
        mnPlayControl.setPortraitLayout();
    }

}
