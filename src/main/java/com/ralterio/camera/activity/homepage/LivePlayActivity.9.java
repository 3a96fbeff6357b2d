package com.ralterio.camera.activity.homepage;
import MNSDK.MNJni;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import com.dev.config.DevSetInterface;
import com.dev.config.bean.DeviceBatteryBean;
import com.dev.config.bean.GraphicsModeBean;
import com.google.gson.Gson;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.BatteryView;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_TimeVideoView;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.devconfig_old.Old_DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetMainActivity;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.SetVideoInOptBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.event.LogoTypeChangedEvent;
import com.ralterio.camera.event.TimeVideoEvent;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.PointVideoHelper;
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
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView
        , DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener, IMNEtsTunnelFace, DevIsOnlineView,
        DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener, Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner, LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace
        , ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {
    private String TAG = LivePlayActivity.class.getSimpleName();
    private DevicesBean mDevice;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.tab_time_video_View)
    Tab_TimeVideoView tabTimeVideoView;
    @BindView(R.id.tab_LightControlView)
    Tab_LightView tabLightView;
    @BindView(R.id.batteryView)
    BatteryView batteryView;
    @BindView(R.id.ll_electricity_lay)
    LinearLayout llElectricityLay;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.ll_touch_layout)
    RelativeLayout llTouchLayout;
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private MyHandler myHandler = new MyHandler(this);
    private long click_time;
    String sdkCmds = "";
    // wifi信号值
    private int wifiSignal;
    // 链接方式
    private int linkMode;
    private int signalQuality;
    // p2p链路 了解linkway
    private int link_way = -1;
    private DoorWakeUpHeper doorWakeUpHeper;
    private PointVideoHelper pointVideoHelper;

    // 时光视频截图标志
    boolean isTimeVidoCapture;
    // 四G设备五分钟暂停是否已触发
    private boolean isFiveArrived;


    /**
     * Holds the activity weakly so delayed messages, such as the five-minute pause, do not keep a
     * finished activity alive; every branch returns early once it has been collected.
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
            if (msg.what == 13) {
                // The native queries in this branch block, so they run on the pool and not on the
                // main thread.
                activity.cachedThreadPool.execute(() -> {
                    try {
                        String wifiGpInfo = MNJni.GetDeviceBaseInfo(activity.mDevice.getSn(), 10);
                        if (!TextUtils.isEmpty(wifiGpInfo)) {
                            LogUtil.i(DevApi.HJZLOG, " GetDeviceBaseInfo..." + wifiGpInfo);
                            wifiGpInfo = wifiGpInfo.trim();
                            WifiSignBean bean = new Gson().fromJson(wifiGpInfo, WifiSignBean.class);
                            // A missing or failed reply ends the whole task here, so the P2P link
                            // type and the alert mode query are also skipped. An empty reply does
                            // not, and goes on to them.
                            if (bean == null || !bean.isResult() || bean.getParams() == null) {
                                return;
                            }
                            activity.wifiSignal = bean.getParams().getWifiSignal();
                            activity.linkMode = bean.getParams().getLinkMode();
                            SharedPreferUtils.write("device_wifi_signal", activity.mDevice.getSn(), wifiGpInfo);
                            // The first argument is a fixed 1, not the device's stored online
                            // state as in onWifiSignalBack.
                            activity.setDevSingle(1, bean.getParams().getLinkMode(), bean.getParams().getWifiSignal());
                        }
                        // 查询P2P链路
                        LogUtil.i(DevApi.HJZLOG, " GetDeviceServerInfo link_way request request");
                        // Stays at -1 until this query has run at least once.
                        activity.link_way = MNJni.GetDeviceServerInfo(activity.mDevice.getSn(), new MNJni.MNServerInfo()).P2pType;
                        LogUtil.i(DevApi.HJZLOG, " GetDeviceServerInfo link_way type :" + activity.link_way);
                        if (AbilityTools.isFourGEnable(activity.mDevice)) {
                            // Authority 0 or device-config authority is required before the alert
                            // mode is asked for.
                            if (activity.mDevice.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(activity.mDevice.getAuthority())) {
                                // Holds the command sent last, set before the request goes out.
                                activity.sdkCmds = DevApi.getAlertMode;
                                MNJni.RequestWithMsgTunnel(activity.mDevice.getSn(), DevApi.getAlertMode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else if (msg.what == 9000) {
                LogUtil.i(DevApi.HJZLOG, "fourPouseMsgWhat ");
                if (activity.mDevice != null) {
                    if (AbilityTools.isFourGEnable(activity.mDevice)) {
                        // Devices with signal model 2 are never paused by this timer.
                        if (activity.mDevice.getSignalModel() != 2) {
                            LogUtil.i(DevApi.HJZLOG, " fourPouseMsgWhat come");
                            // Only one task is stopped, checked in this order: recording, then
                            // talk, then plain playback.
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
                                Constants.SWIPE_VERIFY_COUNT++;
                                activity.mnPlayControl.mnts_FivePaused();
                            }
                            if (activity.pointVideoHelper != null) {
                                // Reports only the flow since the last report. For example, total
                                // 120 and tip 80 report 40. If the total has fallen below the tip,
                                // say 30 against 80, the full total of 30 is reported instead.
                                if ( ((activity.mnPlayControl.getTotalFlow()-PointVideoHelper.CutentFlowTip)>=(double)0) ){
                                    activity.pointVideoHelper.setPointVideoData(activity.mDevice.getSn(), activity.click_time, activity.mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), activity.mnPlayControl.getTotalFlow()-PointVideoHelper.CutentFlowTip, activity.wifiSignal, activity.signalQuality, activity.link_way, 1);
                                }else {
                                    activity.pointVideoHelper.setPointVideoData(activity.mDevice.getSn(), activity.click_time, activity.mnPlayControl.getVideoOpenTime(), System.currentTimeMillis(), activity.mnPlayControl.getTotalFlow(), activity.wifiSignal, activity.signalQuality, activity.link_way, 1);
                                }
                                // Moves the baseline so the next report starts from the current
                                // total.
                                PointVideoHelper.CutentFlowTip = activity.mnPlayControl.getTotalFlow();
                                activity.mnPlayControl.setVideoOpenFalse();
                                // Set only when a point helper exists. While true, touches no
                                // longer restart the timer.
                                activity.isFiveArrived = true;
                            }
                        }
                    }
                }
            } else if (msg.what == 50) {
                // Messages 50, 100 and 150 form a chain that sends wake-up data three times: at
                // dispatch, 100 ms later and 250 ms later. A null helper ends the chain.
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

    private void setDestoryTaskLooper() {
        LogUtil.i("setDestoryTaskLooper", "setDestoryTaskLooper");
        // Clears any pending timer first so only one pause is ever queued. 300000 ms is five
        // minutes.
        myHandler.removeMessages(9000);
        myHandler.sendEmptyMessageDelayed(9000, 300000);
    }

    @Override
    public void onDialogMoreSet(DialogFragment dialog) {
        // Allows state loss because the dialog may be dismissed after the activity state was
        // saved.
        if (dialog != null)
            dialog.dismissAllowingStateLoss();
        gotoOtherActivity();
        // These device types and new-protocol devices use the newer settings screen. Both paths
        // use request code 888 so the result is handled the same way.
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
                // The options value is spliced in as a bare JSON number for the table field. The
                // request runs on the pool because it goes through the native tunnel.
                String str = "{\"id\":301,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].DayNightColor\",\"table\":" + options + "}}";
                MNJni.RequestWithMsgTunnel(devSn, str);
            }
        });
    }

    /**
     * 图像调整设置 请求参数
     */
    public SetVideoInOptBean getVideoInOptionsConfig(int color, boolean mirror, boolean flip) {
        SetVideoInOptBean bean = new SetVideoInOptBean();
        // Always targets channel 0.
        bean.setChannel(0);
        bean.setDayNightColor(color);
        bean.setMirror(mirror);
        bean.setFlip(flip);
        return bean;
    }

    @Override
    public void onBuyCloudStoragePackage(String tag, String text) {
        // Any tag other than "buy" claims a free package.
        if ("buy".equals(tag)) {
            // 购买套餐
            ShopH5Activity.gotoBuyCloudStorage(this, mDevice.getId());
        } else {
            if (mDevice != null && mDevice.getSupport_ability() != null) {
                // Devices whose 24-hour recording ability equals 1 get the 24-hour free package.
                // All others, and devices without ability data, get the standard one.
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
                    // Uses the device's stored online state, unlike the handler's periodic query.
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
                    // Only the first battery entry is shown. An empty list leaves the display
                    // unchanged.
                    if (bean.getParams().size() > 0) {
                        DeviceBatteryBean.BatteryBean paramsBean = bean.getParams().get(0);
                        if (paramsBean != null) {
                            setPowerSignal(paramsBean.isCharging(), paramsBean.getPercent());
                        }
                        // The home screen is refreshed even when the first entry is null.
                        if (HomeActivity.getInstance() != null) {
                            HomeActivity.getInstance().refreshBatteryState(mDevice.getSn());
                        }
                    }
                }
            }
        }
    }

    private void setPowerSignal(boolean isCharging, int percent) {
        LogUtil.i(TAG, "setPowerSignal(" + isCharging + " + " + percent + ")");
        batteryView.setPower(percent, isCharging);
        // The battery layout becomes visible on the first valid reading.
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
        // The capture flag is set for every event, but a capture starts only for action type 2.
        tabTimeVideoView.getTimeMachineStatus();
        isTimeVidoCapture = true;
        if (event.getData() != null) {
            if (event.getData().getActionType() == 2) {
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
            // Only the device shown on this screen takes the new logo type.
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
        // No capture is possible without a running stream, so the flag is left unchanged.
        if (!mnPlayControl.isRunning()) {
            return;
        }
        isTimeVidoCapture = true;
        mnPlayControl.showScreenshotAnimation(false);
        mnPlayControl.screenCapture(false);

    }

    public void onViewClicked() {
        llTouchLayout.setOnTouchListener((view, motionEvent) -> {
            // 触摸时重新开始四G设备五分钟后暂停的计时
            if (mDevice != null) {
                // Each touch pushes the pause back by another five minutes until it has fired
                // once.
                if (AbilityTools.isFourGEnable(mDevice) && mDevice.getSignalModel() != 2 && !isFiveArrived) {
                    myHandler.removeMessages(9000);
                    myHandler.sendEmptyMessageDelayed(9000, 300000);
                }
            }
            // Returns false so the touch is not consumed and the views below still receive it.
            return false;
        });
    }
}
