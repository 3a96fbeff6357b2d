package com.ralterio.camera.activity.homepage;

import MNSDK.MNAPPIDMProcessor;
import MNSDK.MNEtsTtunelProcessor;
import MNSDK.MNJni;
import MNSDK.MNlowPowerOnLineProcessor;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dev.config.DevSetInterface;
import com.dev.config.TFStorageManager;
import com.prilalix.player.PrilaLixPlayControl;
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
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenter;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenterImpl;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.base.WifiLowManager;
import com.ralterio.camera.bean.PrePositionGetBean;
import com.ralterio.camera.bean.WifiSignBean;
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
import com.ralterio.camera.utils.StatusBarUtil;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.SystemLocale;
import com.ralterio.camera.widget.MTimerTask;
import com.ralterio.camera.widget.RuleAlertDialog;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView,
        DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace, DevIsOnlineView,
        DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    public static LivePlayActivity Instance;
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
    @BindView(R.id.tab_AlarmControlView)
    Tab_AlarmControlView tabAlarmControlView;
    LoadingDialog zProgressHUD;
    @BindView(R.id.ztp_control_view)
    Tab_ZTPControlView ztpControlView;
    @BindView(R.id.tv_back_video_live)
    TextView tvBackVideoLive;
    @BindView(R.id.btn_back_video)
    ImageView btnBackVideo;
    @BindView(R.id.btnCot)
    ImageView btnCot;
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    Unbinder unbinder;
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
    @BindView(R.id.tv_all_flow)
    TextView tvAllFlow;
    @BindView(R.id.iv_share_other)
    ImageView ivShareOther;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.ll_electricity_lay)
    LinearLayout llElectricityLay;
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
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    private String TAG = LivePlayActivity.class.getSimpleName();
    private DevicesBean mDevice;
    private int link_way = -1;
    private List<String> userPostion = new ArrayList<>();
    private PrePositionGetBean perPosTion = null;
    private int maxPositionId = 0;
    private boolean isGotoRulerPlay = false;
    private boolean isFristPlay = true;
    private ShakingPrePositionDelHelper shakingDelHelper;
    private ShakingPrePositionListHelper shakingListHelper;
    private PerLocalModifyWindow localModifyWindow;
    private StreamCodeSwitchPopWindow streamSwitchPopWindow;
    private PointVideoHelper pointVideoHelper;
    private long click_time;
    private AlarmModifyStateHelper modifyStateHelper;
    private boolean isCollection = false;
    private PlayCloudAlarmDlg cloudAlarmDlg;
    private DevIsOnlineHelper devIsOnlineHelper;
    private DoorWakeUpHeper doorWakeUpHeper;
    private int[] location = new int[2];
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private AudioManager audio;
    private TFStorageManager storageManager;
    private ApHostpotPresenter apHostpotPresenter;
    int WakeTip;
    public static boolean isDestory;
    WifiDialog wifiDialog;
    LivePopDialogFragment livePopDialogFragment;
    private int linkMode;
    private int wifiSignal;
    private String readDevWifi;
    private int signalQuality;
    MTimerTask mTimer;
    Timer m_timeSr;
    TimerTask m_timeTasSk;
    Timer m_timeWifi;
    TimerTask m_timeWifiTask;
    String sdkCmds = "";
    private MyHandler myHandler = new MyHandler(this);
    private boolean isFiveArrived;
    private final int fourPouseMsgWhat = 9000;
    private final int deLayTime = 300;
    boolean isCurrentResume = true;
    RuleAlertDialog shareDueDlg;
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3000;
    private final int RECORD_AUDIO_REQUEST_CODE = 3001;
    private boolean isPermissionRequestComplete = true;
    List<WifiSignBean> listWifi = new ArrayList<>();
    boolean isPo = true;
    boolean isWState = false;
    boolean isVideoEts = false;
    boolean isTimeVidoCapture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playtask);
        // The SDK processors are registered before the views are bound, so their callbacks can
        // arrive before initData has run.
        MNAPPIDMProcessor.getInstance().register(this);
        MNlowPowerOnLineProcessor.getInstance().register(this);
        // The views must be bound before initOtherBase and initNavBarLay, because both touch bound
        // views.
        unbinder = ButterKnife.bind(this);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        EventBus.getDefault().register(this);
        // initData has to come first: initOtherBase reads mDevice.getSn() with no null check.
        initData();
        initOtherBase();
        initNavBarLay();
        onViewClicked();
        // This observer is tied to this activity's lifecycle. isLiveDataCall is a one-shot flag
        // that is cleared as soon as it is seen, so only the first change after it is set can
        // restart the live stream.
        WifiLowManager.Companion.getLiveData().observe(LivePlayActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                LogUtil.i(DevApi.HJZLOG, "startLinkToDevice collect:::::onChanged onChanged:" + aBoolean);
                if (AppStatusManager.isLiveDataCall) {
                    AppStatusManager.isLiveDataCall = false;
                    // Only low-power devices without 4G are restarted here. All others only clear
                    // isUpdateUIState.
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
     * If mDevice is null, the flow and share settings are left as they are. The flow layout is
     * shown in every case.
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
                // The tag records which share icon is shown, so the state can be read back from
                // the view.
                ivShareOther.setTag("unshare");
            } else {
                ivShareOther.setImageResource(R.mipmap.nav_btn_share);
                ivShareOther.setTag("share");
            }
        }

        llFlowLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        // The SDK is set up again only when state is restored. It is initialised on the main
        // thread, then logout and login run in that order on a new thread using the stored
        // credentials and server settings. Any exception is printed and dropped, so the screen
        // still restores.
        try {
            super.onRestoreInstanceState(savedInstanceState);
            if (savedInstanceState != null) {
                MNJni.Init();
                new Thread(() -> {
                    SystemLocale.setFilePath(LivePlayActivity.this);
                    MNJni.Logout();
                    MNJni.Login(SharedPreferUtils.read("Info_Login", "USER_ID", ""), SharedPreferUtils.read("Info_Login", "idm_token", ""), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC));

                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {width, height} in pixels, with the navigation bar counted in.
     */
    private int[] getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int navBarHeight = StatusBarUtil.getNavigationBarHeight(this);
        int[] screenSizeArr = new int[]{dm.widthPixels, dm.heightPixels};
        // getMetrics leaves out the navigation bar, so its height is added back to the long side
        // to get the full panel size. For example, a portrait 1080x2160 reading with a 126 px bar
        // becomes 1080x2286.
        if (screenSizeArr[0] > screenSizeArr[1]) {//横屏
            screenSizeArr[0] += navBarHeight;
        } else {
            screenSizeArr[1] += navBarHeight;
        }
        return screenSizeArr;
    }


    private void initOtherBase() {
        int[] screenSize = getScreenSize();
        // Equal width and height counts as portrait, and isPo then stays true.
        if (screenSize[0] > screenSize[1]) {//横屏
            isPo = false;
            setLandscapeView();
        } else {
            setPortraitView();//默认竖屏
        }
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // Call mode with the loudspeaker on sends device audio to the speaker instead of the
            // earpiece.
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audio.setSpeakerphoneOn(true);
        }

        pointVideoHelper = new PointVideoHelper();
        // The title bar padding is applied after the full-screen status bar is set, so the padding
        // takes the status bar height into account.
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this, true);
        StatusUtils.setPaddingSmart(this, liveTitleRl);


        // PointVideoHelper.CutentFlowTip is static, so resetting it here clears whatever an
        // earlier screen left behind.
        MNEtsTtunelProcessor.getInstance().register(this);
        PointVideoHelper.CutentFlowTip = 0;
        // The read uses mDevice outside any try, so a null device throws here. An empty string
        // means no cached signal, and the parse step is skipped.
        String devWifiSignalInfo = SharedPreferUtils.read("device_wifi_signal", mDevice.getSn(), "");

        if (!"".equals(devWifiSignalInfo)) {
            try {

                // A parse error is only logged and the cached signal is ignored.
                WifiSignBean wifiSignBean = JSON.toJavaObject((JSON) JSON.parse(devWifiSignalInfo), WifiSignBean.class);
                int wisSignal = 0;
                int linkMode = 0;
                // If the result is false or the params are missing, both signal and link mode stay
                // 0.
                if (wifiSignBean != null && wifiSignBean.isResult() && wifiSignBean.getParams() != null) {
                    wisSignal = wifiSignBean.getParams().getWifiSignal();
                    linkMode = wifiSignBean.getParams().getLinkMode();
                }

                // This passes the local linkMode and signal read from the cache. The linkMode
                // field is not set here.
                setDevSingle(mDevice.getOnline(), linkMode, wisSignal);//设置wifi信号

            } catch (Exception e) {
                LogUtil.i(TAG, "com.google.gson.JsonSyntaxException" + e.getMessage());
            }


        }

        try {
            // These steps share one try, so a failure while reading the preference or starting the
            // wifi timer does not stop the rest of the setup.
            myHandler.sendEmptyMessageDelayed(13, 1000);
            // If the device has no stored value, the default is "on".
            readDevWifi = SharedPreferUtils.read("devWifiSignal", mDevice.getSn(), "on");
            LogUtil.i("HJZ", "Live:::" + mDevice.getType());
            startWifiTimerTask();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This count is static and is reset each time the screen is built.
        Constants.SWIPE_VERIFY_COUNT = 0;
    }

    /**
     * The alarm-state helper gets null instead of this activity, so no view receives its results.
     */
    private void initHelper() {
        modifyStateHelper = new AlarmModifyStateHelper(null);
        shakingDelHelper = new ShakingPrePositionDelHelper(this);

        localModifyWindow = new PerLocalModifyWindow(this);
        streamSwitchPopWindow = new StreamCodeSwitchPopWindow(this);
        // The stream switch window starts at code 0.
        streamSwitchPopWindow.setStreamCode(0);
        storageManager = new TFStorageManager(this);
        apHostpotPresenter = new ApHostpotPresenterImpl(this);
        apHostpotPresenter.getApHostpotData(Constants.VIEW_VIDEO_COUNT_KEY, 0);
        // This activity is added to the shared battery manager, so it receives battery state
        // changes for as long as it stays registered.
        GlobalBatteryManager.getInstance().addListener(this);
    }

}
