package com.ralterio.camera.activity.homepage;

import MNSDK.MNJni;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.dev.config.DevSetInterface;
import com.dev.config.bean.TFStateBean;
import com.dev.config.bean.TFStateConfigBean;
import com.google.gson.Gson;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.Tab_TimeVideoView;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.devconfiguration.DevSetTFActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.DevIsOnlineBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.DevIsOnlineHelper;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.viewinface.DevIsOnlineView;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionDelView;
import com.ralterio.camera.presenter.viewinface.ShakingPrePositionListView;
import com.ralterio.camera.tools.GetTFCardManager;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.LiveTimingTaskManager;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.TFCardUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.widget.RuleAlertDialog;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView, DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener,
        IMNEtsTunnelFace, DevIsOnlineView, DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener,
        LiveTimingTaskManager.WifiSignalListaner,
        LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace, IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener {

    @Override
    public void onGetTFStateConfigCallBack(TFStateConfigBean tfStateConfigBean) {
        // Both TF callbacks reduce their bean to a state string and share the same handling.
        onTfCardInfoBack(TFCardUtils.getTFCardState(tfStateConfigBean));
    }

    @Override
    public void onGetTFStateCallBack(TFStateBean tfStateBean) {
        onTfCardInfoBack(TFCardUtils.getTFCardState(tfStateBean));
    }

    @Override
    public void onTfCardInfoBack(String state) {
        // Only "NeedFormat" marks the card as waiting for formatting and prompts the user. Every
        // other state, including unknown ones, writes "NO". The device is notified in every case.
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
        // Any exception while building or showing the dialog is printed and ignored, and then no
        // prompt appears.
        try {
            new RuleAlertDialog(this).builder().setTitle(getString(R.string.notifyTitle))
                    .setMsg(getString(R.string.goto_tf_card_format_information))
                    .setMsgAlignStyle(Gravity.CENTER)
                    .setPositiveButton(getString(R.string.go_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Leaving for the TF settings screen is refused while btnVideoTape's
                            // tag is "on", i.e. while recording.
                            if ("on".equals(btnVideoTape.getTag())) {
                                ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                                return;
                            }
                            gotoOtherActivity();
                            Intent intent = new Intent(LivePlayActivity.this, DevSetTFActivity.class);
                            // The TF settings screen receives the device under the "device" extra.
                            intent.putExtra("device", mDevice);
                            startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.temporarily_not_formatted), null).setNegativeBtnColor(getResources().getColor(R.color.style_gray_1_text_color))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RuleAlertDialog shareDueDlg;

    /**
     * 接收到家人分享被取消提示
     *
     * @param devId 设备Id
     */

    public void shareDue(String devId) {
        // Ignores notices for other devices and when no device is loaded. Recording is stopped
        // before the play task is released.
        if (mDevice != null && mDevice.getSn().equals(devId)) {
            if ("on".equals(btnVideoTape.getTag())) {
                mnPlayControl.stopRecord();
            }
            mnPlayControl.releaseTask();
            // The dialog is built once and reused. Back and outside touches cannot dismiss it, so
            // the only way out is the button that closes this screen.
            if (shareDueDlg == null) {
                shareDueDlg = new RuleAlertDialog(this).builder().setTitle(getString(R.string.notifyTitle))
                        .setMsg(getString(R.string.tv_share_expired_or_canneled))
                        .setMsgAlignStyle(Gravity.CENTER)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton(getString(R.string.buy_person_face_i_know),
                                view -> shareDueFinish());
            }
            // Keeps a repeated notice from showing the same dialog twice.
            if (!shareDueDlg.isShowing()) {
                shareDueDlg.show();
            }
        }
    }

    public void shareDueFinish() {
        // Runs on a pool thread. isDestory is set before finish() and finishControl(). The field
        // is static, so every instance of this activity shares it.
        cachedThreadPool.execute(() -> {
            isDestory = true;
            finish();
            mnPlayControl.finishControl();
        });
    }


    private DevIsOnlineHelper devIsOnlineHelper;  //判断设备是否在线类
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.iv_single_type)
    ImageView ivSingleType;
    /**
     * setDevSingle treats 2 as wired and 3 or 4 as cellular.
     */
    private int linkMode;
    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;
    @BindView(R.id.tv_all_flow)
    TextView tvAllFlow;
    boolean isVideoEts;
    private DoorWakeUpHeper doorWakeUpHeper;
    private DevicesBean mDevice;
    private int wifiSignal;


    @Override
    public void onGetOnLineStateFailed(String msg) {
        // Once video is established, a failed online query no longer triggers a wake-up. Without
        // doorWakeUpHeper nothing is retried.
        if (isVideoEts) return;
        if (doorWakeUpHeper != null) {
            doorWakeUpHeper.setDoorWakeUpData(mDevice.getSn());
        }

    }

    /**
     * Wake-up retry counter. Each wake success or failure schedules one online re-check 5 s later.
     * The counter rises only when that check actually runs. At exactly 10 no more are scheduled,
     * so retries stop after about 10 × 5 s = 50 s. It is reset to 0 once the device reports state
     * 1.
     */
    int WakeTip;

    @Override
    public void onDooorWakeSuc() {
        if (myHandler != null) {
            if (WakeTip == 10) {
                return;
            }
            // If the device came online during the 5 s wait, the re-check is skipped and the
            // counter stays unchanged.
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
            // Same retry rule as a wake success, so failures and successes count toward the same
            // limit of 10.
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
        // A null bean is ignored. The state is read before the device check but used only after
        // it.
        if (bean != null) {
            int state = bean.getState();
            if (mDevice == null) {
                return;
            }
            LogUtil.i("WakeTip", "设备sn:“" + mDevice.getSn() + ";;;;onGetOnLineStateSucc state：：：" + state);
            // State 1 means online. The device is marked online and isVideoEts is latched, so
            // later wake and online callbacks are ignored. States 0 and 2 start a wake-up instead.
            // Any other state does nothing.
            if (state == 1) {
                mDevice.setOnline(1);
                if (isVideoEts) return;
                isVideoEts = true;
                WakeTip = 0;
                if (myHandler != null) {
                    // Waits 1000 ms, then runs the native base-info query on the cached pool. The
                    // signal is cached and the icon updated only when the reply is non-empty,
                    // parses with result true and has params.
                    myHandler.postDelayed(() -> cachedThreadPool.execute(() -> {
                        String wifiStreng = MNJni.GetDeviceBaseInfo(mDevice.getSn(), 10);
                        if (!TextUtils.isEmpty(wifiStreng)) {
                            wifiStreng = wifiStreng.trim();
                            WifiSignBean wifiSignBean = new Gson().fromJson(wifiStreng, WifiSignBean.class);
                            if (wifiSignBean != null) {
                                if (wifiSignBean.isResult()) {
                                    if (wifiSignBean.getParams() != null) {
                                        // Stores the trimmed raw JSON reply under the device
                                        // serial number, not the parsed fields.
                                        SharedPreferUtils.write("device_wifi_signal", mDevice.getSn(), wifiStreng);
                                        wifiSignal = wifiSignBean.getParams().getWifiSignal();
                                        linkMode = wifiSignBean.getParams().getLinkMode();
                                        setDevSingle(mDevice.getOnline(), linkMode, wifiSignal);
                                    }
                                }
                            }

                        }

                    }), 1000);
                    // Message 13 is queued with the same 1000 ms delay as the signal query.
                    myHandler.sendEmptyMessageDelayed(13, 1000);
                }

            } else if (state == 0 || state == 2) {
                // States 0 and 2 show the wake-up tip and start a wake-up only when
                // doorWakeUpHeper exists and video is not yet established.
                if (isVideoEts) return;
                if (doorWakeUpHeper != null) {
                    mnPlayControl.setWakeUpTip();
                    doorWakeUpHeper.setDoorWakeUpData(mDevice.getSn());
                }
            }

        }
    }

    @Override
    public void OnDevOnline(String s, int i) {
        LogUtil.i("WakeTip", "sdk 回调唤醒" + s);
        // Shares the isVideoEts flag with onGetOnLineStateSucc, so whichever path reports the
        // device first wins and the other returns. The flag is set before the "online" check, so
        // even a callback without "online" in its text stops later wake-up handling.
        if (isVideoEts) return;
        isVideoEts = true;
        try {
            if (s != null && s.contains("online")) {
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
        // Callers run on the cached pool, so every view change is posted to the UI thread.
        runOnUiThread(() -> {
            // Offline icons ignore the signal value. Only 4G/5G capability and whether linkMode is
            // 2 (wired) choose the image.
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
                                // With linkMode 2, a 4G-capable device shows the strong cellular
                                // icon in every band. The signal value matters only for other link
                                // modes.
                                ivSingleType.setImageResource(R.mipmap.home_list_5g_strong);
                            } else {
                                ivSingleType.setImageResource(R.mipmap.home_list_4g_strong);
                            }
                        } else {
                            // Cellular bands are: 0 medium, 1–23 poor, 24–32 general, 33–41
                            // medium, 42 and above strong. For example 30 gives general and 45
                            // gives strong. A negative value matches no band and ends in the last
                            // branch, which shows strong.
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
                        // Types 4 and 14 always use the wired icons, whatever linkMode is. Bands
                        // are: 0 medium, 1–66 poor, 67–75 general, 76–79 medium, 80 and above
                        // strong. For example 70 gives general. A negative value matches no branch
                        // and the previous icon stays.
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
                            // Over Wi-Fi a reading of 0 falls in the poor band, whereas the wired
                            // branches treat 0 as medium.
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
                            // Uses the same cellular bands as the 4G-capable branch above: 0
                            // medium, 1–23 poor, 24–32 general, 33–41 medium, 42 and above strong.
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
                            // The traffic views are turned on only for linkMode 3 or 4, and this
                            // method never hides them.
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
     * An unbounded cached pool that runs the signal queries and the close path.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private MyHandler myHandler = new MyHandler(this);
    public static boolean isDestory;
}
