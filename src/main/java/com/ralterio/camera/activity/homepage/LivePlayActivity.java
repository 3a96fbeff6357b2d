/*
 * Runs a live video session for the one device passed in the "device_info" extra. It either adopts
 * a task context handed in by the caller, or waits on the IDM status and then calls gotoLive,
 * which asks mnPlayControl to link and start the task. Player callbacks, SDK tunnel messages,
 * battery and signal listeners and presenter results all arrive here and become view changes,
 * mostly images plus "on"/"off" or stream-mode string tags on the bottom buttons that later clicks
 * read back. Low-power devices run a wake-up loop of door wake-up requests and online checks until
 * isVideoEts is set. 4G devices get a five-minute timer on myHandler that pauses the stream and
 * reports viewing flow to PointVideoHelper. onDestroy undoes the registrations made in onCreate
 * and initData and restores the audio mode.
 */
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
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dev.config.DevSetInterface;
import com.dev.config.bean.DeviceBatteryBean;
import com.dev.config.bean.GraphicsModeBean;
import com.dev.config.bean.TFStateBean;
import com.dev.config.bean.TFStateConfigBean;
import com.google.gson.Gson;
import com.kongqw.rockerlibrary.view.RockerView;
import com.kotlin.presenter.playback.StorageCardInfoManager;
import com.prilalix.decrypt.EncryptedDeviceManager;
import com.prilalix.player.MNControlAction;
import com.prilalix.player.MNPlayControlLinstener;
import com.prilalix.player.MNPremissionLinstener;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.autoplayer.MNLablePlayerManager;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.BatteryView;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.PerLocalModifyWindow;
import com.prilalix.views.StreamCodeSwitchPopWindow;
import com.prilalix.views.Tab_AlarmControlView;
import com.prilalix.views.Tab_CuriseView;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_LocationView;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.Tab_TurationStorageView;
import com.prilalix.views.Tab_ZTPControlView;
import com.prilalix.views.WifiDialog;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotNameBean;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenter;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenterImpl;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.devconfig_old.Old_DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.BatteryPowerActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetTFActivity;
import com.ralterio.camera.activity.devconfiguration.DevWifiInfoActivity;
import com.ralterio.camera.activity.devconfiguration.TorraRexStrageSettingActivity;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.activity.personal.AlbumActivity;
import com.ralterio.camera.activity.personal.ShareMeToFriendsActivity;
import com.ralterio.camera.activity.personal.ShareOtherToMeActivity;
import com.ralterio.camera.adapter.AlarmsFrgAdapter;
import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.base.WifiLowManager;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.bean.DevBatteryPowerBean;
import com.ralterio.camera.bean.DevIsOnlineBean;
import com.ralterio.camera.bean.PrePositionBean;
import com.ralterio.camera.bean.PrePositionDelBean;
import com.ralterio.camera.bean.PrePositionGetBean;
import com.ralterio.camera.bean.PtzBaseBean;
import com.ralterio.camera.bean.SetVideoInOptBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.event.LogoTypeChangedEvent;
import com.ralterio.camera.event.TimeVideoEvent;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.AlarmModifyStateHelper;
import com.ralterio.camera.presenter.DevIsOnlineHelper;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.PointVideoHelper;
import com.ralterio.camera.presenter.ShakingPrePositionDelHelper;
import com.ralterio.camera.presenter.ShakingPrePositionListHelper;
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
import com.ralterio.camera.utils.StatusBarUtil;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.SystemLocale;
import com.ralterio.camera.utils.TFCardUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.VibratorUtil;
import com.ralterio.camera.widget.MTimerTask;
import com.ralterio.camera.widget.PermissionUtil;
import com.ralterio.camera.widget.RuleAlertDialog;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Live view for one device, passed in as "device_info". It starts or reuses a live task, shows the
 * tabs that match the device's abilities, and switches between portrait and full-screen landscape
 * layouts.
 *
 * The live-play screen. Most UI state, such as record, sound, phone and stream, is kept in view
 * tags that the callbacks below set and read.
 *
 * 直播页面
 *
 * Live view screen for one device. Besides the many callback interfaces it implements, the part
 * here keeps the bottom tab row and the control panel below it in step through selectTab.
 *
 * Live-view screen for one device (mDevice). Tunnel, battery and signal callbacks are filtered by
 * that device's serial number, and view updates are moved onto the UI thread or posted to
 * myHandler before views are touched.
 */
public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView,
        DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace, DevIsOnlineView,
        DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    /**
     * Set to this screen in initData and set back to null as the last step of onDestroy, so other
     * code can reach the live screen while it exists.
     */
    public static LivePlayActivity Instance;
    /**
     * The tag holds the current stream mode as a decimal string. It is written by
     * onStreamModeChanged and by the return from the playback screen, and parsed with
     * Integer.valueOf when the stream popup is opened.
     */
    @BindView(R.id.iv_switch_stream)
    ImageView ivSwitchStream;
    @BindView(R.id.iv_single_type)
    ImageView ivSingleType;
    @BindView(R.id.live_set)
    ImageView liveSet;
    @BindView(R.id.tab_time_video_View)
    Tab_TimeVideoView tabTimeVideoView;
    @BindView(R.id.tab_curiseView)
    Tab_CuriseView tabCurseView;
    @BindView(R.id.tab_LocationView)
    Tab_LocationView tabLocationView;
    @BindView(R.id.tab_turation_storage_view)
    Tab_TurationStorageView tabTurationStorageView;
    @BindView(R.id.tab_LightControlView)
    Tab_LightView tabLightView;
    // 主要控制界面
    @BindView(R.id.tab_AlarmControlView)
    Tab_AlarmControlView tabAlarmControlView;
    // 显示转圈控制
    LoadingDialog zProgressHUD;
    @BindView(R.id.ztp_control_view)
    Tab_ZTPControlView ztpControlView;
    @BindView(R.id.tv_back_video_live)
    TextView tvBackVideoLive;
    @BindView(R.id.btn_back_video)
    ImageView btnBackVideo;
    @BindView(R.id.btnCot)
    ImageView btnCot;
    /**
     * The tag is "on" while a recording runs. Screenshots, stream switching, playback, leaving the
     * screen and saving a preset are all refused while it reads "on".
     */
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    /**
     * The tag mirrors the audio state reported by onAudioSwitchChanged. PTZ moves stop audio while
     * it is "on", and startYTZTimerTask turns it back on afterwards.
     */
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    /**
     * The tag mirrors the phone-talk state. A tap opens talk when it reads "off", and the
     * five-minute pause and gotoOtherActivity both stop talk when it reads "on".
     */
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    Unbinder unbinder;
    /**
     * Shown only when two-way talk is off, in place of btnPhone (see setDoubletalk).
     */
    @BindView(R.id.tv_hold_and_talk)
    ImageView tvHoldAndTalk;
    @BindView(R.id.rl_paly_lay)
    RelativeLayout rlPalyLay;
    @BindView(R.id.rl_bottom_lay)
    RelativeLayout rlBottomLay;
    @BindView(R.id.tv_tab_time)
    TextView tvTabTime;
    @BindView(R.id.tv_tab_cruise)
    TextView tvTabCruise;
    @BindView(R.id.tv_tab_location)
    TextView tvTabLocation;
    @BindView(R.id.tv_tab_turation)
    TextView tvTabTuration;
    @BindView(R.id.tv_tab_ptz)
    TextView tvTabPtz;
    @BindView(R.id.tv_tab_light)
    TextView tvTabLight;
    @BindView(R.id.tv_tab_live_smart)
    TextView tvTabLiveSmart;
    @BindView(R.id.tv_tab_live_news)
    TextView tvTabLiveNews;
    @BindView(R.id.tv_tab_live_callback)
    TextView tvTabLiveCallback;
    @BindView(R.id.live_title_rl)
    RelativeLayout liveTitleRl;
    @BindView(R.id.rl_dev_nav_bar_lay)
    RelativeLayout rlDevNavBarLay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shows the total megabytes received, written by runSpeed for 4G devices. It is also made
     * visible by setDevSingle for cellular link modes 3 and 4.
     */
    @BindView(R.id.tv_all_flow)
    TextView tvAllFlow;
    /**
     * The tag ("share" or "unshare") is set in initNavBarLay and decides in onClick which of the
     * two share screens opens.
     */
    @BindView(R.id.iv_share_other)
    ImageView ivShareOther;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.ll_electricity_lay)
    LinearLayout llElectricityLay;
    /**
     * Every touch on this layout restarts the five-minute 4G pause timer (see onViewClicked).
     */
    @BindView(R.id.ll_touch_layout)
    RelativeLayout llTouchLayout;
    @BindView(R.id.ll_bottom_lay)
    LinearLayout llBottomLay;
    @BindView(R.id.activity_fun_real_player)
    RelativeLayout activityFunRealPlayer;
    @BindView(R.id.ll_flow_layout)
    LinearLayout llFlowLayout;
    @BindView(R.id.real_flow)
    LinearLayout realFlow;
    @BindView(R.id.tv_flow)
    TextView tvFlow;
    /**
     * The player view that owns the live task. Nearly every action here, including talk, record,
     * capture, PTZ and pause/resume, is delegated to it.
     */
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    /**
     * Log tag; the screen's lifecycle events are also written to the persistent log under it.
     */
    private String TAG = LivePlayActivity.class.getSimpleName();
    /**
     * 当前播放的设备
     * Device whose abilities decide which panels may appear. selectTab passes it to AbilityTools
     * for tabs 1 and 9, so its value at the time of the call decides what those tabs show.
     */
    private DevicesBean mDevice;
    //10:wifi，11：4G，12：有线网络
    // p2p链路 了解linkway
    private int link_way = -1;
    /**
     * 用以储存 预置点名称
     * Preset slots 0..5 that are still free, kept as decimal strings. Rebuilt on every successful
     * preset list fetch.
     */
    private List<String> userPostion = new ArrayList<>();
    /**
     * 预置点查询结果
     */
    private PrePositionGetBean perPosTion = null;
    /**
     * 最大位置编号
     * Highest occupied preset slot seen so far. It only ever rises, so removing presets never
     * lowers it.
     */
    private int maxPositionId = 0;
    /**
     * True while the playback screen opened from this screen is in front. onPause and onResume
     * skip their pause/resume and flow report for that trip, and onResume clears it again.
     */
    private boolean isGotoRulerPlay = false;
    /**
     * The first onResume must not resume the stream, because initData has just started or reused
     * the task; onResume clears this flag at its end.
     */
    private boolean isFristPlay = true;
    /**
     * 抖动预置点删除
     * 抖动预置点查询
     */
    private ShakingPrePositionDelHelper shakingDelHelper;
    /**
     * Created only for devices with PTZ ability. Every preset-list refresh goes through it, and
     * the result arrives in getPrePositionSuc or getPrePositionFailed.
     */
    private ShakingPrePositionListHelper shakingListHelper;
    /**
     * Popup for editing presets. Its delete callback asks for confirmation and then deletes the
     * selected presets on the device and on the server.
     */
    private PerLocalModifyWindow localModifyWindow;
    /**
     * Stream-quality popup. Its callback passes codes 0, 1 or 2 to mnPlayControl.setStream, and it
     * is dismissed on every orientation change.
     */
    private StreamCodeSwitchPopWindow streamSwitchPopWindow;
    /**
     * Receives one viewing report per segment (start time, open time, end time, flow, signal, link
     * type). It is set to null in onDestroy after the final report.
     */
    private PointVideoHelper pointVideoHelper;
    /**
     * Start time of the current viewing segment, sent with every report. It is reset on resume, on
     * return from playback and when the five-minute timer is restarted by the player.
     */
    private long click_time;
    /**
     * Marks a tapped alarm with state 1 before its dialog opens.
     */
    private AlarmModifyStateHelper modifyStateHelper;
    /**
     * 是否正在收藏预置点
     * While true, a preset list refresh keeps the progress dialog open and then triggers
     * screenCapture(true).
     */
    private boolean isCollection = false;
    /**
     * While this dialog is showing, onResume leaves the stream paused; the dialog's dismiss
     * listener resumes it.
     */
    private PlayCloudAlarmDlg cloudAlarmDlg;
    /**
     * Created in gotoLive only for low-power devices. Its online-state answers drive the wake-up
     * loop in onGetOnLineStateSucc and onGetOnLineStateFailed.
     */
    private DevIsOnlineHelper devIsOnlineHelper;
    /**
     * Sends door wake-up requests for low-power devices. Its success and failure callbacks
     * schedule the next online check.
     */
    private DoorWakeUpHeper doorWakeUpHeper;
    /**
     * Reused buffer for getLocationInWindow when placing the stream popup.
     */
    private int[] location = new int[2];
    /**
     * Worker pool for SDK queries, teardown in goBack and shareDueFinish, and tunnel requests, so
     * none of them run on the UI thread.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Switched to communication mode with the loudspeaker on in initOtherBase, and switched back
     * in onDestroy. The volume keys also act through it.
     */
    private AudioManager audio;
    /**
     * Fetches the TF card state one second after start when the user has configuration authority.
     * The answer goes to onTfCardInfoBack.
     */
    private GetTFCardManager storageManager;
    /**
     * Fetches one configuration value at start; getApHostpotNameInfo stores it when it is
     * positive.
     */
    private ApHostpotPresenter apHostpotPresenter;
    /**
     * Counts delayed online rechecks after wake-up attempts. Once it reaches 10, no further
     * recheck is scheduled, and it is reset to 0 when the device reports state 1.
     */
    int WakeTip;
    /**
     * Static flag set by goBack and shareDueFinish just before finish(), so the onPause that
     * follows skips pausing and reporting. initData clears it for the next screen.
     */
    public static boolean isDestory;
    /**
     * Weak-signal dialog. It is rebuilt on every getDevSignal call and shown only after a reading
     * below 80.
     */
    WifiDialog wifiDialog;
    /**
     * Shortcut popup shown by the settings button when the device supports more than settings
     * alone.
     */
    LivePopDialogFragment livePopDialogFragment;
    // 链接方式
    private int linkMode;
    // 直播间点播打点相关参数
    // wifi信号值
    private int wifiSignal;
    /**
     * Stored per device and defaulting to "on". The weak-signal dialog is shown only while it
     * reads "on".
     */
    private String readDevWifi;
    /**
     * Signal quality from the last getDevSignal reading, sent with each viewing report.
     */
    private int signalQuality;
    /**
     * Polls the IDM status while no task context was handed in. It is stopped in gotoOtherActivity
     * and onDestroy.
     */
    MTimerTask mTimer;
    /**
     * One-shot timer that turns audio back on 600 ms after the joystick returns to center. A
     * cancelled Timer cannot be scheduled again, which is why cancelYTZTimerTask drops it and the
     * next start builds a new one.
     */
    Timer m_timeSr;
    /**
     * Task for the timer above. It is rebuilt on each start because cancel sets both to null.
     */
    TimerTask m_timeTasSk;
    /**
     * One-shot timer that runs getDevSignal 8 seconds after startWifiTimerTask.
     */
    Timer m_timeWifi;
    /**
     * Task for the Wi-Fi timer. It posts to myHandler so getDevSignal, which builds a dialog, runs
     * on the handler's thread.
     */
    TimerTask m_timeWifiTask;
    /**
     * Holds the last tunnel request sent from message 13.
     */
    String sdkCmds = "";
    /**
     * All delayed work of this screen goes through this handler: message 13 (signal and link
     * refresh), fourPouseMsgWhat (five-minute pause), and 50, 100 and 150 (the wake-up chain).
     * onDestroy clears it first.
     */
    private MyHandler myHandler = new MyHandler(this);
    // 四G设备五分钟暂停是否已触发
    private boolean isFiveArrived;
    /**
     * Message code for the five-minute 4G pause. It is sent 300000 ms (5 × 60 × 1000) after the
     * last restart and is removed whenever the timer is restarted or the screen is left.
     */
    private final int fourPouseMsgWhat = 9000;
    private final int deLayTime = 300;
    /**
     * False while the playback screen is open. OnCallOut and OnIDMServerLoginStatus restart the
     * live task only while it is true.
     */
    boolean isCurrentResume = true;
    RuleAlertDialog shareDueDlg;
    /**
     * Request code for the storage permission asked before screenshots and recordings.
     * onRequestPermissionsResult handles both request codes alike.
     */
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3000;
    /**
     * Request code for the microphone permission asked before hold-to-talk and phone talk.
     */
    private final int RECORD_AUDIO_REQUEST_CODE = 3001;
    /**
     * False from the moment a permission is asked until it is answered. The onPause and onResume
     * caused by the system permission dialog then neither pause nor resume the stream.
     */
    private boolean isPermissionRequestComplete = true;
    /**
     * Collects every weak reading (below 80) seen on this screen, and the weak-signal dialog shows
     * the whole list.
     */
    List<WifiSignBean> listWifi = new ArrayList<>();
    /**
     * True in portrait. Set from the screen size at start and on every configuration change.
     */
    boolean isPo = true;
    /**
     * Only written to the log in setPortraitView.
     */
    boolean isWState = false;
    /**
     * Set once a low-power device is known to be online. After that, the wake-up retries and
     * online callbacks stop acting.
     */
    boolean isVideoEts = false;
    // 时光视频截图标志
    boolean isTimeVidoCapture = false;

    /**
     * Order matters here: views are bound before initData, initOtherBase and initNavBarLay touch
     * them, and initData must set mDevice before initOtherBase reads its serial number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playtask);
        // The IDM and low-power processors call back into OnIDMServerLoginStatus and OnDevOnline
        // from now until onDestroy unregisters them.
        MNAPPIDMProcessor.getInstance().register(this);
        MNlowPowerOnLineProcessor.getInstance().register(this);
        // Binding must come before initData, which reads bound views such as mnPlayControl and the
        // tab views.
        unbinder = ButterKnife.bind(this);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        // Enables the three @Subscribe handlers at the end of the class; onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        initData();
        initOtherBase();
        initNavBarLay();
        onViewClicked();
        // The observer follows this activity's lifecycle. AppStatusManager.isLiveDataCall is
        // consumed on the first change, so each signal restarts at most once. Only low-power
        // devices without 4G restart live on stream 0 and ask for a UI update.
        WifiLowManager.Companion.getLiveData().observe(LivePlayActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtil.i(DevApi.HJZLOG, "startLinkToDevice collect:::::onChanged onChanged:" + aBoolean);
                if (AppStatusManager.isLiveDataCall) {
                    AppStatusManager.isLiveDataCall = false;
                    if (AbilityTools.isLowPowerDev(mDevice) && !AbilityTools.isFourGEnable(mDevice)) {
                        AppStatusManager.isUpdateUIState = true;
                        mnPlayControl.startLive(0);
                    } else {
                        AppStatusManager.isUpdateUIState = false;
                    }
                }
            }
        });
    }


    /**
     * Fills the title bar from mDevice: the 4G flow counter is shown only for 4G devices, and the
     * share icon and its tag depend on whether the device was received from someone else. The flow
     * layout is shown in every case.
     */
    private void initNavBarLay() {
        if (mDevice != null) {
            if (AbilityTools.isFourGEnable(mDevice)) {
                tvAllFlow.setVisibility(View.VISIBLE);
            } else {
                tvAllFlow.setVisibility(View.GONE);
            }
            if (AbilityTools.isReceivedDevices(mDevice)) {
                ivShareOther.setImageResource(R.mipmap.nav_btn_share_n);
                ivShareOther.setTag("unshare");
            } else {
                ivShareOther.setImageResource(R.mipmap.nav_btn_share);
                ivShareOther.setTag("share");
            }
        }

        llFlowLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Passes straight through. No screen state is saved, so a restored instance rebuilds
     * everything from its intent.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * When the system recreates this screen from saved state, the SDK is initialised again and the
     * stored account is logged in anew.
     */
    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            if (savedInstanceState != null) {
                // Init runs on the UI thread before the thread starts, so Logout and Login always
                // come after it.
                MNJni.Init();
                // The locale path, Logout and Login run on a fresh thread, keeping the UI thread
                // free while they work.
                new Thread(() -> {
                    SystemLocale.setFilePath(LivePlayActivity.this);
                    MNJni.Logout();
                    // Each stored value has a default (empty strings, or the constant domain and
                    // code) in case nothing was saved.
                    MNJni.Login(SharedPreferUtils.read("Info_Login", "USER_ID", ""), SharedPreferUtils.read("Info_Login", "idm_token", ""), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC));

                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {width, height} with the navigation bar height added to the longer side. Example:
     * metrics of 1080×2160 with a 120 px bar give {1080, 2280}, and in landscape 2160×1080 gives
     * {2280, 1080}.
     */
    private int[] getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int navBarHeight = StatusBarUtil.getNavigationBarHeight(this);
        int[] screenSizeArr = new int[]{dm.widthPixels, dm.heightPixels};
        // The comparison is strict, so equal sides count as portrait.
        if (screenSizeArr[0] > screenSizeArr[1]) {//横屏
            screenSizeArr[0] += navBarHeight;
        } else {
            screenSizeArr[1] += navBarHeight;
        }
        return screenSizeArr;
    }


    /**
     * Sets up the layout for the current orientation, audio routing, tunnel registration, the
     * cached signal icon, and the delayed signal and link refreshes. It dereferences mDevice, so
     * it must follow initData.
     */
    private void initOtherBase() {
        int[] screenSize = getScreenSize();
        // Chooses the layout once at start; later changes go through onConfigurationChanged.
        if (screenSize[0] > screenSize[1]) {//横屏
            isPo = false;
            setLandscapeView();
        } else {
            setPortraitView();//默认竖屏
        }
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // Communication mode with the loudspeaker on lets talk audio play aloud. onDestroy
            // switches both back.
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audio.setSpeakerphoneOn(true);
        }

        pointVideoHelper = new PointVideoHelper();
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this, true);
        StatusUtils.setPaddingSmart(this, liveTitleRl);


        // From here on, every tunnel message reaches OnEtsTunnel, which drops those for other
        // serial numbers. onDestroy unregisters it.
        MNEtsTtunelProcessor.getInstance().register(this);
        // Starting the shared flow mark at 0 means the first viewing report counts all flow of the
        // task.
        PointVideoHelper.CutentFlowTip = 0;
        // JSON stored by an earlier signal reading for this serial number. An empty result means
        // none was stored, and the icon then waits for the first live reading.
        String devWifiSignalInfo = SharedPreferUtils.read("device_wifi_signal", mDevice.getSn(), "");

        if (!"".equals(devWifiSignalInfo)) {
            try {

                // Parse errors are caught below and only logged, leaving the icon unchanged.
                WifiSignBean wifiSignBean = JSON.toJavaObject((JSON) JSON.parse(devWifiSignalInfo), WifiSignBean.class);
                // A reading without result or params leaves both values at 0, which setDevSingle
                // still draws.
                int wisSignal = 0;
                int linkMode = 0;
                if (wifiSignBean != null && wifiSignBean.isResult() && wifiSignBean.getParams() != null) {
                    wisSignal = wifiSignBean.getParams().getWifiSignal();
                    linkMode = wifiSignBean.getParams().getLinkMode();
                }

                // Uses the device's stored online flag, not a fresh check.
                setDevSingle(mDevice.getOnline(), linkMode, wisSignal);//设置wifi信号

            } catch (Exception e) {
                LogUtil.i(TAG, "com.google.gson.JsonSyntaxException" + e.getMessage());
            }


        }

        try {
            // Message 13 refreshes the signal icon and link type one second from now, and for 4G
            // devices also asks for the alert mode.
            myHandler.sendEmptyMessageDelayed(13, 1000);
            // Missing setting counts as "on", so the weak-signal dialog is allowed by default.
            readDevWifi = SharedPreferUtils.read("devWifiSignal", mDevice.getSn(), "on");
            LogUtil.i("HJZ", "Live:::" + mDevice.getType());
            // Starts the one-shot 8-second signal check that may show the weak-signal dialog.
            startWifiTimerTask();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.SWIPE_VERIFY_COUNT = 0;
    }

    /**
     * Runs before mDevice is read from the intent, so none of these helpers receive the device
     * here.
     */
    private void initHelper() {
        modifyStateHelper = new AlarmModifyStateHelper(null);
        shakingDelHelper = new ShakingPrePositionDelHelper(this);

        localModifyWindow = new PerLocalModifyWindow(this);
        streamSwitchPopWindow = new StreamCodeSwitchPopWindow(this);
        // The popup starts at code 0; each opening re-reads the button tag.
        streamSwitchPopWindow.setStreamCode(0);
        storageManager = new GetTFCardManager(this);
        apHostpotPresenter = new ApHostpotPresenterImpl(this);
        // The answer arrives in getApHostpotNameInfo.
        apHostpotPresenter.getApHostpotData(Constants.VIEW_VIDEO_COUNT_KEY, 0);
        // onDestroy removes this listener again. OnGlobalBatteryState then filters by serial
        // number.
        GlobalBatteryManager.getInstance().addListener(this);
    }

    /**
     * Reads the device and any reusable task from the intent, starts or adopts the live task, and
     * shows only the tabs that match the device's abilities.
     */
    private void initData() {
        click_time = System.currentTimeMillis();
        ButterKnife.bind(this);

        // The static Instance is assigned through this.
        this.Instance = this;
        isDestory = false;
        LogUtil.WriteLog(TAG, "", "ANDROID 进入直播页面");

        // initHelper must run before initLinstener, which sets listeners on localModifyWindow and
        // streamSwitchPopWindow.
        initHelper();
        initLinstener();

        // Nothing below runs when the extra is missing; the tab and player setup all sit inside
        // null checks.
        mDevice = (DevicesBean) getIntent().getSerializableExtra("device_info");
        DeviceBatteryBean.BatteryBean batteryBean = (DeviceBatteryBean.BatteryBean) getIntent().getSerializableExtra("battery_state");
        // 0 means the caller handed over no running task.
        long taskContext = getIntent().getLongExtra("taskContext", 0);
        if (mDevice != null) {
            // Records the live serial number under a fixed key; onDestroy removes it.
            DevApi.devOnlineIsLiveHashMap.put("keySn", mDevice.getSn());
        }
        if (mDevice != null) {
            mnPlayControl.setVideoModel(MNControlAction.MN_VIDEO.MN_VIDEO_MODEL_LIVE);
            mnPlayControl.setDeviceInfo(mDevice, 0);
            mnPlayControl.setISSwitch(true);
            mnPlayControl.setYlPic(mDevice.getLocalLogo(), mDevice.getLogo());

            LogUtil.i(TAG, "startPlayer ==== ADM 状态 ====" + Constants.IDM_STATUS);

            // A non-zero context means an existing task is reused, so no new connection is
            // started.
            if (taskContext != 0L) {
                LogUtil.i(TAG, "startPlayer ==== 有直播任务复用句柄 ====" + taskContext);
                mnPlayControl.setlVideoTaskContext(taskContext);
            } else {
                LogUtil.i(TAG, "startPlayer ==== 没有 直播任务复用句柄 ====IDM_STATUS ：" + Constants.IDM_STATUS);
                // IDM already online (status 1): start at once with stream 0.
                if (Constants.IDM_STATUS == 1) {
                    LogUtil.WriteLog(TAG, mDevice.getSn(), "==== ADM 本来就在线 ====");
                    gotoLive(mDevice, 0);
                } else {

                    // Shows the connecting state while waiting for IDM.
                    mnPlayControl.mntsStateConnecting();

                    // OnTimerRun is called repeatedly. The first run that sees status 1 starts
                    // live and stops the timer. If the timer ends without that, OnTimerFinished
                    // starts live anyway, so gotoLive is reached in both outcomes.
                    mTimer = new MTimerTask(new MTimerTask.OnTimerListener() {
                        int anInt = 0;

                        @Override
                        public void OnTimerRun() {
                            LogUtil.i(TAG, "----- ADM OnTimerRun " + anInt++ + "------");
                            if (Constants.IDM_STATUS == 1) {
                                LogUtil.WriteLog(TAG, mDevice.getSn(), "==== IDM 本来在线啦 ====");
                                gotoLive(mDevice, 0);
                                isStopAction = true;
                                mTimer.stopPostDelay();
                            }
                        }

                        // Set when a run has already started live, so OnTimerFinished does not
                        // start it a second time.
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

            // The PTZ, preset and alarm panels always get the device, whatever its abilities.
            ztpControlView.setDeviceInfo(mDevice);
            tabLocationView.setDeviceInfo(mDevice);
            tabAlarmControlView.setDeviceInfo(mDevice);
            // 是否存在 摇头机能力
            if (AbilityTools.isSupportPTZControl(mDevice)) {
                tvTabLocation.setVisibility(View.VISIBLE);
                // Only PTZ devices create the list helper and fetch their presets. Otherwise
                // shakingListHelper stays null and the preset tab is hidden.
                shakingListHelper = new ShakingPrePositionListHelper(this);
                shakingListHelper.getShakingPrePositionList(mDevice.getId());
            } else {
                tvTabLocation.setVisibility(View.GONE);
            }

            // The time-video tab and its listener are set up only with that ability.
            if (AbilityTools.isSupportTimeMachine(mDevice)) {
                tabTimeVideoView.setDeviceInfo(mDevice);
                tabTimeVideoView.setTimeVideoListener(this);
                tvTabTime.setVisibility(View.VISIBLE);
            } else {
                tvTabTime.setVisibility(View.GONE);
            }

            // The storage tab is shown only with that ability; its click behaviour is chosen in
            // onClick.
            if (AbilityTools.isSupportTimeStorage(mDevice)) {
                tvTabTuration.setVisibility(View.VISIBLE);
                tabTurationStorageView.setDeviceInfo(mDevice);
            } else {
                tvTabTuration.setVisibility(View.GONE);
            }

            // Tab 1 (live control) is the default panel.
            selectTab(1);
            tvTitle.setText(mDevice.getDev_name());

            // Authority 0, or authority that includes device configuration, gets the full settings
            // icon and a TF card check after one second. Anyone else gets the dimmed icon and no
            // check.
            if (mDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(mDevice.getAuthority())) {
                liveSet.setImageResource(R.mipmap.nav_btn_shortcut);

                // The storageManager null check covers an onDestroy that ran within that second.
                myHandler.postDelayed(() -> {
                    if (storageManager != null) {
                        storageManager.getTfCardInfo(mDevice.getSn());
                    }
                }, 1000);
            } else {
                liveSet.setImageResource(R.mipmap.nav_btn_shortcut_n);
            }

            // Periodic signal readings come back through onWifiSignalBack.
            LiveTimingTaskManager.getInstance().addWifiSignalTask(this);
            //是否支持电池设备
            if (AbilityTools.isBatteryDev(mDevice)) {
                LogUtil.d(TAG, "AbilityTools.isBatteryDev() ==>");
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

            // Starts the periodic tasks added above for this serial number.
            LiveTimingTaskManager.getInstance().startTask(mDevice.getSn());

            LogUtil.i("hjzhjz", "isFourGManualAlarmEnable==>" + new Gson().toJson(mDevice));
            // 是否存在 手动报警能力
            if (AbilityTools.isSupportManualAlert(mDevice)) {
                tvTabLight.setVisibility(View.VISIBLE);
                tabLightView.setDeviceInfo(mDevice);
            }
        }

    }

    /**
     * Asks the home screen, if it exists, to refresh its notices, for example after the TF format
     * flag changes.
     */
    private void notifyDevice() {
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().refreshNotify();
        }
    }

    /**
     * 设置双向语音
     */
    public void setDoubletalk(boolean isDoubletalk) {
        // Exactly one of the two talk controls is visible: the phone button when two-way talk is
        // on, hold-to-talk otherwise.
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
     * Posted to the UI thread because it is called from the IDM timer and from SDK callbacks. The
     * last argument to setLinkToStartTask is 1 for 4G devices and 0 otherwise.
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
            // For low-power devices: show connecting, listen for ring events, and create the
            // wake-up helpers. A wake-up request from the player triggers an online check, and
            // message 50 starts the wake-up chain.
            if (AbilityTools.isLowPowerDev(devicesBean)) {
                mnPlayControl.mntsStateConnecting();
                MNRingProcessor.getInstance().register(this);
                doorWakeUpHeper = new DoorWakeUpHeper(this);
                devIsOnlineHelper = new DevIsOnlineHelper(this);
                mnPlayControl.setMNWakeUpControlLinstener(() -> {
                    if (devIsOnlineHelper != null) {
                        devIsOnlineHelper.getDevOnlinedata(devicesBean.getSn());
                    }
                });
                // Message 50 sends a wake-up and queues 100, which sends another and queues 150,
                // which sends a third: three requests at about 50, 150 and 300 ms.
                myHandler.sendEmptyMessageDelayed(50, 50);
            }
        });
    }


    /**
     * Reads the orientation from the current resources, closes the stream popup whose position no
     * longer fits, and switches layouts. The player is re-rendered afterwards for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = this.getResources().getConfiguration();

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
            mnPlayControl.setRender();
        }
    }

    /**
     * Full-screen landscape: the title, tab row and nav bar are hidden, and the preset edit popup
     * is closed with its selection cleared before the player takes the whole screen.
     */
    public void setLandscapeView() {
        LogUtil.d(TAG, "-- onConfigurationChanged 横屏 222 --");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        liveTitleRl.setVisibility(View.GONE);
        rlBottomLay.setVisibility(View.GONE);

        if (localModifyWindow != null) {
            tabLocationView.cancelSeletState();
            localModifyWindow.dismiss();
        }
        rlDevNavBarLay.setVisibility(View.GONE);
        mnPlayControl.setLandscapeLayout();
    }

    /**
     * Portrait: removes the full-screen flag by masking it out of the window attributes, clears
     * no-limits layout, and shows the title, tab row and nav bar again.
     */
    public void setPortraitView() {
        LogUtil.i(TAG, "-- onConfigurationChanged 竖屏 222 --" + isWState);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        liveTitleRl.setVisibility(View.VISIBLE);
        rlBottomLay.setVisibility(View.VISIBLE);
        rlDevNavBarLay.setVisibility(View.VISIBLE);
        mnPlayControl.setPortraitLayout();
    }

    /**
     * Wires every callback source (player, permission prompts, PTZ panel, preset panel, preset
     * edit popup, stream popup, alarm list) to this screen. It needs the popups from initHelper.
     */
    private void initLinstener() {
        mnPlayControl.setPlayControlLinstener(new MNPlayControlLinstener() {
            @Override
            public void onSceenExpand() {
                // Expand and shrink only request an orientation; the layout change follows in
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onSceenShrink() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // The tag becomes "on" so other actions are refused until onRecordEnd.
            @Override
            public void onRecordStat() {//点击采集
                ToastUtils.MyToastCenter(getString(R.string.task_videoing));
                btnVideoTape.setImageResource(R.mipmap.live_list_btn_video_pre);
                btnVideoTape.setTag("on");
            }

            @Override
            public void onRecordEnd(String path) {//采集失败和成功
                if (path != null) {
                    ToastUtils.MyToastCenter(getString(R.string.task_videosucc));//采集成功
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_videofailed));//采集失败
                }
                btnVideoTape.setImageResource(R.mipmap.live_list_btn_video);
                btnVideoTape.setTag("off");
            }

            @Override
            public void onCaptureEnd(File file) {//截图结束
                // A failed capture during preset collection ends collection and closes the
                // progress dialog; otherwise only a failure toast is shown.
                if (file == null) {

                    if (isCollection) {
                        isCollection = false;
                        ToastUtils.MyToastCenter(getString(R.string.failed_set_presets));
                        if (zProgressHUD != null) {
                            zProgressHUD.dismiss();
                        }
                    } else {
                        ToastUtils.MyToastCenter(getString(R.string.cot_image_failed));
                    }
                    isTimeVidoCapture = false;

                } else {

                    LogUtil.i(TAG, isCollection + " , " + isTimeVidoCapture + " , 截图路径：" + file.getPath());
                    // A time-video capture takes precedence over preset collection. The flag is
                    // cleared after every capture, whether it gave a file or not.
                    if (isTimeVidoCapture) {
                        if (tabTimeVideoView != null) {
                            tabTimeVideoView.setCurrentScreenCapture(file.getPath());
                        }
                    } else {
                        if (isCollection) {
                            // The first free slot is used. Example: with slots 0 and 1 taken,
                            // userPostion starts with "2". onCollection refuses when the list is
                            // known and empty, so a free slot exists here.
                            mnPlayControl.setPrePosition(userPostion.get(0), file.getPath());
                        } else {
                            ToastUtils.MyToastCenter(getString(R.string.screenshot_success));
                        }
                    }
                    isTimeVidoCapture = false;
                }
            }

            @Override
            public void onCardAlarmTaskStart() {

            }

            @Override
            public void onCloudAlarmTaskStart() {

            }

            @Override
            public void onSdCardVideos(String devId, String videoRet) {
                LogUtil.i(TAG, "= onSdCardVideos = " + videoRet);
            }

            // total is divided by 1024 and shown as KB/s, so 51200 shows "50.0KB/s". For 4G
            // devices, aLLReceived 3145728 divided by 1024 twice shows "3.00MB". Locale.CHINA
            // fixes the decimal point.
            @Override
            public void runSpeed(int quality, int buffer1, int buffer2, int buffer3, int fps, int kbs, long total, long aLLReceived) {//码流

                tvFlow.setText(String.format(Locale.CHINA, "%.1fKB/s", total / (float) (1024)));
                if (mDevice != null) {
                    if (AbilityTools.isFourGEnable(mDevice)) {// 4G设备
                        tvAllFlow.setText(String.format(Locale.CHINA, "%.2fMB", aLLReceived / (float) (1024) / (float) (1024)));
                    }
                }
            }

            @Override
            public void playFinished(int retCode) {

            }


            @Override
            public void onStreamModeChanged(int streamMode) {//码流切换
                LogUtil.i(TAG, "== 码流切换 == " + streamMode);
                // The tag carries the mode that came back, so the next popup marks it; any non-zero
                // mode, including 2 from the stream popup, shows the fluent icon.
                ivSwitchStream.setTag(String.valueOf(streamMode));
                if (streamMode == 0) {//高清
                    ivSwitchStream.setImageResource(R.mipmap.live_list_btn_hd);
                } else {//流畅
                    ivSwitchStream.setImageResource(R.mipmap.live_list_btn_flu);
                }
            }

            // The tag records the audio state that the sound toggles read.
            @Override
            public void onAudioSwitchChanged(boolean isOpen) {//声音标记
                if (isOpen) {
                    btnVoice.setImageResource(R.mipmap.live_list_btn_sound_pre);
                    btnVoice.setTag("on");
                } else {
                    btnVoice.setImageResource(R.mipmap.live_list_btn_sound);
                    btnVoice.setTag("off");
                }
            }

            // Only the icon changes; hold-to-talk keeps no tag.
            @Override
            public void onHoldTalkSwitchChanged(boolean isOpen) {
                if (isOpen) {
                    tvHoldAndTalk.setImageResource(R.mipmap.live_list_btn_voice_pre);
                } else {
                    tvHoldAndTalk.setImageResource(R.mipmap.live_list_btn_voice);
                }
            }

            // The tag records the talk state that the phone button and the five-minute pause read.
            @Override
            public void onPhoneTalkSwitchChanged(boolean isOpen) {
                if (isOpen) {
                    btnPhone.setTag("on");
                    btnPhone.setImageResource(R.mipmap.live_list_btn_call_pre);
                } else {
                    btnPhone.setTag("off");
                    btnPhone.setImageResource(R.mipmap.live_list_btn_call);
                }
            }



            // Refused while recording. Otherwise talk and recording are stopped before the album
            // opens on the new screenshot.
            @Override
            public void onClickScreenshot(String path) {//截图
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }
                gotoOtherActivity();
                Intent intent = new Intent(LivePlayActivity.this, AlbumActivity.class);
                intent.putExtra("screenshot", path);
                startActivity(intent);
            }

            @Override
            public void onToborder() {
                VibratorUtil.Vibrate(LivePlayActivity.this, 200);
            }

            // Restarts the segment clock and the five-minute timer, clearing any earlier
            // five-minute pause.
            @Override
            public void onSetFiveOnResume() {

                click_time = System.currentTimeMillis();//点击会话时间
                isFiveArrived = false;
                myHandler.removeMessages(fourPouseMsgWhat);
                //指定时间发送，该时间表示多久后没有收到第5帧就过期
                myHandler.sendEmptyMessageDelayed(fourPouseMsgWhat, 300000L);
            }

            // Error code 1 refreshes the alarm list. Code 0 closes recording, audio and phone
            // talk.
            @Override
            public void OnDecryptStatus(String dev_id, String devFilePath, int error) {//解密状态

                if (error == 1) {
                    setAlarmRefesh();
                }

                if (error == 0) {
                    setRecordOpen(false);
                    setVoiceOpen(false);
                    mnPlayControl.stopPhoneTalk();
                }
            }

            @Override
            public void onDelSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK) {
            }

            @Override
            public void onGotoSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK) {
            }

            // Acts only during preset collection, and clears the flag first so later results are
            // ignored. A failed set, an empty file name or a running recording each end with a
            // toast; otherwise the naming screen opens with request code 1000.
            @Override
            public void onSetSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK, String fileName, PtzBaseBean.PositionBean ptzPositionBean) {
                if (!isCollection) {
                    return;
                }
                isCollection = false;

                if (zProgressHUD != null) {
                    zProgressHUD.dismiss();
                }
                if (!isOK) {
                    ToastUtils.MyToastCenter(getString(R.string.has_been_collected));
                    return;
                }
                if (null == fileName || "".equals(fileName)) {
                    ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
                    return;
                }
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }

                gotoOtherActivity();
                LogUtil.d("devlog", "onSetSessionCtrl positionBean===> " + new Gson().toJson(ptzPositionBean));
                Intent intent = new Intent(LivePlayActivity.this, SetPerPositionNameActivity.class);

                intent.putExtra("fileName", fileName);
                // errStr is passed on as the position id of the saved preset.
                intent.putExtra("positionId", errStr);
                // Passes the highest occupied slot known so far to the naming screen.
                intent.putExtra("maxPositionId", maxPositionId);
                intent.putExtra("devId", mDevice.getId());
                intent.putExtra("ptzPositionBean", ptzPositionBean);
                intent.putExtra("device", mDevice);
                startActivityForResult(intent, 1000);

            }

            @Override
            public void onHadTfCard(boolean hasTf) {

            }

            @Override
            public void onDownloadTaskStatus(boolean is4GNet, int percent, float speed, String msg) {

            }

        });

        mnPlayControl.setMnPremissionLinstener(new MNPremissionLinstener() {
            @Override
            public void onPlaySoundAction() {//声音开关
                // Requires a running task. The tag decides the direction: "off" opens audio,
                // anything else closes it.
                if (mnPlayControl.isRunning()) {
                    setVoiceOpen("off".equals(btnVoice.getTag()));

                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }

            // Stopping is always allowed, but starting needs a running task.
            @Override
            public void onRecordVideoAction() {//采集开关
                if ("on".equals(btnVideoTape.getTag())) {
                    setRecordOpen(false);
                } else {
                    if (mnPlayControl.isRunning()) {
                        setRecordOpen("off".equals(btnVideoTape.getTag()));
                    } else {
                        ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                    }
                }
            }

            @Override
            public void onIntercomAction(boolean isOpen) {//对讲模式
                if (!mnPlayControl.isRunning()) {
                    return;
                }

                setRecordAudio(isOpen);
            }

            @Override
            public void onPhoneTalkAction() {// 手机对讲

                if (mnPlayControl.isRunning()) {
                    boolean isOpen = "off".equals(btnPhone.getTag());
                    requestPhoneRecordAudio(isOpen);
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }

            @Override
            public void onScreenshotAction() {//截图

                if (mnPlayControl.isRunning()) {
                    requestScreenshotPremission();
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }
        });

        ztpControlView.setOnZTPControlLinstener(new Tab_ZTPControlView.OnZTPControlLinstener() {
            @Override
            public void onZTPStart() {
                if("on".equals(btnVoice.getTag())){
                    cancelYTZTimerTask();
                    mnPlayControl.stopPTZAudio();
                }
            }

            @Override
            public void onCollection() {//收藏，采点
                LogUtil.i(TAG, "-- 开始 isCollection --" + isCollection);
                if (!isCollection) {


                    if (mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() && mnPlayControl.isRunning()) {

                        if (mnPlayControl.LIVE_STATE != 0) {
                            ToastUtils.MyToastCenter(getString(R.string.local_video));
                            return;
                        }
                        // perPosTion is null until the first list result, so an unknown list is
                        // never treated as full.
                        if (null != perPosTion && userPostion.size() == 0) {//名称数量
                            ToastUtils.MyToastCenter(getString(R.string.preset_point_full));

                        } else {

                            if (zProgressHUD != null) {
                                if (!isFinishing())
                                    zProgressHUD.show();
                            }

                            isCollection = true;

                            if (null == perPosTion) {
                                LogUtil.i(TAG, "-- perPosTion == null  getShakingPrePositionList()--");
                                shakingListHelper.getShakingPrePositionList(mDevice.getId());
                            } else {
                                LogUtil.i(TAG, "-- perPosTion != null  mnPlayControl.screenCapture(true)--");
                                // screenCapture returns false while an earlier capture is still
                                // running. Collection is then abandoned and the progress dialog
                                // closed.
                                if (!mnPlayControl.screenCapture(true)) {
                                    isCollection = false;//当前的截图还没结束，采点失败
                                    if (zProgressHUD != null) {
                                        zProgressHUD.dismiss();
                                    }
                                }
                            }
                        }

                    } else {
                        ToastUtils.MyToastCenter(getString(R.string.task_prelive));

                    }
                }
            }

            @Override
            public void onZoom(float ds) {
                if (mnPlayControl != null) {
                    mnPlayControl.zoom(ds);
                }
            }

            @Override
            public void onResetAngle() {//重置头角度
                if (mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() && mnPlayControl.isRunning()) {

                    if (mnPlayControl.LIVE_STATE != 0) {

                        ToastUtils.MyToastCenter(getString(R.string.local_video));
                        return;
                    }

                    ToastUtils.MyToastCenter(getString(R.string.head_reset));
                    mnPlayControl.ptzResetAngle();
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }

            @Override
            public void onZTPControl(RockerView.Direction dir) {

                // Returning to center is the end of a move, so audio is scheduled to restart if
                // its tag is "on".
                if(dir==RockerView.Direction.DIRECTION_CENTER){
                    if("on".equals(btnVoice.getTag())) { startYTZTimerTask(); }
                }

                mnPlayControl.ptzControl(dir);
            }
        });

        tabLocationView.setOnLocationListener(new Tab_LocationView.OnLocationListener() {
            @Override
            public void onLocalRefresh() { //刷新
                // Clearing the flag first means the refreshed list only closes the progress dialog
                // and triggers no capture.
                isCollection = false;

                shakingListHelper.getShakingPrePositionList(mDevice.getId());
            }

            @Override
            public void onGotoCollection(PrePositionBean prePositionBean) {//转到预置点

                // Needs a running task. The device then gets the slot id and the stored x, y and z
                // coordinates.
                if (mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() && mnPlayControl.isRunning()) {
                    if (Constants.LIVE_STATE != 0) {
                        ToastUtils.MyToastCenter(getString(R.string.local_video));
                        return;
                    }
                    VibratorUtil.Vibrate(LivePlayActivity.this, 200);
                    ToastUtils.MyToastCenter(getString(R.string.goto_preset_point));

                    mnPlayControl.gotoPrePosition(prePositionBean.getPostion_id(), prePositionBean.getCoord_x(), prePositionBean.getCoord_y(), prePositionBean.getCoord_z());
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }

            @Override
            public void onLocalModify() {//编辑预置点

                // Anchored at the bottom of the screen, over the bottom layout.
                localModifyWindow.showAtLocation(llBottomLay, Gravity.BOTTOM, 0, 0);

            }

            @Override
            public void onLocalModifyCancel() {
                localModifyWindow.dismiss();
            }

            @Override
            public void onLocalMobile(boolean isDeg) {
            }
        });
        /**
         * 当前选中 删除操作
         */

        ArrayList<String> posIds=new ArrayList<>();
        localModifyWindow.setOnPerPointDelLinstener(new PerLocalModifyWindow.OnPerPointDelLinstener() {
            @Override
            public void onDelPerPoint() {
                ArrayList<PrePositionBean> selectPoint = tabLocationView.getSelectPoint();
                // Nothing selected means no dialog.
                if (selectPoint.size() == 0) {
                    return;
                }
                posIds.clear();
                new RuleAlertDialog(LivePlayActivity.this).builder().setCancelable(false).setTitle(getString(R.string.delete_collection)).setPositiveButton(getString(R.string.label_ok), v -> {
                    localModifyWindow.dismiss();
                    if (zProgressHUD != null) {
                        zProgressHUD.show();
                    }

                    // Each point is removed on the device by slot id, and all ids go to the server
                    // in one request. delPrePositionSuc then reloads the list.
                    for (PrePositionBean selectPointBean : selectPoint) {
                        mnPlayControl.delPrePosition(selectPointBean.getPostion_id(), "0");
                        posIds.add(selectPointBean.getId());
                    }
                    //删除的是否为空，都传到服务器
                    shakingDelHelper.delShakingPrePosition(posIds);
                }).setNegativeButton(getString(R.string.label_cancel), null).show();

            }

            @Override
            public void onPerPointPopDismiss() {//取消选中状态
                tabLocationView.cancelSeletState();
            }
        });
        /**
         * 码流切换回调
         */
        streamSwitchPopWindow.setOnStreamCodeChangedListener(streamCode -> {//码流切换
            // Only codes 0, 1 and 2 reach the player; any other code is ignored.
            if (streamCode == 0) {//高清
                mnPlayControl.setStream(0);
            } else if (streamCode == 2) {//超清
                mnPlayControl.setStream(2);
            } else if (streamCode == 1) {//流畅
                mnPlayControl.setStream(1);
            }

        });

        /**
         * 报警列表点击
         */
        tabAlarmControlView.setOnClickAlarmItemListener(new AlarmsFrgAdapter.OnClickAlarmItemListener() {
            // Per-listener state: videoDecrypted records a decryption during the open dialog, and
            // cloudAlarmDlgShow lets only one dialog exist at a time.
            boolean videoDecrypted = false;
            boolean cloudAlarmDlgShow=false;
            @Override
            public void OnAlarmItemClick(AlarmsBean data, int position) {//播放报警消息
                // An alarm counts as playable when its image URL or device image path is non-empty
                // and not "/null", or when it has a record or video URL. Anything else only
                // toasts.
                if(!"/null".equals(data.getImageUrl())&&!TextUtils.isEmpty(data.getImageUrl())||
                        !TextUtils.isEmpty(data.getDevImagePath())&&!"/null".equals(data.getDevImagePath())||
                        !TextUtils.isEmpty(data.getRecordUrl())||
                        !TextUtils.isEmpty(data.getVideoUrl())) {
                    // Recording, talk and audio are stopped and the stream is paused before the
                    // dialog opens.
                    mnPlayControl.stopRecord();
                    mnPlayControl.stopPhoneTalk();
                    mnPlayControl.stopAudio();
                    mnPlayControl.mnts_Paused();
                    LogUtil.i(TAG, "== data.getStatus() ==" + data.getStatus());

                    // Runs before the open-dialog check, so a second tap still marks the alarm.
                    modifyStateHelper.modifyState(data.getAlarmId(), 1);
                    videoDecrypted = false;
                    if(cloudAlarmDlgShow){
                        LogUtil.i(TAG, "== cloudAlarmDlgShow ==");
                        return;
                    }
                    cloudAlarmDlgShow=true;
                    cloudAlarmDlg = new PlayCloudAlarmDlg(LivePlayActivity.this);
                    cloudAlarmDlg.setOwnerActivity(LivePlayActivity.this);
                    // Closing the dialog resumes the stream. If a decryption happened meanwhile,
                    // the current password is pushed to the task first.
                    cloudAlarmDlg.setCloudPlayDlgDismissListener(() -> {
                        cloudAlarmDlgShow=false;
                        if (videoDecrypted) {
                            LogUtil.i(TAG, "== 解密视频 ==");
                            String password = EncryptedDeviceManager.getInstance().getCurrentPassword(mDevice.getSn());
                            mnPlayControl.setTaskCryptorPassword(mDevice.getSn(), password);
                        }
                        mnPlayControl.mnts_Resume();

                    });
                    cloudAlarmDlg.setOnDecryptListener(new PlayCloudAlarmDlg.OnDecryptListener() {
                        @Override
                        public void OnDecryptSuc() {
                            LogUtil.i(TAG, "== 消息成功 ==");
                            videoDecrypted = true;
                            tabAlarmControlView.setRfresh();

                        }

                        @Override
                        public void On4GImageDownloadSuc() {//4G报警图片下载
                            tabAlarmControlView.setRfresh();
                        }

                    });
                    cloudAlarmDlg.showAlarmPlay(data);
                }else{
                    ToastUtils.MyToastCenter(getString(R.string.no_alarm_picture));
                }

            }

            @Override
            public void OnNotAllowedClick() {

            }

            @Override
            public void OnAlarmItemSelectClick(AlarmsBean data, int position) {

            }
        });

    }

    /**
     * Reloads the alarm list if the alarm panel exists.
     */
    public void setAlarmRefesh(){
        if (tabAlarmControlView!=null){
            tabAlarmControlView.setRfresh();
        }
    }

    /**
     * Request 1000 with result 200 means a preset was named, so the list is reloaded. Request 2000
     * is the return from playback, 888 from settings and 8081 from the time-axis screen. Any other
     * request code with result 10 carries a white-balance value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200) {
            isCollection = false;
            shakingListHelper.getShakingPrePositionList(mDevice.getId());
        } else if (requestCode == 2000) {//切换码流类型后返回
            // Coming back from playback restores the resume flag, the clocks and the stream: 4G
            // devices restart on stream 1, others on 0, with the tag and icon matching.
            isCurrentResume = true;
            isFiveArrived = false;
            click_time = System.currentTimeMillis();//重置时间
            mnPlayControl.setFourGGone();
            if (mDevice != null && AbilityTools.isFourGEnable(mDevice)) {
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
            // Settings put a renamed title in devNameTipMap under the serial number. It is applied
            // once and then removed.
            if (Constants.devNameTipMap != null && Constants.devNameTipMap.containsKey(mDevice.getSn())) {
                tvTitle.setText(Constants.devNameTipMap.get(mDevice.getSn()));
                mDevice.setDev_name(Constants.devNameTipMap.get(mDevice.getSn()));
                Constants.devNameTipMap.remove(mDevice.getSn());
            }
            // Two-way talk may have been changed in settings, so it is read again.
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
                // Falls back to -1 when the extra is missing.
                int white = data.getIntExtra("Whitetip", -1);
                tabLightView.setReptRefresh(white);
            }
        }
    }

    /**
     * Forwards a value to the light panel, as the white-balance return does.
     */
    public void setRept(int reptid){
        tabLightView.setReptRefresh(reptid);
    }

    /**
     * Resumes the stream only when this is not the first resume, not a return from playback, not a
     * permission prompt, and no alarm dialog is open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mnPlayControl.swipeVerifyDialog != null) {
            mnPlayControl.swipeVerifyDialog.dismiss();
            Constants.SWIPE_VERIFY_COUNT = 0;
        }
        LogUtil.i(TAG, "startLinkToDevice ==== onResume ===" + isFristPlay + " , " + isGotoRulerPlay + " , " + isPermissionRequestComplete);
        if (!isFristPlay && !isGotoRulerPlay && isPermissionRequestComplete) {
            if (cloudAlarmDlg == null || !cloudAlarmDlg.isShowing()) {
                //直播间回到前台，开启点播流量上报
                LogUtil.i(TAG, "==== onResume ===");
                click_time = System.currentTimeMillis();//重置时间
                String passwordInfo = EncryptedDeviceManager.getInstance().getCurrentPassword(mDevice.getSn());
                // An encrypted device without a stored password gets the fixed value "_1" set on
                // the task before resuming.
                if (mDevice.getEncryption() == 1 && (TextUtils.isEmpty(passwordInfo))) {
                    MNJni.SetTaskCryptorPassword(mnPlayControl.getVideoTaskContext(), mDevice.getSn(), "_1");
                }
                mnPlayControl.setVideoOpenFalse();
                // A low-power device without 4G that came back from the background only has its
                // flag cleared here; the resume is skipped.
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

        // 4G devices whose signal model is not 2 start a fresh five-minute timer on every resume.
        if (AbilityTools.isFourGEnable(mDevice) && mDevice.getSignalModel() != 2) {
            setDestoryTaskLooper();
        }
    }

    /**
     * Does nothing during playback, during a permission prompt, while finishing, or after the
     * five-minute pause already reported. Otherwise it saves the last frame when allowed, pauses,
     * and reports this segment.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause isGotoRulerPlay : " + isGotoRulerPlay + " , isClickTalk : " + isPermissionRequestComplete + " ,isDestory : " + isDestory);
        if (isGotoRulerPlay || !isPermissionRequestComplete || isDestory) return;
        if (isFiveArrived) return;
        LogUtil.i(TAG, "==== onPause ===");
        // The last frame is saved only for device types other than 4, with logo type 0, while the
        // task runs.
        if (mDevice.getType() != 4 && mDevice.getLogo_type() == 0 && mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
            //直播间退到后台时候保存最后一帧画面
            mnPlayControl.setDevPic();
        }

        mnPlayControl.mnts_Paused();
        if (mDevice != null) {
            if (pointVideoHelper != null) {
                // Reports the flow since the last mark. Example: total 5000 with mark 2000 reports
                // 3000 and moves the mark to 5000. If the total has dropped below the mark, as
                // with a new task, the whole total is reported.
                if ((mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip) >= 0) {
                    pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip, wifiSignal, signalQuality, link_way, 1);
                } else {
                    pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow(), wifiSignal, signalQuality, link_way, 1);
                }
                LogUtil.i("PointVideoHelper HJZ", mnPlayControl.getTotalFlow() + ",,,,," + PointVideoHelper.CutentFlowTip);
                PointVideoHelper.CutentFlowTip = mnPlayControl.getTotalFlow();
                mnPlayControl.setVideoOpenFalse();
            }
        }
        Constants.SWIPE_VERIFY_COUNT = 0;
    }

    @Override
    protected void onStop() {
        // Re-enables navigation clicks that set ISCLICK false before opening another screen.
        Constants.ISCLICK = true;
        super.onStop();
        Constants.isVideoing = false;
        LogUtil.i(TAG, "--- onStop ---");
    }

    @Override
    protected void onDestroy() {
        // Queued messages and runnables are removed first, so none run against a screen being
        // destroyed.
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
        // Unregisters from the ring processor only when gotoLive would have registered, which is
        // for low-power devices.
        if (AbilityTools.isLowPowerDev(mDevice)) {
            MNRingProcessor.getInstance().unregister(this);
        }

        if (myHandler != null) {
            myHandler.removeMessages(13);
        }

        // Sends the final report unless the five-minute pause already did, then resets the shared
        // mark to 0 for the next live screen.
        if (pointVideoHelper != null && !isFiveArrived) {
            if ((mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip) >= 0) {
                pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow() - PointVideoHelper.CutentFlowTip, wifiSignal, signalQuality, link_way, 1);
            } else {
                pointVideoHelper.setPointVideoData(mDevice.getSn(), click_time, mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), mnPlayControl.getTotalFlow(), wifiSignal, signalQuality, link_way, 1);
            }
            mnPlayControl.setVideoOpenFalse();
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
            myHandler.removeMessages(fourPouseMsgWhat);
        }

        // Removes the listener added in initHelper.
        GlobalBatteryManager.getInstance().removeListener(this);
        // Gives back the call mode and loudspeaker that initOtherBase set.
        if (audio != null) {
            audio.setMode(AudioManager.MODE_NORMAL);
            audio.setSpeakerphoneOn(false);
        }
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
        Instance = null;
    }

    /**
     * Runs before any other screen opens. It stops recording and either stops phone talk, or
     * closes audio and pauses talk, and it stops the IDM wait timer.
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
     * Any pending restart is cancelled and a new one-shot timer is built. After 600 ms, audio
     * starts on the UI thread if its tag still reads "on".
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
     * Cancels both and sets both to null so the next start creates new ones. Errors are only
     * logged.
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

    /**
     * 查询设备信号强度
     */
    private void getDevSignal() {
        // The dialog is built here, on the thread that called getDevSignal (the handler's thread),
        // before the query runs on the pool.
        wifiDialog = new WifiDialog(this, mDevice.getSn());
        wifiDialog.setOwnerActivity(this);//设置对话框的拥有者
        LogUtil.i("initgetWifiSingal", "start...");
        cachedThreadPool.execute(() -> {
            try {
                // Blocking query run on the pool; an empty answer ends the check.
                String alldata = MNJni.GetDeviceBaseInfo(mDevice.getSn(), 10);
                if (TextUtils.isEmpty(alldata))
                    return;
                String all_data = alldata.trim();
                LogUtil.i("initgetWifiSingal", "DeviceBaseInfo..." + alldata);
                WifiSignBean signBean = new Gson().fromJson(all_data, WifiSignBean.class);
                // A valid reading is stored for the next start and drawn at once. The device
                // counts as online because it answered.
                if (signBean != null && signBean.isResult() && signBean.getParams() != null) {
                    SharedPreferUtils.write("device_wifi_signal", mDevice.getSn(), all_data);//存设备wifi信号到本地
                    //获取wifi信号
                    wifiSignal = signBean.getParams().getWifiSignal();
                    linkMode = signBean.getParams().getLinkMode();
                    signalQuality = signBean.getParams().getSignalQuality();
                    setDevSingle(1, linkMode, wifiSignal);
                    // Link modes 2, 3 and 4 skip the weak-Wi-Fi check.
                    if (linkMode == 2 || linkMode == 3 || linkMode == 4)
                        return;

                    // Below 80 counts as weak. Example: 65 is added to the list and shown when the
                    // setting is "on" and the device is not 4G.
                    if (wifiSignal < 80) {
                        listWifi.add(signBean);
                        if ("on".equals(readDevWifi) && !AbilityTools.isFourGEnable(mDevice)) {
                            if (myHandler != null)
                                myHandler.post(() -> {
                                    // 信号弱时提示
                                    if (wifiDialog != null && !isFinishing()) {
                                        // Shown only if the owning activity is still alive, since
                                        // the check runs later on the handler.
                                        Activity act = wifiDialog.getOwnerActivity();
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

    /**
     * Schedules a single getDevSignal 8000 ms from now; an earlier schedule is cancelled first.
     */
    public void startWifiTimerTask() {
        try {
            cancelWifiTimerTask();
            if (m_timeWifi == null)
                m_timeWifi = new Timer();
            if (m_timeWifiTask == null) {
                m_timeWifiTask = new TimerTask() {
                    public void run() {
                        myHandler.post(new Runnable() {
                            public void run() {
                                //更新界面
                                getDevSignal();
                            }
                        });
                    }
                };
            }
            m_timeWifi.schedule(m_timeWifiTask, 8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors while cancelling are only logged.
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
        // Volume keys change the music stream with the system volume UI and a click sound. Back
        // leaves landscape first and only quits from portrait. Each of these keys is consumed;
        // other keys return false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audio != null) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (audio != null) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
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
        return false;
    }


    /**
     * 退出播放界面
     */
    private void goBack() {
        // Refused while recording. Otherwise the teardown runs on the pool: save the last frame if
        // allowed, mark isDestory, release players, finish, and destroy the task and its cache.
        if ("on".equals(btnVideoTape.getTag())) {
            ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
            return;
        }
        cachedThreadPool.execute(() -> {
            //进行截图动作
            LogUtil.i(TAG, "device Logo_type :" + mDevice.getLogo_type());
            if (mDevice.getType() != 4 && mDevice.getLogo_type() == 0 && mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal()) {
                mnPlayControl.setDevPic();
            }
            // Set before finish() so the following onPause returns at once instead of pausing and
            // reporting again.
            isDestory = true;
            MNLablePlayerManager.getInstance().releaseAllPlayer();
            finish();
            LogUtil.WriteLog(TAG, mDevice.getSn(), "准备销毁播放任务");
            mnPlayControl.setDestory();
            mnPlayControl.releaseTask();
            mnPlayControl.finishControl();
            mnPlayControl.destroyCache();
            LogUtil.WriteLog(TAG, mDevice.getSn(), "销毁播放任务结束");
        });
    }

    @OnClick({R.id.ll_electricity_lay, R.id.iv_single_type, R.id.btnVideoTape, R.id.btnVoice,
            R.id.tv_tab_live_callback, R.id.btn_phone, R.id.iv_share_other, R.id.btn_back_video, R.id.tv_tab_location, R.id.tv_tab_ptz, R.id.tv_tab_live_news, R.id.tv_tab_live_smart, R.id.tv_tab_cruise, R.id.tv_tab_light, R.id.tv_tab_time, R.id.tv_back_video_live, R.id.live_set, R.id.iv_switch_stream, R.id.tv_tab_turation})
    public void onClick(View view) {
        // Clicks within 150 ms of the last accepted one are dropped.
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
                    setRecordOpen("off".equals(btnVideoTape.getTag()));
                }
                UMenEventManager.setClickLiveCallPlay(this);
                break;
            case R.id.btnVoice://开启音频
                if (!mnPlayControl.isRunning()) {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                    return;
                }
                setVoiceOpen("off".equals(btnVoice.getTag()));
                UMenEventManager.setClickLiveAudio(this);
                break;

            case R.id.tv_tab_live_callback: //录像回看
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }

                // ISCLICK lets only one navigation happen until onStop sets it back to true.
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    // Storage-card recordings are preloaded only for devices with storage ability
                    // whose online state is not 2.
                    if (AbilityTools.isSupportStorage(mDevice) && MnDeviceManager.getInstance().getDevOnline(mDevice.getSn()) != 2) {//预加载存储卡录像信息
                        StorageCardInfoManager.Companion.get().preloadTfStoreVideoInfo(mDevice.getSn(), mDevice.getId(), 0, AbilityTools.isSupportCloudStorage(mDevice));
                    }
                    gotoOtherActivity();
                    // Marks the playback trip so onPause and onResume skip their own pause, resume
                    // and report.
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
                        PointVideoHelper.CutentFlowTip = 0;
                    }
                    // The five-minute timer is stopped for the trip; onActivityResult restarts the
                    // stream on return.
                    myHandler.removeMessages(fourPouseMsgWhat);
                    isCurrentResume = false;
                    Intent intent = new Intent(this, RulerAcrdActivity.class);
                    intent.putExtra("device_info", mDevice);
                    intent.putExtra("wifiSignal", wifiSignal);
                    intent.putExtra("signalQuality", signalQuality);
                    intent.putExtra("link_type", link_way);
                    // Device type 4 also gets channel 0.
                    if (mDevice.getType() == 4) {
                        intent.putExtra("channelId", 0);
                    }
                    startActivityForResult(intent, 2000);
                    UMenEventManager.setClickLiveCard(this);
                }
                break;
            case R.id.live_set:
                if (mDevice != null && Constants.ISCLICK) {
                    // Users without config authority get an error toast. When settings is all the
                    // device supports, the settings screen opens directly (new or old by
                    // protocol); otherwise the shortcut popup opens and its onDialogMoreSet leads
                    // to settings.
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
                // Offline devices (online 0) ignore the tap.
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
                // Received devices show the storage panel (tab 9); owned devices open the
                // duration-storage settings screen.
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
                // Stream switching is refused without a running task or during recording.
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }
                String cur_code = (String) ivSwitchStream.getTag();
                streamSwitchPopWindow.setStreamCode(Integer.valueOf(cur_code));
                ivSwitchStream.getLocationInWindow(location);
                // Centers the popup over the icon and places it just above. Example: icon at x
                // 500, width 100, popup width 300 gives x = 500 + 50 - 150 = 400, and y is the
                // icon's top minus the popup height.
                int x = location[0] + ivSwitchStream.getWidth() / 2 - streamSwitchPopWindow.getPopupWidth() / 2;
                int y = location[1] - streamSwitchPopWindow.getPopupHeight();
                LogUtil.i(TAG, "showAtLocation() : " + new Gson().toJson(location) + ", fox : " + x + " , foy : " + y + ", " + ivSwitchStream.getX() + " , " + ivSwitchStream.getY());
                streamSwitchPopWindow.showAtLocation(realFlow, Gravity.NO_GRAVITY, x, y);
                UMenEventManager.setClickLiveML(this);
                break;
        }
    }

    /**
     * 设置选中的控制模式
     */
    public void selectTab(int position) {
        // Each case shows one panel, hides the others, and highlights one tab icon and its text.
        // Positions without a case change nothing. The light panel's timer runs only while tab 8
        // is shown.
        switch (position) {
            /**
             * 实时通道处理
             */
            case 1:
                // Tab 1 shows the PTZ panel only for PTZ devices, so other devices see no control
                // panel.
                if (AbilityTools.isSupportPTZControl(mDevice))
                    ztpControlView.setVisibility(View.VISIBLE);
                else ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live_pre, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                // Leaving the light tab also stops its state timer.
                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 位置控制处理
             */
            case 2:
                // Tab 2: preset panel.
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.VISIBLE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position_pre, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 报警管理处理
             */
            case 3:
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.VISIBLE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);
                // Cloud alarms are fetched only the first time, while the panel has none.
                if (!tabAlarmControlView.hadAlarms())
                    tabAlarmControlView.getCloudAlarm();//获取云报警

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news_pre, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 回放标签处理
             */
            case 4:
                // Tab 4 hides every panel and highlights only the playback tab.
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback_pre, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 智能享受处理
             */
            case 5:
                // Tab 5 likewise shows no panel and highlights only its own tab.
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy_pre, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 巡航控制处理
             */
            case 6:
                // Tab 6: cruise panel.
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.VISIBLE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise_pre, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 定时录像控制处理
             */
            case 7:
                // Tab 7: time-video panel.
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.VISIBLE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time_pre, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                tabLightView.setVisibility(View.GONE);
                tabLightView.stopStateTimer();
                break;
            /**
             * 远程灯光控制处理
             */
            case 8:
                ztpControlView.setVisibility(View.GONE);
                tabLocationView.setVisibility(View.GONE);
                tabAlarmControlView.setVisibility(View.GONE);
                tabCurseView.setVisibility(View.GONE);
                tabTimeVideoView.setVisibility(View.GONE);
                tabTurationStorageView.setVisibility(View.GONE);

                tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration, 0, 0);
                tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light_pre, 0, 0);
                tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));

                // Tab 8 shows the light panel and starts its state timer.
                tabLightView.setVisibility(View.VISIBLE);
                tabLightView.startStateTimer();
                break;
            /**
             * 时长存储处理，仅对 isReceivedDevices 的设备显示
             */
            case 9:
                // Tab 9 acts only for received devices; for others it merely hides the storage
                // panel and leaves the tab row as it is.
                if (AbilityTools.isReceivedDevices(mDevice)) {
                    ztpControlView.setVisibility(View.GONE);
                    tabLocationView.setVisibility(View.GONE);
                    tabAlarmControlView.setVisibility(View.GONE);
                    tabCurseView.setVisibility(View.GONE);
                    tabTimeVideoView.setVisibility(View.GONE);
                    tabTurationStorageView.setVisibility(View.VISIBLE);

                    tvTabTuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_duration_pre, 0, 0);
                    tvTabTuration.setTextColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
                    tvTabPtz.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_live, 0, 0);
                    tvTabPtz.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_position, 0, 0);
                    tvTabLocation.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabLiveNews.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_news, 0, 0);
                    tvTabLiveNews.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabLiveCallback.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_playback, 0, 0);
                    tvTabLiveCallback.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabLiveSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_enjoy, 0, 0);
                    tvTabLiveSmart.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabCruise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_cruise, 0, 0);
                    tvTabCruise.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_time, 0, 0);
                    tvTabTime.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
                    tvTabLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.live_tab_btn_light, 0, 0);
                    tvTabLight.setTextColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));

                    tabLightView.setVisibility(View.GONE);
                    tabLightView.stopStateTimer();
                } else {
                    tabTurationStorageView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnTouch({R.id.tv_hold_and_talk, R.id.btnCot})
    public boolean onTouchView(View view, MotionEvent event) {
        // Hold to talk: talk starts on press and stops on release or when the gesture is
        // cancelled.
        if (view.getId() == R.id.tv_hold_and_talk) {
            // Without a running task the touch is not consumed.
            if (!mnPlayControl.isRunning()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtil.i(TAG, "== ACTION_DOWN ==");
                setRecordAudio(true);

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                LogUtil.i(TAG, "== ACTION_UP ==");
                setRecordAudio(false);
                UMenEventManager.setClickLiveSingleSpeak(this);
            }
        } else if (view.getId() == R.id.btnCot) {
            if (!mnPlayControl.isRunning()) {
                ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                return false;
            }
            // The screenshot button shows its pressed image on down; the screenshot itself is
            // taken on up.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnCot.setImageResource(R.mipmap.live_list_btn_screenshot_pre);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                requestScreenshotPremission();
                btnCot.setImageResource(R.mipmap.live_list_btn_screenshot);
                UMenEventManager.setClickLiveCutPic(this);
            }
        }

        // Every handled touch is consumed.
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An empty result (an interrupted request) counts as granted. Either way the flag goes
            // back to true, so onPause and onResume work normally again.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionRequestComplete = true;
            } else {
                // A denial shows a dialog with a route to the app's permission settings or an
                // option to ignore it.
                new RuleAlertDialog(this).builder()
                        .setCancelable(false)
                        .setTitle(getString(R.string.tv_access_request))
                        .setMsg(PermissionUtil.convertPermissionsMsg(this, permissions))
                        .setMsgAlignStyle(Gravity.CENTER)
                        .setPositiveButton(getString(R.string.go_to_settings), v -> {
                            LogUtil.i(TAG, "去此应用的应用信息界面");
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

    /**
     * Starts or stops device audio; the tag follows through onAudioSwitchChanged.
     */
    public void setVoiceOpen(boolean voiceOpen) {
        if (voiceOpen) {
            mnPlayControl.startAudio();
        } else {
            mnPlayControl.stopAudio();
        }
    }

    /**
     * Explains the permission first; the system request is made only when the user agrees.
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

    /**
     * A plain screenshot: collection is cleared so onCaptureEnd shows the success toast, and the
     * animation plays.
     */
    public void requestScreenshotPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            requestPremissions(WRITE_EXTERNAL_STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            isPermissionRequestComplete = true;
            isCollection = false;
            mnPlayControl.showScreenshotAnimation(true);
            mnPlayControl.screenCapture(false);
        }
    }

    /**
     * Without the storage permission, only an open request asks for it; a close request does
     * nothing but mark the prompt as pending.
     */
    public void setRecordOpen(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(WRITE_EXTERNAL_STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
     * Hold-to-talk: asks for the microphone permission on open, then starts or stops talk.
     */
    public void setRecordAudio(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(RECORD_AUDIO_REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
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

    /**
     * Same as setRecordAudio but for the phone-style two-way talk.
     */
    public void requestPhoneRecordAudio(boolean isOpen) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionRequestComplete = false;
            if (isOpen) {
                requestPremissions(RECORD_AUDIO_REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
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

    /**
     * Closes the progress dialog and reloads the list so the deleted presets disappear.
     */
    @Override
    public void delPrePositionSuc(PrePositionDelBean prePositionDelBean) {

        if (zProgressHUD != null) {
            zProgressHUD.dismiss();
        }

        if (shakingDelHelper != null) {
            shakingListHelper.getShakingPrePositionList(mDevice.getId());
        }
    }

    /**
     * Closes the progress dialog and shows a network toast.
     */
    @Override
    public void delPrePositionFailed(Object error) {
        if (zProgressHUD != null) {
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
    }

    /**
     * Keeps the progress dialog open while collecting, because a capture follows. Stores the list
     * and rebuilds the free slots.
     */
    @Override
    public void getPrePositionSuc(PrePositionGetBean prePositionGetBean) {
        if (!isCollection) {
            if (zProgressHUD != null) {
                zProgressHUD.dismiss();
            }
        }

        perPosTion = prePositionGetBean;
        tabLocationView.setData(prePositionGetBean.getList());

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
        // A pending collection now captures. If a capture is already running, collection is
        // dropped, and the progress dialog stays until a later result closes it.
        if (isCollection) {
            LogUtil.i(TAG, " == getPrePositionSuc == + isCollection " + isCollection);
            if (!mnPlayControl.screenCapture(true)) {
                isCollection = false;
            }
        }
    }

    @Override
    public void getPrePositionFailed(String error) {
        // The panel is emptied; perPosTion keeps its last value.
        tabLocationView.setData(null);
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int index) {
        try {
            LogUtil.i("stringWState", "直播间 ----》" + data + "uuid<<" + uuid + "<<" + "Sn" + "<<");

            if (this.mDevice != null && !uuid.equals(this.mDevice.getSn())) {
                return;
            }
            final JSONObject dataJson = new JSONObject(data);
            final int id = dataJson.getInt("id");
            // Id 20000 is a batch: each entry's own id goes to refreshUi.
            if (id == 20000) {
                JSONArray array = dataJson.getJSONArray("params");
                for (int j = 0; j < array.length(); j++) {
                    String entry = array.getString(j);
                    final JSONObject dataJson1 = new JSONObject(entry);
                    final int id1 = dataJson1.getInt("id");
                    refreshUi(id1, dataJson1);
                }
            } else if (id == 3333) {
                // Id 3333 carries a Mode in params.table. Modes 0, 1, 2 and 4 pass through to
                // setMeauState, and every other mode becomes 3, so mode 7 shows as 3.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i("stringWState", "3333 声光模式" + dataJson);
                            String dataParams = dataJson.getString("params");
                            JSONObject jsonObject = new JSONObject(dataParams);
                            String table = jsonObject.getString("table");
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
                // Id 1001 with result true draws the first battery entry and tells the home
                // screen. Missing parts end it without a change.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i(TAG, "OnEtsTunnel :" + id + ":" + uuid + ",," + data);
                            if (dataJson.getBoolean("result")) {
                                DevBatteryPowerBean bean = new Gson().fromJson(data, DevBatteryPowerBean.class);
                                if (batteryView == null || bean == null ||
                                        bean.getParams() == null || bean.getParams().getState() == null
                                        || bean.getParams().getState().getBattery() == null ||
                                        bean.getParams().getState().getBattery().size()==0){
                                    return;
                                }
                                LogUtil.i(TAG, "DevBatteryPowerBean ;;;" + bean.getParams().getState().getBattery().get(0).getPercent());
                                DevBatteryPowerBean.ParamsBean.StateBean.BatteryBean battery =
                                        bean.getParams().getState().getBattery().get(0);
                                int percent = battery.getPercent();
                                batteryView.setPower(percent,battery.isCharging());
                                llElectricityLay.setVisibility(View.VISIBLE);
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
                // Id 301 is the id of the request that setDayNightColor sends, and its reply shows
                // a success toast.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.MyToastCenter(getString(R.string.settings_suc));
                    }
                });
            } else if (id == 617) {
                refreshUi(id, dataJson);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only id 617 is handled: a true "definition" shows the light tab and, for devices without the
     * new protocol, gives the light panel the device. A missing field is ignored.
     */
    public void refreshUi(final int id, final JSONObject dataJson) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (id) {
                        case 617:
                            LogUtil.i(TAG, "警戒模式617：" + dataJson);
                            String dataDefini = dataJson.getString("params");
                            JSONObject definJson = new JSONObject(dataDefini);
                            try {
                                boolean definition = definJson.getBoolean("definition");
                                if (definition) {
                                    tvTabLight.setVisibility(View.VISIBLE);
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
    public void OnCallOut(String sn) {
        AppStatusManager.isUpdateUIState = false;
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
            Integer value = Integer.valueOf(apHostpotNameBean.getGeneral_config().getConf_value());
            if (value>0) {
                Constants.SWIPE_VERIFY_VISIBLE = value;
            }
        }
    }

    @Override
    public synchronized void OnGlobalBatteryState(String deviceSn, DeviceBatteryBean.BatteryBean batteryBean) {
        if (batteryBean == null) {
            return;
        }
        try {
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
                wifiSignal = wifiSignBean.getParams().getWifiSignal();
                linkMode = wifiSignBean.getParams().getLinkMode();
                setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
            }
        }
    }

    @Override
    public void onGetTFStateConfigCallBack(TFStateConfigBean tfStateConfigBean) {
        onTfCardInfoBack(TFCardUtils.getTFCardState(tfStateConfigBean));
    }

    @Override
    public void onGetTFStateCallBack(TFStateBean tfStateBean) {
        onTfCardInfoBack(TFCardUtils.getTFCardState(tfStateBean));
    }

    @Override
    public void onTfCardInfoBack(String state) {
        if ("NULL".equals(state) || "Reinsert".equals(state)) {
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDevice.getSn(), "NO");
        } else if ("Normal".equals(state) || "AutoFormat".equals(state)) {
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDevice.getSn(), "NO");
        } else if ("NeedFormat".equals(state)) {
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDevice.getSn(), "YES");
            formatTfCard();
        } else {
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDevice.getSn(), "NO");
        }
        notifyDevice();
    }

    private void formatTfCard() {
        // Offers the TF format screen. Going there is refused while recording, and the negative
        // button only closes the dialog.
        try {
            new RuleAlertDialog(this).builder().setTitle(getString(R.string.notifyTitle))
                    .setMsg(getString(R.string.goto_tf_card_format_information))
                    .setMsgAlignStyle(Gravity.CENTER)
                    .setPositiveButton(getString(R.string.go_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("on".equals(btnVideoTape.getTag())) {
                                ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                                return;
                            }
                            gotoOtherActivity();
                            Intent intent = new Intent(LivePlayActivity.this, DevSetTFActivity.class);
                            intent.putExtra("device", mDevice);
                            startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.temporarily_not_formatted), null).setNegativeBtnColor(getResources().getColor(R.color.style_gray_1_text_color))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到家人分享被取消提示
     *
     * @param devId 设备Id
     */

    public void shareDue(String devId) {
        // The id is compared with the serial number. Recording is stopped and the task released
        // before the blocking dialog, which is built once and reused.
        if (mDevice != null && mDevice.getSn().equals(devId)) {
            if ("on".equals(btnVideoTape.getTag())) {
                mnPlayControl.stopRecord();
            }
            mnPlayControl.releaseTask();
            if (shareDueDlg == null) {
                shareDueDlg = new RuleAlertDialog(this).builder().setTitle(getString(R.string.notifyTitle))
                        .setMsg(getString(R.string.tv_share_expired_or_canneled))
                        .setMsgAlignStyle(Gravity.CENTER)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton(getString(R.string.buy_person_face_i_know),
                                view -> shareDueFinish());
            }
            if (!shareDueDlg.isShowing()) {
                shareDueDlg.show();
            }
        }
    }

    public void shareDueFinish() {
        // Finishes on the pool, with isDestory set first so onPause skips its work.
        cachedThreadPool.execute(() -> {
            isDestory = true;
            finish();
            mnPlayControl.finishControl();
        });
    }


    @Override
    public void onGetOnLineStateFailed(String msg) {
        if (isVideoEts) return;
        if (doorWakeUpHeper != null) {
            doorWakeUpHeper.setDoorWakeUpData(mDevice.getSn());
        }

    }

    @Override
    public void onDooorWakeSuc() {
        if (myHandler != null) {
            if (WakeTip == 10) {
                return;
            }
            myHandler.postDelayed(() -> {
                if (!isVideoEts) {
                    WakeTip = WakeTip + 1;
                    LogUtil.i("WakeTip", "onDooorWakeSuc 5秒又到了" + isVideoEts);
                    if (devIsOnlineHelper != null) {
                        devIsOnlineHelper.getDevOnlinedata(mDevice.getSn());
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onDoorWakeFailed(String msg) {
        if (myHandler != null) {
            if (WakeTip == 10) {
                return;
            }
            myHandler.postDelayed(() -> {
                if (!isVideoEts) {
                    WakeTip = WakeTip + 1;
                    LogUtil.i("WakeTip", "onDoorWakeFailed 5秒又到了" + isVideoEts);
                    if (devIsOnlineHelper != null) {
                        devIsOnlineHelper.getDevOnlinedata(mDevice.getSn());
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onGetOnLineStateSucc(DevIsOnlineBean bean) {
        if (bean != null) {
            int state = bean.getState();
            if (mDevice == null) {
                return;
            }
            LogUtil.i("WakeTip", "设备sn:“" + mDevice.getSn() + ";;;;onGetOnLineStateSucc state：：：" + state);
            if (state == 1) {
                mDevice.setOnline(1);
                if (isVideoEts) return;
                isVideoEts = true;
                WakeTip = 0;
                if (myHandler != null) {
                    myHandler.postDelayed(() -> cachedThreadPool.execute(() -> {
                        String wifiStreng = MNJni.GetDeviceBaseInfo(mDevice.getSn(), 10);
                        if (!TextUtils.isEmpty(wifiStreng)) {
                            wifiStreng = wifiStreng.trim();
                            WifiSignBean wifiSignBean = new Gson().fromJson(wifiStreng, WifiSignBean.class);
                            if (wifiSignBean != null) {
                                if (wifiSignBean.isResult()) {
                                    if (wifiSignBean.getParams() != null) {
                                        SharedPreferUtils.write("device_wifi_signal", mDevice.getSn(), wifiStreng);
                                        wifiSignal = wifiSignBean.getParams().getWifiSignal();
                                        linkMode = wifiSignBean.getParams().getLinkMode();
                                        setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
                                    }
                                }
                            }

                        }

                    }), 1000);
                    myHandler.sendEmptyMessageDelayed(13, 1000);
                }

            } else if (state == 0 || state == 2) {
                if (isVideoEts) return;
                if (doorWakeUpHeper != null) {
                    mnPlayControl.setWakeUpTip();
                    doorWakeUpHeper.setDoorWakeUpData(mDevice.getSn());
                }
            }

        }
    }

    @Override
    public void OnDevOnline(String data, int errorCode) {
        LogUtil.i("WakeTip", "sdk 回调唤醒" + data);
        if (isVideoEts) return;
        isVideoEts = true;
        try {
            if (data != null && data.contains("online")) {
                mDevice.setOnline(1);
                if (myHandler != null) {
                    myHandler.postDelayed(() -> cachedThreadPool.execute(() -> {
                        String wifiStreng = MNJni.GetDeviceBaseInfo(mDevice.getSn(), 10);
                        if (!TextUtils.isEmpty(wifiStreng)) {
                            wifiStreng = wifiStreng.trim();
                            WifiSignBean wifiSignBean = new Gson().fromJson(wifiStreng, WifiSignBean.class);
                            if (wifiSignBean != null) {
                                if (wifiSignBean.isResult()) {
                                    if (wifiSignBean.getParams() != null) {
                                        SharedPreferUtils.write("device_wifi_signal", mDevice.getSn(), wifiStreng);
                                        wifiSignal = wifiSignBean.getParams().getWifiSignal();
                                        linkMode = wifiSignBean.getParams().getLinkMode();
                                        setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
                                    }
                                }
                            }

                        }

                    }), 1000);
                    myHandler.sendEmptyMessageDelayed(13, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置信号图标
     *
     * @param isOnline       是否在线
     * @param connectionType 当前连接的状态
     * @param wifiSignal     wifi信号
     */
    private void setDevSingle(int isOnline, int connectionType, int wifiSignal) {
        runOnUiThread(() -> {
            if (isOnline == 0) {
                // 离线显示图标
                if (AbilityTools.isFourGEnable(mDevice)) {
                    if (connectionType == 2) {
                        ivSingleType.setImageResource(R.mipmap.home_list_wired_dropped);
                    } else {
                        //离线状态下4g的系列
                        if (AbilityTools.is5GEnable(mDevice)) {
                            ivSingleType.setImageResource(R.mipmap.home_list_5g_dropped);
                        } else {
                            ivSingleType.setImageResource(R.mipmap.home_list_4g_dropped);
                        }
                    }
                } else {
                    if (connectionType == 2) {
                        ivSingleType.setImageResource(R.mipmap.home_list_wired_dropped);
                    } else {
                        ivSingleType.setImageResource(R.mipmap.home_list_wifi_dropped);
                    }
                }
            } else {
                //判断4G信号系列
                if (AbilityTools.isFourGEnable(mDevice)) {
                    //信号强度0-24、24-33、33-42、>42   5G和4G的，处于最底端0-24时，分为信号弱和信号无(等于0)
                    if (0 <= wifiSignal && wifiSignal < 24) {
                        //有线的4G
                        if (connectionType == 2) {
                            //5G
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }
                        } else {
                            if (wifiSignal == 0) {
                                if (AbilityTools.is5GEnable(mDevice)) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_5g_medium);
                                } else {
                                    ivSingleType.setImageResource(R.mipmap.home_list_4g_medium);
                                }
                            } else {
                                if (AbilityTools.is5GEnable(mDevice)) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_5g_poor);
                                } else {
                                    ivSingleType.setImageResource(R.mipmap.home_list_4g_poor);
                                }
                            }
                        }
                    } else if (24 <= wifiSignal && wifiSignal < 33) {
                        if (connectionType == 2) {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }

                        } else {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_general);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_general);
                            }
                        }

                    } else if (33 <= wifiSignal && wifiSignal < 42) {
                        if (connectionType == 2) {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }

                        } else {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_medium);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_medium);
                            }
                        }
                    } else {
                        // >= 42
                        if (connectionType == 2) {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }
                        } else {
                            if (AbilityTools.is5GEnable(mDevice)) {
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }
                        }

                    }
                } else {
                    // 不包含4G的系列
                    if (mDevice.getType() == 4 || mDevice.getType() == 14) {
                        if (wifiSignal == 0) {
                            ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                        } else if (0 < wifiSignal && wifiSignal < 67) {
                            ivSingleType.setImageResource(R.mipmap.home_list_wired_poor);
                        } else if (67 <= wifiSignal && wifiSignal <= 75) {
                            ivSingleType.setImageResource(R.mipmap.home_list_wired_general);
                        } else if (75 < wifiSignal && wifiSignal < 80) {
                            ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                        } else if (wifiSignal >= 80) {
                            ivSingleType.setImageResource(R.mipmap.home_list_wired_strong);
                        }
                    } else if (mDevice.getType() == 10) {
                        if (connectionType == 2) {
                            if (wifiSignal == 0) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                            } else if (0 < wifiSignal && wifiSignal < 67) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_poor);
                            } else if (67 <= wifiSignal && wifiSignal <= 75) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_general);
                            } else if (75 < wifiSignal && wifiSignal < 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                            } else if (wifiSignal >= 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_strong);
                            }
                        } else {
                            if (0 <= wifiSignal && wifiSignal < 67) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_poor);
                            } else if (67 <= wifiSignal && wifiSignal <= 75) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_general);
                            } else if (75 < wifiSignal && wifiSignal < 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_medium);
                            } else if (wifiSignal >= 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_strong);
                            }
                        }
                    } else {
                        // Other types: link 2 is wired, links 3 and 4 are cellular with the flow
                        // text shown, and anything else uses the Wi-Fi scale.
                        if (connectionType == 2) {
                            if (wifiSignal == 0) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                            } else if (0 < wifiSignal && wifiSignal < 67) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_poor);
                            } else if (67 <= wifiSignal && wifiSignal <= 75) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_general);
                            } else if (75 < wifiSignal && wifiSignal < 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_medium);
                            } else if (wifiSignal >= 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wired_strong);
                            }
                        } else if (connectionType == 3 || connectionType == 4) {
                            // 蜂窝网络连接，显示流量信息
                            mnPlayControl.setMbTextVi();
                            if (AbilityTools.is5GEnable(mDevice)) {
                                if (0 <= wifiSignal && wifiSignal < 24) {
                                    if (wifiSignal == 0) {
                                        ivSingleType.setImageResource(R.mipmap.home_list_5g_medium);
                                    } else {
                                        ivSingleType.setImageResource(R.mipmap.home_list_5g_poor);
                                    }
                                } else if (24 <= wifiSignal && wifiSignal < 33) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_5g_general);
                                } else if (33 <= wifiSignal && wifiSignal < 42) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_5g_medium);
                                } else {
                                    ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                                }
                            } else {
                                if (0 <= wifiSignal && wifiSignal < 24) {
                                    if (wifiSignal == 0) {
                                        ivSingleType.setImageResource(R.mipmap.home_list_4g_medium);
                                    } else {
                                        ivSingleType.setImageResource(R.mipmap.home_list_4g_poor);
                                    }
                                } else if (24 <= wifiSignal && wifiSignal < 33) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_4g_general);
                                } else if (33 <= wifiSignal && wifiSignal < 42) {
                                    ivSingleType.setImageResource(R.mipmap.home_list_4g_medium);
                                } else {
                                    ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                                }
                            }
                            tvAllFlow.setVisibility(View.VISIBLE);
                        } else {
                            if (0 <= wifiSignal && wifiSignal < 67) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_poor);
                            } else if (67 <= wifiSignal && wifiSignal <= 75) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_general);
                            } else if (75 < wifiSignal && wifiSignal < 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_medium);
                            } else if (wifiSignal >= 80) {
                                ivSingleType.setImageResource(R.mipmap.home_list_wifi_strong);
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Holds the activity weakly, so queued messages never keep a finished screen alive. It is
     * created with the activity and uses the looper of the thread that built it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LivePlayActivity> mActivity;

        public MyHandler(LivePlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LivePlayActivity activity = mActivity.get();
            if (activity == null) {
                // Activity is no longer valid, don't do anything!
                return;
            }
            // Message 13, on the pool: read and store the signal and draw it, read the P2P link
            // type, and for 4G devices with config authority send the alert-mode request, whose
            // answer comes back through the tunnel.
            if (msg.what == 13) {
                activity.cachedThreadPool.execute(() -> {
                    try {
                        String wifiGpInfo = MNJni.GetDeviceBaseInfo(activity.mDevice.getSn(), 10);
                        if (!TextUtils.isEmpty(wifiGpInfo)) {
                            LogUtil.i(DevApi.HJZLOG, " GetDeviceBaseInfo..." + wifiGpInfo);
                            wifiGpInfo = wifiGpInfo.trim();
                            WifiSignBean bean = new Gson().fromJson(wifiGpInfo, WifiSignBean.class);
                            // An invalid reading ends the whole job, so the link type is not read
                            // either.
                            if (bean == null || !bean.isResult() || bean.getParams() == null) {
                                return;
                            }
                            activity.wifiSignal = bean.getParams().getWifiSignal();
                            activity.linkMode = bean.getParams().getLinkMode();
                            SharedPreferUtils.write("device_wifi_signal", activity.mDevice.getSn(), wifiGpInfo);
                            activity.setDevSingle(1, bean.getParams().getLinkMode(), bean.getParams().getWifiSignal());
                        }
                        // 查询P2P链路
                        LogUtil.i(DevApi.HJZLOG, " GetDeviceServerInfo link_way request request");
                        activity.link_way = MNJni.GetDeviceServerInfo(activity.mDevice.getSn(), new MNJni.MNServerInfo()).P2pType;
                        LogUtil.i(DevApi.HJZLOG, " GetDeviceServerInfo link_way type :" + activity.link_way);
                        if (AbilityTools.isFourGEnable(activity.mDevice)) {
                            if (activity.mDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(activity.mDevice.getAuthority())) {
                                activity.sdkCmds = DevApi.getAlertMode;
                                MNJni.RequestWithMsgTunnel(activity.mDevice.getSn(), DevApi.getAlertMode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else if (msg.what == activity.fourPouseMsgWhat) {
                LogUtil.i(DevApi.HJZLOG, "fourPouseMsgWhat ");
                if (activity.mDevice != null) {
                    if (AbilityTools.isFourGEnable(activity.mDevice)) {
                        if (activity.mDevice.getSignalModel() != 2) {
                            LogUtil.i(DevApi.HJZLOG, " fourPouseMsgWhat come");
                            if (activity.btnVideoTape != null && "on".equals(activity.btnVideoTape.getTag())) {
                                // 录像任务
                                if (activity.getString(R.string.task_finished).equals(activity.mnPlayControl.getTipTagTip()) || activity.getString(R.string.task_offline).equals(activity.mnPlayControl.getTipTagTip())) {
                                    return;
                                }
                                activity.mnPlayControl.stopRecordAndPouseTasked();
                                activity.btnVideoTape.setTag("off");
                            } else if (activity.btnPhone != null && "on".equals(activity.btnPhone.getTag())) {
                                // 语音对讲任务
                                if (activity.getString(R.string.task_finished).equals(activity.mnPlayControl.getTipTagTip()) || activity.getString(R.string.task_offline).equals(activity.mnPlayControl.getTipTagTip())) {
                                    return;
                                }
                                activity.mnPlayControl.stopPhoneTalkAndPoused();
                                activity.mnPlayControl.stopPhoneTalk();
                                activity.btnPhone.setTag("off");
                            } else {
                                // 播放任务
                                if (activity.getString(R.string.task_finished).equals(activity.mnPlayControl.getTipTagTip()) || activity.getString(R.string.task_offline).equals(activity.mnPlayControl.getTipTagTip())) {
                                    return;
                                }
                                LogUtil.i(DevApi.HJZLOG, " activity.mnPlayControl.mnts_FivePaused();");
                                // Only the plain playback pause counts toward SWIPE_VERIFY_COUNT.
                                Constants.SWIPE_VERIFY_COUNT++;
                                activity.mnPlayControl.mnts_FivePaused();
                            }
                            if (activity.pointVideoHelper != null) {
                                if ( ((activity.mnPlayControl.getTotalFlow()-PointVideoHelper.CutentFlowTip)>=0) ){
                                    activity.pointVideoHelper.setPointVideoData(activity.mDevice.getSn(), activity.click_time, activity.mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), activity.mnPlayControl.getTotalFlow()-PointVideoHelper.CutentFlowTip, activity.wifiSignal, activity.signalQuality, activity.link_way, 1);
                                }else {
                                    activity.pointVideoHelper.setPointVideoData(activity.mDevice.getSn(), activity.click_time, activity.mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), activity.mnPlayControl.getTotalFlow(), activity.wifiSignal, activity.signalQuality, activity.link_way, 1);
                                }
                                PointVideoHelper.CutentFlowTip = activity.mnPlayControl.getTotalFlow();
                                activity.mnPlayControl.setVideoOpenFalse();
                                activity.isFiveArrived = true;
                            }
                        }
                    }
                }
            } else if (msg.what == 50) {
                // Each step of the wake-up chain runs only while the helper exists, so onDestroy's
                // clearing stops it.
                if (activity.doorWakeUpHeper != null) {
                    activity.doorWakeUpHeper.setDoorWakeUpData(activity.mDevice.getSn());
                    sendEmptyMessageDelayed(100, 100);
                }
            } else if (msg.what == 100) {
                if (activity.doorWakeUpHeper != null) {
                    activity.doorWakeUpHeper.setDoorWakeUpData(activity.mDevice.getSn());
                    sendEmptyMessageDelayed(150, 150);
                }
            } else if (msg.what == 150) {
                if (activity.doorWakeUpHeper != null) {
                    activity.doorWakeUpHeper.setDoorWakeUpData(activity.mDevice.getSn());
                }
            }
        }
    }

    /**
     * Restarts the five-minute timer from now, replacing any pending one.
     */
    private void setDestoryTaskLooper() {
        LogUtil.i("setDestoryTaskLooper", "setDestoryTaskLooper");
        myHandler.removeMessages(fourPouseMsgWhat);
        myHandler.sendEmptyMessageDelayed(fourPouseMsgWhat, 300000);
    }

    @Override
    public void onDialogMoreSet(DialogFragment dialog) {
        if (dialog != null)
            dialog.dismissAllowingStateLoss();
        gotoOtherActivity();
        if (mDevice.getType() == 4 || mDevice.getType() == 10 || mDevice.getType() == 11 || mDevice.getType() == 16 || AbilityTools.isNewProtocol(mDevice, false)) {
            Intent devSet = new Intent(this, DevSetMainActivity.class);
            devSet.putExtra("newDevice", mDevice);
            devSet.putExtra("fromLive", true);
            startActivityForResult(devSet, 888);
        } else {
            // 之前的设置界面
            Intent devSet = new Intent(this, Old_DevSetMainActivity.class);
            devSet.putExtra("newDevice", mDevice);
            devSet.putExtra("fromLive", true);
            startActivityForResult(devSet, 888);
        }
    }

    /**
     * 色彩模式 设置
     */
    public void setDayNightColor(final String devSn, final int options) {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String request = "{\"id\":301,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].DayNightColor\",\"table\":" + options + "}}";
                MNJni.RequestWithMsgTunnel(devSn, request);
            }
        });
    }

    /**
     * 图像调整设置 请求参数
     */
    public SetVideoInOptBean getVideoInOptionsConfig(int color, boolean mirror, boolean flip) {
        SetVideoInOptBean bean = new SetVideoInOptBean();
        bean.setChannel(0);
        bean.setDayNightColor(color);
        bean.setMirror(mirror);
        bean.setFlip(flip);
        return bean;
    }

    @Override
    public void onBuyCloudStoragePackage(String tag, String text) {
        if ("buy".equals(tag)) {
            // 购买套餐
            ShopH5Activity.gotoBuyCloudStorage(this, mDevice.getId());
        } else {
            if (mDevice != null && mDevice.getSupport_ability() != null) {
                if (mDevice.getSupport_ability().getH24recordAbility() == 1) {
                    //领取24小时录制的免费套餐
                    ShopH5Activity.gotoReceiveFreeCloudStorage(this, mDevice.getId(), true);
                } else {
                    //领取免费套餐
                    ShopH5Activity.gotoReceiveFreeCloudStorage(this, mDevice.getId(), false);
                }
            } else {
                ShopH5Activity.gotoReceiveFreeCloudStorage(this, mDevice.getId(), false);
            }


        }
    }

    @Override
    public void onWifiSignalBack(WifiSignBean bean) {
        LogUtil.i(TAG, "onWifiSignalBack : " + new Gson().toJson(bean));
        if (bean != null) {
            if (bean.isResult()) {
                if (bean.getParams() != null) {
                    wifiSignal = bean.getParams().getWifiSignal();
                    linkMode = bean.getParams().getLinkMode();
                    setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
                }
            }
        }
    }

    @Override
    public void onPowerSignalBack(DeviceBatteryBean bean) {
        LogUtil.i(TAG, "onPowerSignalBack : " + new Gson().toJson(bean));
        if (bean != null) {
            if (bean.getParams() != null) {
                if (bean.isResult()) {
                    if (bean.getParams().size() > 0) {
                        DeviceBatteryBean.BatteryBean paramsBean = bean.getParams().get(0);
                        if (paramsBean != null) {
                            setPowerSignal(paramsBean.isCharging(), paramsBean.getPercent());
                        }
                        if (HomeActivity.getInstance() != null) {
                            HomeActivity.getInstance().refreshBatteryState(mDevice.getSn());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the battery layout. Example: 57 shows "57%".
     */
    private void setPowerSignal(boolean isCharging, int percent) {
        LogUtil.i(TAG, "setPowerSignal(" + isCharging + " + " + percent + ")");
        batteryView.setPower(percent, isCharging);
        llElectricityLay.setVisibility(View.VISIBLE);
        tvElectricity.setText(percent + "%");
    }

    @Override
    public void OnRingCall(String sn, int status) {
    }

    @Override
    public void onError(String message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timeVideoEvent(TimeVideoEvent event) {
        // The capture flag is set only for action type 2, which starts a capture.
        tabTimeVideoView.getTimeMachineStatus();
        if (event.getData() != null) {
            if (event.getData().getActionType() == 2) {
                isTimeVidoCapture = true;
                LogUtil.i(TAG, "开始录制时光视频。。。");
                mnPlayControl.showScreenshotAnimation(false);
                mnPlayControl.screenCapture(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoTypeChanged(LogoTypeChangedEvent event) {
        //将修改的parse参数 实时改变。确保 logo显示每次精确。
        LogUtil.i(TAG, "LogoTypeChangedEvent 1: " + new Gson().toJson(event) + " , deviceId :" + mDevice.getId());
        if (event != null && !TextUtils.isEmpty(event.getDeviceId()) && mDevice != null) {
            LogUtil.i(TAG, "LogoTypeChangedEvent 2: ");
            if (mDevice.getId().equals(event.getDeviceId())) {
                mDevice.setLogo_type(event.getLogo_type());
                LogUtil.i(TAG, "LogoTypeChangedEvent 3: event_logo_type: " + event.getLogo_type() + " , dev_logo_type : " + mDevice.getLogo_type());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GraphicsModeChanged(GraphicsModeBean event) {
        if (event != null && tabLightView != null) {
            tabLightView.getGraphicsModeConfig();
        }
    }

    @Override
    public void onTimeVideoStartRecord() {
        LogUtil.i(TAG, "立即开始录制时光视频。。。。");
        if (!mnPlayControl.isRunning()) {
            return;
        }
        isTimeVidoCapture = true;
        mnPlayControl.showScreenshotAnimation(false);
        mnPlayControl.screenCapture(false);

    }

    /**
     * Any touch restarts the five-minute timer for 4G devices whose signal model is not 2, unless
     * the pause has already fired. Returning false leaves the touch to the layout's own handling.
     */
    public void onViewClicked() {
        llTouchLayout.setOnTouchListener((view, motionEvent) -> {
            // 触摸时重新开始四G设备五分钟后暂停的计时
            if (mDevice != null) {
                if (AbilityTools.isFourGEnable(mDevice) && mDevice.getSignalModel() != 2 && !isFiveArrived) {
                    myHandler.removeMessages(fourPouseMsgWhat);
                    myHandler.sendEmptyMessageDelayed(fourPouseMsgWhat, 300000);
                }
            }
            return false;
        });
    }

}
