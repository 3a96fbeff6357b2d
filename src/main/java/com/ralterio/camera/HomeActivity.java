/*
 * Hosts the signed-in home screen: a three-tab bottom navigation bound to a ViewPager holding the
 * camera list, alarm list and personal pages, plus the app-wide reactions that need a live screen.
 * onCreate builds the tabs, registers EventBus, ring-processor and network receivers, starts push
 * registration and routes any push or start-tab extras; onDestroy undoes those registrations.
 * Server messages, ring calls, update checks and share invitations arrive through the implemented
 * callback interfaces and are turned into fragment refreshes, dialogs or new activities. State is
 * shared through the static Instance and SHOW_HOME_INDEX, many global Constants flags, and a
 * weak-referenced Handler that runs delayed work by message code.
 */
package com.ralterio.camera;

import MNSDK.MNJni;
import MNSDK.MNRingProcessor;
import MNSDK.inface.IMNRingFace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSONObject;
import com.bottom.avigation.NavigationController;
import com.bottom.avigation.PageNavigationView;
import com.bottom.avigation.dragbubble.DragListener;
import com.bottom.avigation.item.NormalItemView;
import com.bottom.avigation.listener.OnTabItemSelectedListener;
import com.google.gson.Gson;
import com.hdl.ruler.utils.DateUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.prilalix.okhttp.callback.OnDownloadListener;
import com.prilalix.player.autoplayer.MNLablePlayerManager;
import com.prilalix.player.tools.AbilitySetListener;
import com.prilalix.player.tools.AbilitySetManager;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.ScrollViewPager;
import com.ralterio.camera.activity.adddev.DevHelpActivity;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotNameBean;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenter;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotPresenterImpl;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.alarm.CloudPlayActivity;
import com.ralterio.camera.activity.devconfiguration.BatteryPowerActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetTFActivity;
import com.ralterio.camera.activity.enter.SplashActivity;
import com.ralterio.camera.activity.enter.login.LoginByOverSeaActivity;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.activity.enter.login.LoginUMPhoneActivity;
import com.ralterio.camera.activity.enter.utils.LoginPageManager;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.activity.homepage.LabelHomeActivity;
import com.ralterio.camera.activity.homepage.LiveNvrPlayActivity;
import com.ralterio.camera.activity.homepage.LivePlayActivity;
import com.ralterio.camera.activity.homepage.RulerAcrdActivity;
import com.ralterio.camera.activity.personal.SeverNoticeActivity;
import com.ralterio.camera.activity.personal.TimeVideoActivity;
import com.ralterio.camera.adapter.FrgViewPagerAdapter;
import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmExistStatusBean;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.CoverBean;
import com.ralterio.camera.bean.DevOnlineBean;
import com.ralterio.camera.bean.PresignedVedioBean;
import com.ralterio.camera.bean.PushInfoBean;
import com.ralterio.camera.bean.RingEtsResponse;
import com.ralterio.camera.bean.ServerMsgBean;
import com.ralterio.camera.bean.UpdateAppBean;
import com.ralterio.camera.bean.UserInfoBean;
import com.ralterio.camera.bean.WaitingShareDevBean;
import com.ralterio.camera.dialog.NotificationReminderDialog;
import com.ralterio.camera.dialog.TimeVideoTipsDialog;
import com.ralterio.camera.event.GetCoverPageEvent;
import com.ralterio.camera.event.TimeVideoEvent;
import com.ralterio.camera.fragment.AllAlarmsFragment;
import com.ralterio.camera.fragment.AllCamerasFragment;
import com.ralterio.camera.fragment.IntelligentFragment;
import com.ralterio.camera.fragment.PersonalFragment;
import com.ralterio.camera.modules.ring.RingActivity;
import com.ralterio.camera.presenter.AuthorizeUrlsHelper;
import com.ralterio.camera.presenter.CheckUpdateHelper;
import com.ralterio.camera.presenter.CoverAutoHelper;
import com.ralterio.camera.presenter.FaceGetQuantityHelper;
import com.ralterio.camera.presenter.LoginHelper;
import com.ralterio.camera.presenter.ShareDevReceiveHelper;
import com.ralterio.camera.presenter.ShareWaitingDevHelper;
import com.ralterio.camera.presenter.SignoutHelper;
import com.ralterio.camera.presenter.UserInfoHelper;
import com.ralterio.camera.presenter.cancellogout.CancelLogoutPresenterImpl;
import com.ralterio.camera.presenter.cancellogout.ICancelLogoutView;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.presenter.viewinface.AuthorizeUrlsView;
import com.ralterio.camera.presenter.viewinface.CheckUpdateView;
import com.ralterio.camera.presenter.viewinface.ShareDevReceiveView;
import com.ralterio.camera.presenter.viewinface.ShareWaitingDevView;
import com.ralterio.camera.presenter.viewinface.SignoutView;
import com.ralterio.camera.presenter.viewinface.UserInfoView;
import com.ralterio.camera.push.HuaWeiPushClickManager;
import com.ralterio.camera.push.MyPreferences;
import com.ralterio.camera.tools.CoverPageTools;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.NotificationTools;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.DeviceBrandUtil;
import com.ralterio.camera.utils.FileUtil;
import com.ralterio.camera.utils.GlideUtil;
import com.ralterio.camera.utils.LocalStorageUtils;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.MMKVUtil;
import com.ralterio.camera.utils.NotificationUtils;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.SystemLocale;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.Utils;
import com.ralterio.camera.widget.PermissionUtil;
import com.ralterio.camera.widget.RuleAlertDialog;
import com.ralterio.camera.widget.UpDateTipDialog;
import com.ralterio.camera.yke.MainYkeActivity;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each helper and presenter created below receives this activity as its view, so its network
 * results come back through the onSucc, onShareWaitingDevSuc, callbackOnSucc, onSignSucc and
 * similar overrides. The ring-processor interface delivers OnDevOnline and OnRingCall, and the
 * navigation listeners deliver onSelected and the drag callbacks.
 */
public class HomeActivity extends AppCompatActivity implements CheckUpdateView,
    UpDateTipDialog.OnUpDateClickListener, IMNRingFace,
    OnTabItemSelectedListener, DragListener,
    UserInfoView, AuthorizeUrlsView, ShareWaitingDevView, ShareDevReceiveView,
    SignoutView, ICancelLogoutView, ApHostpotView {

    private String TAG = HomeActivity.class.getSimpleName();

    /**
     * Holds the index of the selected tab as written by onSelected, and is read again there and in
     * dispatchTouchEvent. Because it is static it keeps its last value while the process lives,
     * even after this activity is destroyed.
     */
    public static int SHOW_HOME_INDEX = 0;

    /**
     * Filled by initFragment, and its size becomes the pager's offscreen limit, so all pages stay
     * created and the fragment fields below can be called directly.
     */
    List<Fragment> fragments;
    AllCamerasFragment allFragment;
    AllAlarmsFragment alarmsFragment;
    IntelligentFragment intelligentFragment;
    PersonalFragment personalFragment;
    NavigationController navigationController;
    LoadingDialog loadingDialog;
    /**
     * The tab item at index 1, the alarm page; restoreLocation is called on it when that tab is
     * left, and index 1 is also where setTabMsgNum and setTabMsgPointShow draw their badge.
     */
    NormalItemView mAlarmItemView;
    private boolean CurrentActivityTip;


    /**
     * Runs delayed work by message code (10, 1000, 2000, STOP_LIST_PLAYER); see MyHandler. Created
     * at field initialisation on the main thread, so its messages are handled on that thread.
     */
    private MyHandler myHandler = new MyHandler(this);

    private CheckUpdateHelper checkUpdateHelper;
    /**
     * Kept as fields so a new share invitation or share-expired dialog is not stacked over one
     * that is still showing.
     */
    RuleAlertDialog shareDevDlg;
    RuleAlertDialog shareDueDlg;
    private UpDateTipDialog upDateTipDialog;
    private ShareDevReceiveHelper receiveHelper;

    /**
     * Read from the launch intent in initPushData and consumed once by message 1000, which opens
     * the feedback history.
     */
    private boolean feedback = false;
    private SignoutHelper signoutHelper;

    private CancelLogoutPresenterImpl cancelLogoutPresenter;
    private RuleAlertDialog ruleAlertDialog;
    private NotificationReminderDialog reminderDialog;

    /**
     * The last update response that asked for a prompt; isHaveApkNeedInstall, onCancel, onUploadOk
     * and onResume read it, and callbackError clears it.
     */
    private UpdateAppBean mUpdateAppBean;
    /**
     * Set only after a download finishes and the installer is started, so the next onResume can
     * run the install again if the user came back without installing.
     */
    private boolean isDownApkSucc;

    private NotificationTools notificationTools;

    private UserInfoHelper userInfoHelper;
    private ShareWaitingDevHelper waitingDevHelper;
    private AuthorizeUrlsHelper authorizeUrlsHelper;
    private CircleImageView circleImageView;
    /**
     * Created lazily in onGetVideoSuc the first time a cover image has to be uploaded.
     */
    private CoverAutoHelper coverAutoHelper;

    private ApHostpotPresenter apHostpotPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(2);
        setContentView(R.layout.new_home_activity);
        // Instance is set before initPushType runs, because HuaWeiInit's background task uses
        // getInstance() as its Context.
        Instance = this;
        PageNavigationView tab = findViewById(R.id.tab);
        circleImageView = findViewById(R.id.head_image);
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this, true);
        mAlarmItemView = newItem(R.mipmap.tab_btn_news,
                R.mipmap.tab_btn_news_pre, getString(R.string.tab_2_context));
        NormalItemView mSettingItemView = newItem(R.mipmap.tab_btn_me,
                R.mipmap.tab_btn_me_pre, getString(R.string.tab_4_context));
        NormalItemView mDeviceItemView = newItem(R.mipmap.tab_btn_equip,
            R.mipmap.tab_btn_equip_pre, getString(R.string.tab_1_context));
        // Items are added in the same order initFragment fills the pager (cameras, alarms,
        // personal), so tab index i selects page i; index 1 is the alarm tab used by the badge and
        // drag calls.
        navigationController = tab.custom()
                .addItem(mDeviceItemView)
                .addItem(mAlarmItemView)
                .addItem(mSettingItemView)
                .build();
        ScrollViewPager viewPage = findViewById(R.id.viewPager);
        // initFragment runs as the adapter argument, so fragments is already filled when the next
        // line reads its size; with the limit at 3 no page is destroyed while switching tabs.
        viewPage.setAdapter(new FrgViewPagerAdapter(getSupportFragmentManager(), initFragment()));
        viewPage.setOffscreenPageLimit(fragments.size());
        navigationController.setupWithViewPager(viewPage);
        navigationController.addTabItemSelectedListener(this);
        // Badge dragging is enabled only on the alarm tab; onDragFinished just logs.
        navigationController.setDragListener(1, this);

        // Must run in onCreate because onDestroy unconditionally unregisters EventBus and the ring
        // processor that this call registers.
        initLinstener();
        userInfoHelper = new UserInfoHelper(this);
        userInfoHelper.getUserInfo();
        // Created here so the getShareWaitingDev call in onResume reuses it rather than building
        // one.
        waitingDevHelper = new ShareWaitingDevHelper(this);

        initPushType();
        // These global flags are reset every time the home screen is created, so values left by an
        // earlier session do not carry over.
        Constants.isChangePassword = false;
        Constants.intExtraForAutoError = 0;
        HuaWeiPushClickManager.getInstance().loginSuccess("homeActivity");
        Constants.enable_autoplay = false;
        Constants.enable_mobile_network_autoplay = false;
        // With notifications enabled, a pending push click is routed by HuaWeiPushClickManager;
        // otherwise the reminder dialog is shown at most once, because the MMKV flag is stored
        // before the dialog opens.
        if (NotificationUtils.isNotificationEnabled(this)) {
            HuaWeiPushClickManager.getInstance().gotoTargetClass(this);
        } else {
            boolean isShowed = MMKVUtil.getBoolean("SHOW_NOTIFICATION_TIP", false);
            if (!isShowed) {
                MMKVUtil.putBoolean("SHOW_NOTIFICATION_TIP", true);
                if (reminderDialog == null) {
                    reminderDialog = new NotificationReminderDialog(this);
                }
                reminderDialog.show();
            }
        }
        initReceiver();
        // Shows the cancel-account-deletion dialog when Constants.LOGOUTTIME is above zero.
        isLogout();//是否注销
        // Runs after the pages are set up, so any activity it starts opens on top of a complete
        // home screen.
        initPushData();
        LogUtil.d(DevApi.HJZLOG,"到达 首页==="+"》"+System.currentTimeMillis());
        // The start tab comes from the Home_Current_Auto extra and defaults to 0; only values 0 to
        // 3 are matched, and any other value leaves the pager on its default page and selection.
        int home_current_auto = getIntent().getIntExtra(Constants.Home_Current_Auto, 0);
        LogUtil.d(DevApi.HJZLOG,"到达 首页==="+"home_current_auto::"+"》"+home_current_auto);
        if (home_current_auto == 0){
            viewPage.setCurrentItem(0);
            navigationController.setSelect(0);
        }else if (home_current_auto == 1){
            viewPage.setCurrentItem(1);
            navigationController.setSelect(1);
        }else if (home_current_auto == 2){
            viewPage.setCurrentItem(2);
            navigationController.setSelect(2);
        }else if (home_current_auto == 3){
            viewPage.setCurrentItem(3);
            navigationController.setSelect(3);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 is looked at here; for that code a non-OK result is just logged
        // and the superclass receives the result only when it is RESULT_OK.
        if (requestCode==10000){
            LogUtil.i(DevApi.HJZLOG,"google play Update flow failed! Result code:" + resultCode);
            if (resultCode!=RESULT_OK) {
                LogUtil.i(DevApi.HJZLOG,"Update flow failed! ");
            } else{

                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    /**
     * Opens the store details page for the given package, limited to the Play Store app by
     * setPackage; if that app is absent, startActivity throws ActivityNotFoundException, which is
     * caught and logged.
     */
    public void launchAppDetail(String appPkg) {
        try {
            LogUtil.i(DevApi.HJZLOG,"google play launchAppDetail appPkg:::"+appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(DevApi.HJZLOG,"google play launchAppDetail:::"+e.getMessage());
        }
    }

    /**
     * Checks the launch extras in a fixed priority order: play_ring first, then a tf_format_push
     * state with a device, then a PushInfoBean routed by alarm type and subtype. At most one
     * target activity is started, and none when no branch matches.
     */
    private void initPushData() {
        feedback = getIntent().getBooleanExtra("feedback", false);
        PushInfoBean pushInfoBean = (PushInfoBean) getIntent().getSerializableExtra("push_info");
        DevicesBean deviceInfo = (DevicesBean) getIntent().getSerializableExtra("device_info");
        String push_state = getIntent().getStringExtra("push_state");
        boolean play_ring_iot = getIntent().getBooleanExtra("play_ring", false);
        LogUtil.i(TAG, "MNJni push_state => " + push_state + " , push_info ==> " + new Gson().toJson(pushInfoBean));

        // This branch calls deviceInfo.getSn() without a null check, so an intent with play_ring
        // set must also carry device_info.
        if (play_ring_iot) {
            // The ability set is resolved by serial number first, and only then does
            // LivePlayActivity open with the bean returned; when resolution fails nothing opens.
            new AbilitySetManager(this, new AbilitySetListener() {
                @Override
                public void onAbilitySetFinished(boolean supported, DevicesBean cur_deviceConfigBean) {
                    Intent intent = new Intent(HomeActivity.this, LivePlayActivity.class);
                    intent.putExtra("device_info", cur_deviceConfigBean);
                    intent.putExtra("FromRingActivity", "yes");
                    startActivity(intent);
                }

                @Override
                public void onAbilitySetFailed() {

                }
            }).abilitySetBySn(deviceInfo.getSn());
        } else if ("tf_format_push".equals(push_state) && deviceInfo != null) {
            LogUtil.i(TAG, "== push == DevSetTFActivity.class ==");
            Intent intent = new Intent(HomeActivity.this, DevSetTFActivity.class);
            intent.putExtra("device", deviceInfo);
            intent.putExtra("push_click", true);
            startActivity(intent);
        } else if (pushInfoBean != null) {
            LogUtil.i(TAG, "==APP未启动时，点击推送消息 ==" + new Gson().toJson(pushInfoBean));
            // The alarm type 1000 family is split by subtype: 1 opens the help page, 2 opens
            // nothing, 6 opens the timed-video page, and any other subtype opens the server notice
            // page.
            if ("1000".equals(pushInfoBean.getAlarmType()) && "1".equals(pushInfoBean.getSubAlarmType())) {
                Intent intent = new Intent(HomeActivity.this, DevHelpActivity.class);
                intent.putExtra("push_info", pushInfoBean);
                startActivity(intent);
            } else if ("1000".equals(pushInfoBean.getAlarmType()) && "2".equals(pushInfoBean.getSubAlarmType())) {
                // 不跳转
            } else if ("2".equals(pushInfoBean.getAlarmType()) && ("10".equals(pushInfoBean.getSubAlarmType()) || "11".equals(pushInfoBean.getSubAlarmType()))) {
                Intent intent = new Intent(HomeActivity.this, DevSetTFActivity.class);
                intent.putExtra("device", deviceInfo);
                startActivity(intent);
            } else if ("2".equals(pushInfoBean.getAlarmType()) && pushInfoBean.getAlarmTime() != 0) {
                // 不跳转
            } else if ("2".equals(pushInfoBean.getAlarmType()) && "12".equals(pushInfoBean.getSubAlarmType())) {
                // Branch order decides here: with alarm type 2 and subtype 12 but an alarm time
                // of, say, 5, the earlier non-zero-time branch is taken and no battery page opens;
                // this one is reached only when the alarm time is 0.
                Intent intent = new Intent(HomeActivity.this, BatteryPowerActivity.class);
                intent.putExtra("push_info", pushInfoBean);
                startActivity(intent);
            } else if ("1000".equals(pushInfoBean.getAlarmType()) && "6".equals(pushInfoBean.getSubAlarmType())) {
                startActivity(new Intent(HomeActivity.this, TimeVideoActivity.class));
            } else if ("1000".equals(pushInfoBean.getAlarmType())) {
                startActivity(new Intent(this, SeverNoticeActivity.class));
            } else {
                LogUtil.i(TAG, "云回放推送 不在栈顶 startActivity");
                // Every other push, including types other than 2 and 1000, opens cloud playback
                // with the push data in a new task.
                Intent intent = new Intent(this, CloudPlayActivity.class);
                intent.putExtra("push_info", pushInfoBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * getPushType is queried again for each comparison; 4 starts HMS push, 3 registers MiPush when
     * BaseApplication.shouldInit() allows it, and any other value goes to pushNormal.
     */
    private void initPushType() {
        if (DeviceBrandUtil.getPushType(this) == 4) {
            //【华为推送】
            HuaWeiInit();
        } else if (DeviceBrandUtil.getPushType(this) == 3) {
            //【小米推送】
            if (BaseApplication.getInstance().shouldInit()) {
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        } else {
            //【友盟推送】
            if ("zh_CN".equals(Constants.system_language) || "zh_HK".equals(Constants.system_language)) {
                pushNormal();
            } else {
                pushNormal();
            }
        }
    }

    private void pushNormal() {
        if (!TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && !TextUtils.isEmpty("")) {
            //初始化推送服务
            if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()) {
                // The PushAgent start waits for the stored privacy consent, while server-side push
                // registration through LoginHelper runs in this branch either way.
                PushAgent.getInstance(this).onAppStart();
            }
            //注册推送服务
            LoginHelper.rigisterPush();
        } else {
            //【小米推送】
            if (BaseApplication.getInstance().shouldInit()) {
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        }
    }


    /**
     * The token request runs on BaseApplication's thread pool, off the UI thread, while turnOnPush
     * below is started at once and does not wait for it.
     */
    public void HuaWeiInit() {
        BaseApplication.threadPool.execute(() -> {
            try {
                Log.i(TAG, " === 华为推送 HuaWeiInit === ");
                // read from agconnect-services.json
                String appId = AGConnectServicesConfig.fromContext(getInstance()).getString("client/app_id");
                Log.i(TAG, "华为推送 get appId:" + appId);

                String token = HmsInstanceId.getInstance(getInstance()).getToken(appId, "HCM");
                Log.i(TAG, "华为推送 get token:" + token);

                // A non-empty token is stored under push_token_file with token type 4 before
                // registering with the server; unregister() later reads this same token. An empty
                // token stores nothing and skips registration.
                if (!TextUtils.isEmpty(token)) {
                    SharedPreferUtils.write("push_token_file", "token", token);
                    SharedPreferUtils.write_int("push_token_file", "token_type", 4);
                    LoginHelper.rigisterPush();
                }
            } catch (ApiException e) {
                Log.e(TAG, "get token failed, " + e);
            }
        });

        // The result of enabling push is only logged; neither outcome changes state.
        HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.i(TAG, "HuaWei turnOnPush Complete");
            } else {
                Log.e(TAG, "HuaWei turnOnPush failed: ret=" + task.getException().getMessage());
            }
        });
    }

    /**
     * Set in onCreate and cleared at the start of onDestroy; getInstance returns null whenever no
     * home screen exists, so callers have to check for it.
     */
    private static HomeActivity Instance;

    public static HomeActivity getInstance() {
        return Instance;
    }

    /**
     * Builds the helper if onCreate has not done so yet; called from onResume, from server message
     * type 1 and from handler message 2000.
     */
    public void getShareWaitingDev() {
        if (waitingDevHelper == null) {
            waitingDevHelper = new ShareWaitingDevHelper(this);
        }
        waitingDevHelper.getShareWaitingDev();
    }

    /**
     * Worked case, switching from tab 0 to tab 1: the camera list stops scrolling and pauses,
     * alarms load and refresh 4G images, all list players are released, the camera-root flag turns
     * false, video players are released and page swiping is disabled. Going back from 1 to 0
     * resumes the camera page, sets the root flag, restores the alarm item and enables swiping
     * again.
     */
    @Override
    public void onSelected(int index, int old) {
        LogUtil.i(TAG, "aaaaaaaaa" + " + index : " + index + " + old : " + old);

        SHOW_HOME_INDEX = index;

        if (index == 1) {
            if (allFragment != null) {
                allFragment.setStopScoll();
            }

            if (alarmsFragment != null) {
                alarmsFragment.initLoadDate();
                alarmsFragment.refresh4Gimage();
            }
        }
        if (SHOW_HOME_INDEX == 0) {
            if (allFragment != null) {
                allFragment.setRestartScoll();
                allFragment.onResume();
            }
        } else {
            if (allFragment != null) {
                allFragment.onPause();
            }
        }
        // Players are released only when tab 0, the one that owns the list players, is being left.
        if (old == 0) {
            MNLablePlayerManager.getInstance().releaseAllPlayer();
        }
        if (index == 0) {
            MNLablePlayerManager.getInstance().setCameraIsRootView(true);
        } else {
            MNLablePlayerManager.getInstance().setCameraIsRootView(false);
            JZVideoPlayer.releaseAllVideos();
        }
        if (old == 1) {
            mAlarmItemView.restoreLocation();
        }

        if (index == 1) {
            // Swiping between pages is disabled only while the alarm tab is selected.
            Constants.ViewPager_ScrollEnable = false;
        } else {
            Constants.ViewPager_ScrollEnable = true;
        }
    }

    @Override
    public void onDragFinished() {
        LogUtil.i(TAG, "== = onDragFinished = ==");
    }

    @Override
    public void onLongClick(int index) {

    }

    @Override
    public void onRepeat(int index) {

    }

    /**
     * 设置消息数
     */
    public void setTabMsgNum(int num) {
        // Index 1 is the alarm tab. Unlike setTabMsgPointShow, this does not post to the UI thread
        // itself.
        navigationController.setMessageNumber(1, num);
    }

    /**
     * 设置有消息小圆点显示
     */
    public void setTabMsgPointShow(boolean isShow) {
        LogUtil.i(TAG, "显示小圆点。。。。");
        // Posted with runOnUiThread, so it can be called from network callbacks such as
        // onAlarmExistByStatusSuc on any thread.
        runOnUiThread(() -> navigationController.setHasMessage(1, isShow));
    }

    //初始化fragment和viewPager
    private List<Fragment> initFragment() {
        // Insertion order fixes the tab mapping (0 cameras, 1 alarms, 2 personal); the fragments
        // are also kept in fields for the direct calls made elsewhere in this class.
        fragments = new ArrayList<>();
        allFragment = AllCamerasFragment.newInstance();
        alarmsFragment = AllAlarmsFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        fragments.add(allFragment);
        fragments.add(alarmsFragment);
        fragments.add(personalFragment);
        return fragments;
    }

    /**
     * Type 0 refreshes the camera list, 1 the alarm list, and 2 or 3 the personal page; any other
     * value does nothing, as does a type whose fragment has not been created.
     */
    public void refresh(int type) {
        if (type == 0) {
            if (allFragment != null) {
                LogUtil.i(TAG, "MNJni CloudPlay onGoBack  首页去刷新");
                allFragment.onRefresh();
            }
        } else if (type == 1) {
            if (alarmsFragment != null) {
                alarmsFragment.onRefresh();
            }
        } else if (type == 2) {
            if (personalFragment != null) {
                personalFragment.onRefresh();
            }
        } else if (type == 3) {
            if (personalFragment != null) {
                personalFragment.onRefresh();
            }
        }
    }

    public void refreshNotify() {
        if (allFragment != null) {
            allFragment.notifyDataChanged();
        }
    }

    public void refreshBatteryState(String deviceSn) {
        // Only hands the serial number to the global battery manager, which does the actual
        // refresh.
        GlobalBatteryManager.getInstance().addBatterySn(deviceSn);
    }

    public void refreshDevImage() {
        if (alarmsFragment != null) {
            alarmsFragment.onDevImageCacheRefresh();
        }
    }

    public void refreshWakeToOnline(String deviceSn) {
        if (allFragment != null) {
            allFragment.deviceWaketoOnline(deviceSn);
        }
    }

    public AllCamerasFragment getAllFragment() {
        return allFragment;
    }

    //新建底部导航item
    private NormalItemView newItem(int drawable, int checkedDrawable, String text) {
        // Gives every tab the same gray unselected and blue selected text colours, so only the
        // icons and labels differ.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.style_gray_1_text_color));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.style_blue_2_color));
        return normalItemView;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // On restore with a saved bundle, the native SDK is initialised on the calling thread,
            // then a new thread logs out and logs back in with the stored user id, token, server
            // domain and login code. Domain and code fall back to Constants defaults when nothing
            // is stored, and any exception is swallowed.
            super.onRestoreInstanceState(savedInstanceState);

            if (null != savedInstanceState) {
                MNJni.Init();
                new Thread(() -> {
                    SystemLocale.setFilePath(HomeActivity.this);

                    MNJni.Logout();
                    MNJni.Login(SharedPreferUtils.read("Info_Login", "USER_ID", ""),
                        SharedPreferUtils.read("Info_Login", "idm_token", ""),
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN)
                        , SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC));
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language string is refreshed and stored on every resume, so a locale change made
        // while away is seen by code reading Constants.system_language.
        Constants.system_language = getString(R.string.app_language);
        SharedPreferUtils.write("Info_Login", "system_language", Constants.system_language);
        CurrentActivityTip = true;
        // Runs on every resume, so invitations that arrived while the app was in the background
        // are offered when the user returns.
        getShareWaitingDev();  // 接受其他人分享过来的设备
        try {
            if (isDownApkSucc) {
                LogUtil.d(TAG, "HomeActivity onResume isDownApkSucc 111");
                if (mUpdateAppBean!= null && mUpdateAppBean.getApp()!= null){
                    LogUtil.d(TAG, "HomeActivity onResume isDownApkSucc 222");
                    String forceVersion = mUpdateAppBean.getApp().getForce_version();
                    // Worked example: "4.9.1" becomes "4-9-1" after the dots are replaced; a
                    // force_version equal to that counts as already installed and only clears the
                    // flag, and any other value runs isHaveApkNeedInstall again.
                    String appVersionName = "4.9.1";
                    if (appVersionName.replaceAll("\\.","-").equals(forceVersion)){
                        isDownApkSucc=false;
                        LogUtil.d(TAG, "HomeActivity onResume isDownApkSucc 3333");

                    }else{
                        LogUtil.d(TAG, "HomeActivity onResume isDownApkSucc 4444");
                        isDownApkSucc=false;
                        isHaveApkNeedInstall();

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // Two global flags are set back to true each time the screen stops; nothing else is kept.
        super.onStop();
        CurrentActivityTip = false;
        Constants.ISCLICK = true;
        Constants.QRCODETIP = true;
    }

    @Override
    protected void onDestroy() {
        // Instance is cleared first so code that looks up the home screen stops reaching it during
        // teardown; the unregister calls below match the registrations in initLinstener and
        // initReceiver.
        Instance = null;
        super.onDestroy();
        LogUtil.i(TAG, "HomeActivity onDestroy");
        EventBus.getDefault().unregister(this);
        MNRingProcessor.getInstance().unregister(this);
        if (notificationTools != null) {
            notificationTools.cacelNotify();
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            // Nulled after unregistering so this block cannot unregister the same receiver twice.
            netReceiver = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.onDestory();
            loadingDialog = null;
        }

        if (userInfoHelper != null) {
            userInfoHelper.onDestory();
        }

        if (coverAutoHelper != null) {
            coverAutoHelper.onDestory();
        }

        if (authorizeUrlsHelper != null) {
            authorizeUrlsHelper.onDestory();
        }

        if (signoutHelper != null) {
            signoutHelper.onDestory();
        }

        CoverPageTools.getInstance().clear();
        BaseApplication.isDown = false;
        ToastUtils.onDestory();
    }


    //退出程序的操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an update download is running, back is swallowed with a toast. Otherwise two
        // presses within 1500 ms exit the app: with a first press at 10000 ms, a second at 11200
        // ms gives 1200 and exits, while one at 12000 ms gives 2000 and counts as a new first
        // press, which also selects tab 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Constants.isUpdateApk) {
                ToastUtils.MyToastCenter(getString(R.string.tv_Downloading_updates));
                return true;
            }

            long ct = System.currentTimeMillis();
            if (ct - _lLastBack < 1500) {
                if (notificationTools!=null){
                    notificationTools.cacelNotify();
                }
                BaseApplication.isDown = true;
                LogUtil.WriteLog("BaseApplication", "", "onKeyDown....AppExit...");
                BaseApplication.getInstance().mCropActivityStack.AppExitSet();
            } else {
                navigationController.setSelect(0);
                _lLastBack = ct;
                ToastUtils.MyToastCenter(getResources().getString(R.string.quit));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts at 0, so the first back press always lands outside the 1500 ms window.
     */
    long _lLastBack = 0;
    /**
     * Dialog host shared by onServerMSG type 12 and ReToLogin. The ReToLogin exit button reads
     * this field when it is clicked, not when the dialog is built, so a later reassignment changes
     * the host of its loading dialog.
     */
    Context context = null;

    private void initLinstener() {
        // Steps are ordered so EventBus is registered before any GetCoverPageEvent can arrive and
        // the ring processor is registered for OnDevOnline and OnRingCall. The update check is
        // posted for 2000 ms later as message 10, and the feedback jump for 200 ms later as
        // message 1000.
        FaceGetQuantityHelper.getUsableFaceQuantity(null);
        EventBus.getDefault().register(this);
        new Thread(() -> SystemLocale.setFilePath(HomeActivity.this)).start();
        MNRingProcessor.getInstance().register(this);
        checkUpdateHelper = new CheckUpdateHelper(this); //检测升级
        notificationTools = new NotificationTools(this);
        authorizeUrlsHelper = new AuthorizeUrlsHelper(this);
        // Built once and reused by callbackOnSucc; this activity receives its onCancel and
        // onUploadOk clicks.
        upDateTipDialog = new UpDateTipDialog(this).builder().setOnUpDateClickListener(this);
        myHandler.sendEmptyMessageDelayed(10, 2000); //检测升级 升级检测
        myHandler.sendEmptyMessageDelayed(1000, 200); //实现跳转到 反馈历史列表
        // Reset before the configuration request so that only a "1" answer in getApHostpotNameInfo
        // turns cloud-storage support on.
        Constants.ISSUPPORTSTORAGE = false;
        apHostpotPresenter = new ApHostpotPresenterImpl(this);
        apHostpotPresenter.getApHostpotData("support4GCloudStorage", 1);
    }

    @Override
    public void onSucc(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            UserInfoBean.UserBean userBean = userInfoBean.getUser();
            if (userBean != null) {
                Constants.infoImageUrl = userBean.getAvatar();
                GlideUtil.getInstance().loadHeadView(this, circleImageView, Constants.infoImageUrl);
                if (!TextUtils.isEmpty(userBean.getNickname())) {
                    SharedPreferUtils.writeApply("Info_Login", Constants.USER_ID + "nickname", userBean.getNickname());
                }

                if (!TextUtils.isEmpty(userBean.getEmail())) {
                    SharedPreferUtils.writeApply("Info_Login", Constants.USER_ID + "email", userBean.getEmail());
                }

                if (!TextUtils.isEmpty(userBean.getPhone())) {
                    SharedPreferUtils.writeApply("Info_Login", Constants.USER_ID + "phone", userBean.getPhone());
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onInfoError(String msg) {
    }

    public void refreshUserPushEnable() {
        if (allFragment != null) {
            allFragment.onRefreshPushEnable();
        }
    }

    @Override
    public void onShareWaitingDevSuc(WaitingShareDevBean waitingShareDevBean) {
        LogUtil.i(TAG, "onShareWaitingDevSuc response : " + new Gson().toJson(waitingShareDevBean));
        if (waitingShareDevBean != null && waitingShareDevBean.getShare_devices() != null && waitingShareDevBean.getShare_devices().size() != 0) {
            //邀请框未显示时才弹出
            if (shareDevDlg == null || !shareDevDlg.isShowing()) {
                WaitingShareDevBean.ShareDevicesBean bean = waitingShareDevBean.getShare_devices().get(0);
                String account = bean.getDevice_user().getPhone();
                if (TextUtils.isEmpty(account)) {
                    account = bean.getDevice_user().getEmail();
                }
                if (receiveHelper == null) {
                    receiveHelper = new ShareDevReceiveHelper(this);
                }
                String shareSn = bean.getSn();
                LogUtil.i(TAG, "onShareWaitingDevSuc shareSn : " + shareSn);
                // The account string fills the placeholder in the invitation text.
                String msg = String.format(getString(R.string.tv_sharing_invitation_description), account);
                shareDevDlg = new RuleAlertDialog(this).builder()
                    .setCancelable(false)
                    .setTitle(getString(R.string.tv_sharing_invitation))
                    .setMsg(msg)
                    .setMsgAlignStyle(Gravity.LEFT)
                    .setPositiveButton(getString(R.string.tv_invitationed), view -> {
                        receiveHelper.shareReceive(shareSn, 1);
                    })
                    .setNegativeButton(getString(R.string.tv_refuse), view -> {
                        receiveHelper.shareReceive(shareSn, 0);
                    });
                if (shareDevDlg != null && !shareDevDlg.isShowing()) {
                    shareDevDlg.show();
                }
            }
        }
    }


    @Override
    public void onShareWaitingDevFailed(String msg) {

    }


    @Override
    public void onShareReceiveSuc() {
        LogUtil.i(TAG, "allFragment.onRefresh() ::: onShareReceiveSuc() refresh( 0 )");
        MnDeviceManager.getInstance().onRefresh();
        myHandler.sendEmptyMessageDelayed(2000, 800);
    }

    @Override
    public void onShareReceiveFailed() {
        ToastUtils.MyToastCenter(getString(R.string.net_err_and_try));
    }

    /**
     * Posted by netReceiver with a 2000 ms delay and removed when mobile or Wi-Fi returns, so a
     * drop shorter than two seconds leaves the list players running.
     */
    private static final int STOP_LIST_PLAYER = 3000;

    /**
     * Every message is handled on the UI thread and dispatched by its action type; a type not
     * listed here is ignored.
     */
    public void onServerMSG(ServerMsgBean serverMsgBean) {
        runOnUiThread(() -> {
            if (serverMsgBean.getActionType() == 1) { //加设备
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "Someone shared the device for you");
                getShareWaitingDev(); //请求分享设备列表
            } else if (serverMsgBean.getActionType() == 2) { //删除设备
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "Master account cancels device sharing or device sharing expires");
                // A removal for the device in Constants.changed_dev_sn is ignored within 3000 ms
                // of Constants.del_dev_time: with del_dev_time 1 s ago it returns, with 5 s ago it
                // is processed.
                if (serverMsgBean.getDeviceSn().equals(Constants.changed_dev_sn)) {
                    if ((System.currentTimeMillis() - Constants.del_dev_time) < 3000) {
                        return;
                    }
                }
                LogUtil.i(TAG, "allFragment.onRefresh() ::: onServerMSG() refresh( 0 )  ActionType = " + serverMsgBean.getActionType());
                refresh(0);
                // Only the first open playback screen in this order is told about the expired
                // share; when none is open, the home screen shows the dialog itself.
                if (RulerAcrdActivity.getInstace() != null) {
                    RulerAcrdActivity.getInstace().shareDue(serverMsgBean.getDeviceSn());
                } else if (LiveNvrPlayActivity.Instance != null) {
                    LiveNvrPlayActivity.Instance.shareDue(serverMsgBean.getDeviceSn());
                } else if (LivePlayActivity.Instance != null) {
                    LivePlayActivity.Instance.shareDue(serverMsgBean.getDeviceSn());
                } else if (CloudPlayActivity.getInstance() != null) {
                    CloudPlayActivity.getInstance().shareDue(serverMsgBean.getDeviceSn());
                } else {
                    shareDue(serverMsgBean.getDeviceSn());
                }
                if (LabelHomeActivity.getInstance() != null) {
                    LabelHomeActivity.getInstance().onRefresh();
                }
            } else if (serverMsgBean.getActionType() == 5) {
                //设备上线
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "onSuccDevListSortData 设备上个线");
                // Online notices are skipped while Constants.IS_BIND_SUC is set; otherwise the
                // device gets state 1, the list redraws, and 4G images refresh only when the
                // device is 4G-enabled.
                if (Constants.IS_BIND_SUC) {
                    return;
                }
                LogUtil.i(TAG, "allFragment.onRefresh() ::: MNJni onServerMSG() refresh( 0 )  ActionType = " + serverMsgBean.getActionType());
                MnDeviceManager.getInstance().setDeviceOnline(serverMsgBean.getDeviceSn(), 1);
                if (allFragment != null) {
                    allFragment.deviceStateChanged();
                }
                if (alarmsFragment != null) {
                    DevicesBean tempDeivce = MnDeviceManager.getInstance().getDeviceBySnOrId(serverMsgBean.getDeviceSn());
                    if (tempDeivce != null) {
                        if (AbilityTools.isFourGEnable(tempDeivce)) {
                            alarmsFragment.refresh4Gimage();
                        }
                    }
                }
            } else if (serverMsgBean.getActionType() == 6) {
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "MNJni onSuccDevListSortData 设备下个线");
                LogUtil.i(TAG, "allFragment.onRefresh() ::: onServerMSG() refresh( 0 )  ActionType = " + serverMsgBean.getActionType());
                // State 0 plus the current time as offline time, so the list can show how long the
                // device has been offline.
                MnDeviceManager.getInstance().setDeviceOnline(serverMsgBean.getDeviceSn(), 0);
                MnDeviceManager.getInstance().setOfflineTime(serverMsgBean.getDeviceSn(), System.currentTimeMillis());
                if (allFragment != null) {
                    allFragment.deviceStateChanged();
                }
            } else if (serverMsgBean.getActionType() == 3 || serverMsgBean.getActionType() == 4) {
                // Types 3 and 4 reload the device list unless a bind is in progress.
                if (Constants.IS_BIND_SUC) {
                    LogUtil.i(TAG, "allFragment.onRefresh() ::: onServerMSG() Constants.IS_BIND_SUC return  ActionType = " + serverMsgBean.getActionType());
                    return;
                }
                refresh(0);
            } else if (serverMsgBean.getActionType() == 7) { //更改 密码修改
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "Master account to change user password");
                // A pending isChangePassword flag absorbs exactly one type 7 or 11 message without
                // asking for re-login; the next one goes to ReToLogin.
                if (Constants.isChangePassword) {
                    Constants.isChangePassword = false;
                    return;
                }
                ReToLogin(1);
            } else if (serverMsgBean.getActionType() == 8) {
                LogUtil.WriteLog(TAG, serverMsgBean.getDeviceSn(), "MNJni Device wake 设备休眠");
                // The device leaves the low-power map and gets state 2 before the list is told
                // that it woke.
                if (DevApi.lowDevHashMap != null && DevApi.lowDevHashMap.contains(serverMsgBean.getDeviceSn())) {
                    DevApi.lowDevHashMap.remove(serverMsgBean.getDeviceSn());
                }
                MnDeviceManager.getInstance().setDeviceOnline(serverMsgBean.getDeviceSn(), 2);
                if (allFragment != null) {
                    allFragment.deviceStateChanged();
                    allFragment.deviceIsWake(serverMsgBean);
                }
            } else if (serverMsgBean.getActionType() == 11) {
                if (Constants.isChangePassword) {
                    Constants.isChangePassword = false;
                    return;
                }
                ReToLogin(2);
            } else if (serverMsgBean.getActionType() == 12) {
                // The tips dialog shows only for state 1, over the top activity unless it is the
                // splash screen or the lookup fails, in which case it shows over this screen. The
                // TimeVideoEvent is posted for every type 12 message.
                if (serverMsgBean.getData().getState() == 1) {
                    context = null;
                    try {
                        Activity lastActivity = BaseApplication.getInstance().mCropActivityStack.getLastActivity();
                        if (lastActivity != null && !lastActivity.getClass().getName().equals(SplashActivity.class.getName())) {
                            context = lastActivity;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (context == null) {
                            context = this;
                        }
                    }
                    try {
                        TimeVideoTipsDialog imagePicDetate = new TimeVideoTipsDialog(context);
                        imagePicDetate.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                EventBus.getDefault().post(new TimeVideoEvent(serverMsgBean));
            } else if (serverMsgBean.getActionType() == 13) {
                // notice a user to delet uuid
                ServerMsgBean.DataBean data = serverMsgBean.getData();
                // Re-login is forced only when the token list includes this session's access
                // token; other sessions' removals are ignored.
                if (data != null) {
                    List<String> accessToken = data.getAccess_token();
                    if (accessToken != null && accessToken.size() > 0) {
                        if (accessToken.contains(Constants.access_token)) {
                            ReToLogin(13);
                        }
                    }
                }
            }
        });
    }

    /**
     * The dialog is shown over the top activity unless that is the splash screen or the lookup
     * fails. A dialog still showing is shown again; otherwise a new one is built on the chosen
     * host. It cannot be cancelled, and its single button has no action of its own.
     */
    public void shareDue(String serverMsgBeanDevSn) {
        LogUtil.i(TAG, "onShareWaitingDevSuc() ：shareDueDlg.show（）");
        Activity context = this;
        try {
            Activity lastActivity = BaseApplication.getInstance().mCropActivityStack.getLastActivity();
            if (lastActivity != null && !lastActivity.getClass().getName().equals(SplashActivity.class.getName())) {
                context = lastActivity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LogUtil.i(TAG, "onShareWaitingDevSuc() ：shareDueDlg.show（）context 2: " + context);
            if (shareDueDlg == null || !shareDueDlg.isShowing()) {
                shareDueDlg = new RuleAlertDialog(context).builder()
                    .setTitle(getString(R.string.notifyTitle))
                    .setMsg(getString(R.string.tv_share_expired_or_canneled))
                    .setMsgAlignStyle(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(getString(R.string.buy_person_face_i_know), view -> {
                    });
            }
            shareDueDlg.show();
        } catch (Exception e) {
            LogUtil.i(TAG, "onShareWaitingDevSuc() ：shareDueDlg.show（） " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * cloud_state picks the text: 2 account signed out, 13 device id removed, anything else (1
     * from type 7) password changed. With outside touch off and back swallowed, the exit button is
     * the only way out. It shows a loading dialog with setTimeOut(8) whose timeout goes straight
     * to initGoLogin; otherwise SDK logout leads to unregister(), whose sign-out result also ends
     * in initGoLogin.
     */
    public void ReToLogin(final int cloud_state) {
        context = null;
        try {
            Activity lastActivity = BaseApplication.getInstance().mCropActivityStack.getLastActivity();
            if (lastActivity != null && !lastActivity.getClass().getName().equals(SplashActivity.class.getName())) {
                context = lastActivity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (context == null) {
                context = this;
            }
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.tip_tips));
            if (cloud_state == 2) {
                builder.setMessage(getString(R.string.account_quit_tip));
            } else if (cloud_state == 13) {
                builder.setMessage(getString(R.string.uuid_remove));
            } else {
                builder.setMessage(getString(R.string.app_pwd_tipchange));
            }

            builder.setNegativeButton(getString(R.string.app_pwd_exit), (dialog, which) -> {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                loadingDialog.setTimeOut(8);
                loadingDialog.setReqTimeOutLintener(() -> initGoLogin());
                new SdkLogin().SdkLogout(new SdkLogin.OnSdkLogoutListener() {
                    @Override
                    public void onSdklogoutSuc() {
                        runOnUiThread(() -> unregister());
                    }
                });
            });
            AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(false); //点击外面区域不会让dialog消失
            alert.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccessCancelLogout(BaseBean model) {
        if (null != model) {
            try {
                if (model.getCode() == 2000) {
                    ToastUtils.MyToastCenter(getString(R.string.cancel_ok));
                    Constants.LOGOUTTIME = 0;
                } else {
                    LogUtil.d(TAG, "onSuccessCancelLogout" + model.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorCancelLogout(String msg) {
    }

    @Override
    public void getApHostpotNameInfo(ApHostpotNameBean apHostpotNameBean) {
        try {
            if (apHostpotNameBean != null && apHostpotNameBean.getCode() == 2000) {
                ApHostpotNameBean.GeneralConfigBean generalConfigBean = apHostpotNameBean.getGeneral_config();
                if (generalConfigBean != null) {
                    if ("1".equals(generalConfigBean.getConf_value())) {
                        Constants.ISSUPPORTSTORAGE = true;
                    }
                }
            }
            LogUtil.i(TAG, "getApHostpotNameInfo() => " + new Gson().toJson(apHostpotNameBean) + " ,  Constants.ISSUPPORTSTORAGE => " + Constants.ISSUPPORTSTORAGE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callbackOnSucc(UpdateAppBean updateAppBean) {
        if (updateAppBean != null) {
            if (updateAppBean.getApp() != null) {
                if (updateAppBean.getApp().getForce_upgrade() == 1) { //1强制  0 非强制
                    LogUtil.i(TAG, "强制升级");
                    mUpdateAppBean = updateAppBean;
                    if (isHaveApkNeedInstall())
                        return;
                    upDateTipDialog.setVersionName(updateAppBean.getApp().getForce_version());
                    upDateTipDialog.setLogInfo(updateAppBean.getApp().getDesc());
                    upDateTipDialog.show();
                    upDateTipDialog.setCancelGone();
                } else if (updateAppBean.getApp().getForce_upgrade() == 0) {
                    if (updateAppBean.getApp().getUpgrade_prompt() == 0) {
                        LogUtil.i(TAG, "不主动提示"); //不主动提示
                    } else if (updateAppBean.getApp().getUpgrade_prompt() == 1) {
                        LogUtil.d(TAG, "updateAppBean.getApp().getForce_version()==>" + updateAppBean.getApp().getForce_version());
                        LogUtil.i(TAG, "每次提示"); //每次提示  //2 主动提示一次
                        mUpdateAppBean = updateAppBean;
                        if (isHaveApkNeedInstall())
                            return;
                        upDateTipDialog.setVersionName(updateAppBean.getApp().getForce_version());
                        upDateTipDialog.setLogInfo(updateAppBean.getApp().getDesc());
                        upDateTipDialog.show();
                    } else if (updateAppBean.getApp().getUpgrade_prompt() == 2) {
                        LogUtil.i(TAG, "主动提示一次");
                        String no = SharedPreferUtils.read("UpDateFileTip", "appVersion", "NO");
                        LogUtil.i(TAG, no);
                        mUpdateAppBean = updateAppBean;
                        if (isHaveApkNeedInstall())
                            return;
                        if ("YES".equals(no)) {
                            LogUtil.i(TAG, "被忽略了，首页不提示");
                        } else {
                            LogUtil.i(TAG, "没有取消忽略，提示");
                            upDateTipDialog.setVersionName(updateAppBean.getApp().getForce_version());
                            upDateTipDialog.setLogInfo(updateAppBean.getApp().getDesc());
                            upDateTipDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Worked example: for force_version V the files are the update dir plus app name plus V plus
     * ".mapp" or ".apk". A ".mapp" is the download target before its rename, so an existing one is
     * an unfinished download and is deleted. An existing ".apk" is installed and true is returned
     * so callers skip the dialog. mUpdateAppBean and its app must be non-null.
     */
    private boolean isHaveApkNeedInstall() {
        String mappFileName = LocalStorageUtils.getUpdateApkDir()
            + getString(R.string.app_mn_name) + mUpdateAppBean.getApp().getForce_version() + ".mapp";
        String apkfileName = LocalStorageUtils.getUpdateApkDir()
            + getString(R.string.app_mn_name) + mUpdateAppBean.getApp().getForce_version() + ".apk";

        File mappFile = new File(mappFileName);
        if (mappFile.exists()) {
            LogUtil.i(TAG, "mappFile.exists() 删除mapp");
            FileUtil.deleteFile(mappFileName);
        }

        File apkFile = new File(apkfileName);
        if (apkFile.exists()) {
            ToastUtils.MyToastCenter("新版本安装");
            LogUtil.i(TAG, "apkFile.exists() 直接升级APP");
            installApk(apkFile);
            Constants.isUpdateApk = false;
            return true;
        }
        return false;
    }

    @Override
    public void callbackError(String msg) {
        mUpdateAppBean = null;
    }

    @Override
    public void onCancel() {
        if (mUpdateAppBean != null && mUpdateAppBean.getApp() != null) {
            if (mUpdateAppBean.getApp().getUpgrade_prompt() == 2) {
                SharedPreferUtils.write("UpDateFileTip", "appVersion", "YES");
            }
        }
    }

    @Override
    public void onUploadOk() {
        if (mUpdateAppBean != null && mUpdateAppBean.getApp() != null) {
            ToastUtils.MyToastCenter(getString(R.string.downloading_background));
            Constants.isUpdateApk = true;
            String mappFileName = LocalStorageUtils.getUpdateApkDir()
                + getString(R.string.app_mn_name) + mUpdateAppBean.getApp().getForce_version() + ".mapp";
            final String apkfileName = LocalStorageUtils.getUpdateApkDir()
                + getString(R.string.app_mn_name) + mUpdateAppBean.getApp().getForce_version() + ".apk";

            File mappFile = new File(mappFileName);
            if (mappFile.exists()) {
                LogUtil.i(TAG, "mappFile.exists() 删除mapp");
                FileUtil.deleteFile(mappFileName);
            }

            final File apkfile = new File(apkfileName);
            if (apkfile.exists()) {
                LogUtil.i(TAG, "apkFile.exists() 直接升级APP");
                installApk(apkfile);
                Constants.isUpdateApk = false;
            } else {
                notificationTools.showSysProgressNotify(getString(R.string.ready_to_download), 0);
                OkHttpUtils.getInstance().download(mUpdateAppBean.getApp().getUrl(), mappFile, new OnDownloadListener() {

                    @Override
                    public void onDownloadSuccess(File file) {
                        notificationTools.cacelNotify();
                        // The result of renameTo is not checked; if the rename fails, installApk
                        // finds no ".apk" and returns without acting.
                        file.renameTo(apkfile);

                        installApk(apkfile);
                        Constants.isUpdateApk = false;
                        isDownApkSucc = true;
                        LogUtil.i(TAG, "onDownloadSuccess");
                    }

                    @Override
                    public void onDownloading(int progress) {
                        notificationTools.showSysProgressNotify(getString(R.string.st_download_data2), progress);
                        LogUtil.i(TAG, progress);
                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        notificationTools.cacelNotify();
                        Constants.isUpdateApk = false;
                        LogUtil.i(TAG, "onDownloadFailed");
                    }
                });
            }
        }
    }

    /**
     * Returns without acting when the file is missing. From API 24 the APK is passed as a
     * FileProvider content URI with a read grant, because a raw file URI sent to another app
     * throws there. The authority string must match the provider declared in the manifest.
     */
    private void installApk(File apkFile) {
        if (!apkFile.exists()) {
            return;
        }
        BaseApplication.getInstance().getSharedPreferences("Info_Login",
            Context.MODE_PRIVATE).edit().clear();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.ralterio.camera.fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    public void OnDevOnline(String data, int errorCode) {
        LogUtil.i(TAG, "=== OnDevOnline 唤醒上线 ETS ===" + data);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    DevOnlineBean bean = gson.fromJson(data, DevOnlineBean.class);
                    if (bean != null && allFragment != null) {
                        ServerMsgBean serverMsgBean = new ServerMsgBean();
                        serverMsgBean.setDeviceSn(bean.getDeviceSn());
                        allFragment.deviceIsOnline(serverMsgBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnRingCall(String data, int errorCode) {
        LogUtil.i(TAG, "=== 门铃呼叫 ETS ===" + data);
        if (data.contains("alarmId") && data.contains("alarmTime") && data.contains("deviceSn")) {
            RingEtsResponse ringEtsResponse = new Gson().fromJson(data, RingEtsResponse.class);
            if (ringEtsResponse.getType() == 1) {
                PushInfoBean pushInfoBean = new PushInfoBean();
                pushInfoBean.setTitle("");
                pushInfoBean.setContent("");
                pushInfoBean.setDeviceType("2");
                pushInfoBean.setDeviceSn(ringEtsResponse.getDeviceSn());
                pushInfoBean.setAlarmId(ringEtsResponse.getAlarmId());
                pushInfoBean.setAlarmTime(ringEtsResponse.getAlarmTime());
                Intent intent = new Intent(getApplicationContext(), RingActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("description", "");
                intent.putExtra("customContentString", new Gson().toJson(pushInfoBean));
                intent.putExtra("alarmTime", ringEtsResponse.getAlarmTime());
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS //表示新建的的Activity 在recentActivity list中 不可见
                    | Intent.FLAG_ACTIVITY_NEW_TASK //从非Activity的Context启动时需要新的task
                );
                getApplicationContext().startActivity(intent);
            }
        }
    }

    /**
     * An unread flag of 1 shows the alarm-tab dot; any other value hides it.
     */
    public void onAlarmExistByStatusSuc(AlarmExistStatusBean bean) {
        LogUtil.i(TAG, "===== 获取是否有未读信息返回信息 =====" + " Unread : " + bean.getUnreadAlarmExist());

        if (bean.getUnreadAlarmExist() == 1) {
            setTabMsgPointShow(true);
        } else {
            setTabMsgPointShow(false);
        }
    }

    /**
     * The subscriber runs on the main thread, so the native capture call and parsing move to a new
     * thread. Each usable URL gets a fresh id, recorded with its channel and serial number so
     * onGetVideoSuc can map the authorised URL back. Worked example: a main image plus two channel
     * images gives three ids and three authorisation requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoverPageEventBus(GetCoverPageEvent getCoverPageEvent) {
        LogUtil.i(TAG, "==== 设置设备封页  MNJni.SdkCapturePicture===");
        new Thread(() -> {
            String response = MNJni.SdkCapturePicture(getCoverPageEvent.getSn());
            LogUtil.i(TAG, "设置设备封页 封页信息 :" + response);
            if (TextUtils.isEmpty(response)) {
                return;
            }
            Gson gson = new Gson();
            try {
                CoverBean coverBean = gson.fromJson(response, CoverBean.class);
                if (coverBean == null) {
                    return;
                }
                String authorizeSn = coverBean.getDeviceSn();
                int id = CoverPageTools.getId();
                int mChannelId = 0;
                String imgurl = coverBean.getImgUrl();
                // The main image is rejected if "null" appears anywhere in it and is always
                // recorded as channel 0, while channel images below are rejected only when they
                // equal "null".
                if (!TextUtils.isEmpty(imgurl) && !"null".equals(imgurl) && !imgurl.contains("null")) {
                    LogUtil.i(TAG, "设置设备封页 获取授权 authorizeSn :" + authorizeSn + " , mChannelId :" + mChannelId);
                    CoverPageTools.getInstance().add(id, mChannelId, authorizeSn);
                    authorizeUrlsHelper.getAuthorize(imgurl, id);
                }
                List<CoverBean.ImgUrlsBean> imgUrls = coverBean.getImgUrls();
                if (imgUrls != null && imgUrls.size() != 0) {
                    for (CoverBean.ImgUrlsBean bean : imgUrls) {
                        if (!TextUtils.isEmpty(bean.getUrl()) && !"null".equals(bean.getUrl())) {
                            id = CoverPageTools.getId();
                            LogUtil.i(TAG, "设置设备封页 获取授权 authorizeSn :" + authorizeSn + " , mChannelId :" + bean.getChannel());
                            CoverPageTools.getInstance().add(id, bean.getChannel(), authorizeSn);
                            authorizeUrlsHelper.getAuthorize(bean.getUrl(), id);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "null:" + Constants.sn + ":333333:" + response);
            }
        }).start();
    }

    @Override
    public void onGetVideoSuc(PresignedVedioBean bean, int id) {
        if (bean.getUrls() != null && bean.getUrls().size() != 0) {
            String presignedurl = bean.getUrls().get(0).getPresignedurl();
            if (TextUtils.isEmpty(presignedurl)) {
                return;
            }
            if (coverAutoHelper == null) {
                coverAutoHelper = new CoverAutoHelper();
            }
            int channelId = CoverPageTools.getInstance().getChannelId(id);
            String sn = CoverPageTools.getInstance().getSn(id);
            LogUtil.i(TAG, "设置设备封页 上传封页 :" + sn + " , mChannelId :" + channelId);
            coverAutoHelper.sentPictoSever(sn, presignedurl, channelId);
        }
    }

    @Override
    public void onGetVideoErr(String msg) {

    }


    /**
     * Static with a WeakReference so delayed messages do not keep a destroyed activity reachable;
     * every branch checks that the activity is still present. Message 10 runs the update check,
     * 1000 opens the feedback history once, 2000 fetches pending shares, and STOP_LIST_PLAYER
     * releases all list players.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HomeActivity> mActivity;

        public MyHandler(HomeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                if (msg.what == 10) {
                    if (mActivity.get() != null && mActivity.get().checkUpdateHelper != null) {
                        mActivity.get().checkUpdateHelper.checkUpdate("4.9.1");
                    }

                } else if (msg.what == 1000) {
                    if (mActivity.get().feedback) {
                        mActivity.get().feedback = false;
                        ShopH5Activity.gotoFeedbackHistory(mActivity.get());
                    }

                } else if (msg.what == 2000) {
                    if (mActivity.get() != null) {
                        mActivity.get().getShareWaitingDev();
                    }

                } else if (msg.what == STOP_LIST_PLAYER) {
                    if (mActivity.get() != null) {
                        MNLablePlayerManager.getInstance().releaseAllPlayer();
                    }
                }
            }
        }
    }


    /**
     * The push token comes from push_token_file, as written by HuaWeiInit, or an empty default.
     * Whether the request fails or succeeds, sinout runs next, and both of its results
     * (onSignSucc, onSignError) lead to initGoLogin, so logout always reaches the login page.
     */
    public void unregister() {
        signoutHelper = new SignoutHelper(this);
        String token = SharedPreferUtils.read("push_token_file", "token", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("push_token", token);
        jsonObject.put("unique_id", Utils.getUniqueDeviceID());
        OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + "/api/v1/push/unregister")
            .content(jsonObject.toJSONString()).build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (signoutHelper != null) {
                    signoutHelper.sinout();
                }
            }

            @Override
            public void onResponse(BaseBean baseBean, int id) {
                if (signoutHelper != null) {
                    signoutHelper.sinout();
                }
            }
        });
    }

    @Override
    public void onSignSucc(BaseBean baseBean) {
        initGoLogin();
    }

    @Override
    public void onSignError(String msg) {
        initGoLogin();
    }

    /**
     * The loading dialog is dismissed and every stacked activity finished before the login page
     * chosen from the stored login code starts with the "relogin" marker; this screen then
     * finishes too.
     */
    private void initGoLogin() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
        Intent loginIntent = LoginPageManager.goLoinPage(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC), this, 3);
        loginIntent.putExtra("netispoor", "relogin");
        startActivity(loginIntent);
        BaseApplication.isDown = true;
        finish();
    }


    /**
     * Only CONNECTIVITY_ACTION is acted on; the other registered actions fall through. Mobile or
     * Wi-Fi cancels any queued player stop. With autoplay on, a network other than those allowed
     * (Wi-Fi, plus mobile when mobile autoplay is enabled) queues a stop in 2000 ms, and no
     * network at all queues one regardless of the settings.
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    int networkType = activeNetInfo.getType();
                    if (networkType == ConnectivityManager.TYPE_MOBILE ||
                        networkType == ConnectivityManager.TYPE_WIFI) {
                        // removeMessages drops every queued stop, so several quick drops followed
                        // by a reconnect leave nothing pending.
                        myHandler.removeMessages(STOP_LIST_PLAYER);
                    }
                    String extraInfo = activeNetInfo.getTypeName();
                    if (Constants.enable_autoplay && allFragment != null) {
                        if (Constants.enable_mobile_network_autoplay) {
                            if (networkType != ConnectivityManager.TYPE_MOBILE &&
                                networkType != ConnectivityManager.TYPE_WIFI &&
                                allFragment != null) {
                                myHandler.sendEmptyMessageDelayed(STOP_LIST_PLAYER, 2000);  // 其他网络 销毁所有在线播放
                            }
                        } else {
                            if (networkType != ConnectivityManager.TYPE_WIFI &&
                                allFragment != null) {
                                myHandler.sendEmptyMessageDelayed(STOP_LIST_PLAYER, 2000);
                            }
                        }
                    }
                    switch (networkType) {
                        case ConnectivityManager.TYPE_MOBILE:
                            LogUtil.i(TAG, extraInfo + " | 移动网络 ");
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            LogUtil.i(TAG, extraInfo + " | wifi网络 ");
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            LogUtil.i(TAG, extraInfo + " | 网线连接 ");
                            break;
                        default:
                            LogUtil.i(TAG, extraInfo + " | type2: " + networkType);
                            break;
                    }
                } else {
                    LogUtil.i(TAG, "not connect");
                    myHandler.sendEmptyMessageDelayed(STOP_LIST_PLAYER, 2000);
                }
            }
        }
    };
    /**
     * The touch-down point that dispatchTouchEvent compares each move against.
     */
    float startX = 0;
    float startY = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    /**
     * The dialog shows the scheduled deletion time from LOGOUTTIME. One button cancels the
     * deletion through the presenter, which answers in onSuccessCancelLogout; the other logs out
     * of the SDK and clears stored credentials. isFastClick drops repeated taps on both buttons.
     */
    private void isLogout() {
        if (Constants.LOGOUTTIME > 0) {

            cancelLogoutPresenter = new CancelLogoutPresenterImpl(this);

            ruleAlertDialog = new RuleAlertDialog(this).builder()
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.notifyTitle))
                .setMsg(getString(R.string.cancel_j)
                    + DateUtils.getDateTime(Constants.LOGOUTTIME)
                    + getString(R.string.cancel_unbinded)
                    + getString(R.string.cancel_u))
                .setMsgAlignStyle(Gravity.CENTER_HORIZONTAL)
                .setNegativeButton(getString(R.string.cancel_go), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isFastClick()) {
                            return;
                        }
                        if (cancelLogoutPresenter != null) {
                            cancelLogoutPresenter.getCancelStateAction();
                        }
                    }
                }).setPositiveButton(getString(R.string.cancel_c), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utils.isFastClick()) {
                            return;
                        }
                        ToastUtils.MyToastCenter(getString(R.string.cancel_out));
                        // loadingDialog is created only in ReToLogin, so here it is usually null
                        // and no spinner is shown.
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        new SdkLogin().SdkLogout(new SdkLogin.OnSdkLogoutListener() {
                            @Override
                            public void onSdklogoutSuc() {
                                // The SDK logout callback can arrive after this screen is
                                // destroyed, so the credential wipe and navigation are skipped
                                // then.
                                if (isDestroyed())
                                    return;
                                runOnUiThread(() -> {
                                    SharedPreferences.Editor edit = SharedPreferUtils.getEditor("Info_Login");
                                    edit.putString("user0", "");
                                    edit.putString("pwd0", "");
                                    edit.putString("refresh_code", "");
                                    edit.putString("refresh_id", "");
                                    // commit writes synchronously, so the cleared credentials are
                                    // saved before the login page can read them.
                                    edit.commit();
                                    initGoLogin();
                                });
                            }
                        });
                    }
                });
            ruleAlertDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被拒绝时，提示去设置中开启
                new RuleAlertDialog(HomeActivity.this).builder()
                    .setCancelable(false)
                    .setTitle(getString(R.string.tv_access_request))
                    .setMsg(PermissionUtil.convertPermissionsMsg(this, permissions))
                    .setMsgAlignStyle(Gravity.LEFT)
                    .setPositiveButton(getString(R.string.go_to_settings), view -> {
                        // 跳转到程序的访问授权设置页
                        LogUtil.i(TAG, "去此应用的应用信息界面");
                        PermissionUtil.toPermissionSetting(this);
                    }).setNegativeButton(getString(R.string.next_time_say), view -> {
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each time home leaves the foreground, the class names of the login screens are handed to
        // the activity stack's isNeedFinishActivity; the camera page is then paused.
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginByPhoneActivity.class.getName());
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginByOverSeaActivity.class.getName());
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginUMPhoneActivity.class.getName());
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(MainYkeActivity.class.getName());
        if (allFragment != null) {
            allFragment.onPause();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float endX = ev.getX();
            float endY = ev.getY();
            if (Math.abs(endX - startX) < Math.abs(endY - startY)) {
                if (SHOW_HOME_INDEX == 0) {
                    if (allFragment != null) {
                        allFragment.setViewPagerInputEnabled(false);
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            startX = 0;
            startY = 0;
            if (SHOW_HOME_INDEX == 0) {
                if (allFragment != null) {
                    allFragment.setViewPagerInputEnabled(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears all bind-progress flags; IS_BIND_SUC is the one onServerMSG checks before skipping
     * types 3, 4 and 5.
     */
    public static void restoreBindData() {
        Constants.IS_BIND_SUC = false;
        Constants.IS_BIND_SHARE = false;
        Constants.IS_SORT_SUC = false;
        Constants.IS_BIND_SN = null;
    }

}
