package com.ralterio.camera.activity.homepage;

import MNSDK.MNJni;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNlowPowerDeviceFace;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.dev.config.DevSetInterface;
import com.google.gson.Gson;
import com.kongqw.rockerlibrary.view.RockerView;
import com.prilalix.decrypt.EncryptedDeviceManager;
import com.prilalix.player.MNPlayControlLinstener;
import com.prilalix.player.MNPremissionLinstener;
import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.PerLocalModifyWindow;
import com.prilalix.views.StreamCodeSwitchPopWindow;
import com.prilalix.views.Tab_AlarmControlView;
import com.prilalix.views.Tab_LocationView;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.Tab_ZTPControlView;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotView;
import com.ralterio.camera.activity.personal.AlbumActivity;
import com.ralterio.camera.adapter.AlarmsFrgAdapter;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.bean.PrePositionBean;
import com.ralterio.camera.bean.PrePositionGetBean;
import com.ralterio.camera.bean.PtzBaseBean;
import com.ralterio.camera.fragment.live.LivePopDialogFragment;
import com.ralterio.camera.presenter.AlarmModifyStateHelper;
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
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.VibratorUtil;
import com.ralterio.camera.widget.RuleAlertDialog;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The live-play screen. Most UI state, such as record, sound, phone and stream, is kept in view
 * tags that the callbacks below set and read.
 */
public class LivePlayActivity extends AppCompatActivity implements ShakingPrePositionDelView, ShakingPrePositionListView,
        DevSetInterface.TFStorageCallBack, GetTFCardManager.OnTfCardInfoListener,
        IMNEtsTunnelFace, DevIsOnlineView, DoorWakeUpView, IMNRingFace, LivePopDialogFragment.NoticeDialogListener,
        Tab_TimeVideoView.TimeVideoListener, LiveTimingTaskManager.WifiSignalListaner,
        LiveTimingTaskManager.PowerSignalListaner, IMNlowPowerDeviceFace,
        IMNAPPIDMFace, ApHostpotView, GlobalBatteryManager.OnGlobalBatteryStateListener{

    private String TAG = LivePlayActivity.class.getSimpleName();

    @BindView(R.id.mn_play_control)
    PrilaLixPlayControl mnPlayControl;

    @BindView(R.id.ztp_control_view)
    Tab_ZTPControlView ztpControlView;

    @BindView(R.id.tv_flow)
    TextView tvFlow;
    @BindView(R.id.tv_all_flow)
    TextView tvAllFlow;

    @BindView(R.id.ll_bottom_lay)
    LinearLayout llBottomLay;

    @BindView(R.id.tv_hold_and_talk)
    ImageView tvHoldAndTalk;
    @BindView(R.id.btnVideoTape)
    ImageView btnVideoTape;
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;

    @BindView(R.id.tab_LocationView)
    Tab_LocationView tabLocationView;

    @BindView(R.id.tab_AlarmControlView)
    Tab_AlarmControlView tabAlarmControlView;

    @BindView(R.id.tab_time_video_View)
    Tab_TimeVideoView tabTimeVideoView;

    @BindView(R.id.iv_switch_stream)
    ImageView ivSwitchStream;

    private PerLocalModifyWindow localModifyWindow;
    private StreamCodeSwitchPopWindow streamSwitchPopWindow;

    /**
     * 抖动预置点删除
     * 抖动预置点查询
     */
    private ShakingPrePositionDelHelper shakingDelHelper;
    private ShakingPrePositionListHelper shakingListHelper;

    private AlarmModifyStateHelper modifyStateHelper;

    /**
     * 当前播放的设备
     */
    private  DevicesBean mDevice;

    /**
     * 用以储存 预置点名称
     */
    private List<String> userPostion = new ArrayList<>();
    /**
     * 预置点查询结果
     */
    private PrePositionGetBean perPosTion = null;
    /**
     * 最大位置编号
     */
    private int maxPositionId = 0;

    /**
     * 是否正在收藏预置点
     */
    private boolean isCollection = false;

    private MyHandler myHandler = new MyHandler(this);

    private long click_time;
    private boolean isFiveArrived;
    private PlayCloudAlarmDlg cloudAlarmDlg;
    boolean isTimeVidoCapture;

    LoadingDialog zProgressHUD;

    /**
     * Wires the player, permission, PTZ, preset, stream and alarm callbacks. localModifyWindow and
     * streamSwitchPopWindow are used without null checks, so both must exist before this runs.
     */
    private void initLinstener() {
        mnPlayControl.setPlayControlLinstener(new MNPlayControlLinstener() {
            @Override
            public void onSceenExpand() {
                // 0 and 1 are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
                // SCREEN_ORIENTATION_PORTRAIT.
                setRequestedOrientation(0);
            }

            @Override
            public void onSceenShrink() {
                setRequestedOrientation(1);
            }

            @Override
            public void onRecordStat() {//点击采集
                ToastUtils.MyToastCenter(getString(R.string.task_videoing));
                btnVideoTape.setImageResource(R.mipmap.live_list_btn_video_pre);
                // The "on"/"off" tag is the recording state that the screenshot, collection and
                // record handlers read. onRecordEnd resets it to "off" on both success and
                // failure.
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
                // A failed capture ends a pending preset collection and hides its progress dialog.
                // Otherwise it is reported as an ordinary screenshot failure.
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

                } else {

                    LogUtil.i(TAG, isCollection + " , " + isTimeVidoCapture + " , 截图路径：" + file.getPath());
                    // A time-video capture takes precedence over preset collection. The flag is
                    // cleared after every successful capture, but a null file leaves it set.
                    if (isTimeVidoCapture) {
                        if (tabTimeVideoView != null) {
                            tabTimeVideoView.setCurrentScreenCapture(file.getPath());
                        }
                    } else {
                        if (isCollection) {
                            // Only reached when onCollection started the capture, which needs a
                            // loaded preset result and at least one stored name, so index 0
                            // exists.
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

            @Override
            public void runSpeed(int quality, int buffer1, int buffer2, int buffer3, int fps, int kbs, long total, long aLLReceived) {//码流

                // total is divided by 1024, so 153600 shows as "150.0KB/s". Locale.CHINA keeps '.'
                // as the decimal separator.
                tvFlow.setText(String.format(Locale.CHINA, "%.1fKB/s", total / (float) (1024)));
                if (mDevice != null) {
                    if (AbilityTools.isFourGEnable(mDevice)) {// 4G设备
                        // Only 4G devices show the running total. 5242880 bytes show as "5.00MB".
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
                // Any non-zero mode, including 2 from the stream popup, shows the fluent icon with
                // tag "1".
                if (streamMode == 0) {//高清
                    ivSwitchStream.setTag("0");
                    ivSwitchStream.setImageResource(R.mipmap.live_list_btn_hd);
                } else {//流畅
                    ivSwitchStream.setTag("1");
                    ivSwitchStream.setImageResource(R.mipmap.live_list_btn_flu);
                }
            }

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

            @Override
            public void onHoldTalkSwitchChanged(boolean isOpen) {
                if (isOpen) {
                    tvHoldAndTalk.setImageResource(R.mipmap.live_list_btn_voice_pre);
                } else {
                    tvHoldAndTalk.setImageResource(R.mipmap.live_list_btn_voice);
                }
            }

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



            @Override
            public void onClickScreenshot(String path) {//截图
                // A screenshot is not opened in the album while recording is on.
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

            @Override
            public void onSetFiveOnResume() {

                click_time = System.currentTimeMillis();//点击会话时间
                isFiveArrived = false;
                // Removing first means repeated calls restart the single pending 9000 timer
                // instead of stacking timers. 300000 ms is 5 minutes.
                myHandler.removeMessages(9000);
                //指定时间发送，该时间表示多久后没有收到第5帧就过期
                myHandler.sendEmptyMessageDelayed(9000, 300000L);
            }

            @Override
            public void OnDecryptStatus(String dev_id, String devFilePath, int error) {//解密状态

                // Error 1 refreshes the alarm list. Error 0 stops recording, sound and phone talk.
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

            @Override
            public void onSetSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK, String fileName, PtzBaseBean.PositionBean ptzPositionBean) {
                // Only results from a collection started here are handled. The flag is cleared
                // before every early return, so a failed attempt does not block the next one.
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
                // Leaving for the naming screen is refused while recording. The device-side preset
                // has already been set by this point.
                if ("on".equals(btnVideoTape.getTag())) {
                    ToastUtils.MyToastCenter(getString(R.string.tv_recording_please_stop_and_try));
                    return;
                }

                gotoOtherActivity();
                LogUtil.d("devlog", "onSetSessionCtrl positionBean===> " + new Gson().toJson(ptzPositionBean));
                Intent intent = new Intent(LivePlayActivity.this, SetPerPositionNameActivity.class);

                intent.putExtra("fileName", fileName);
                // In this callback errStr carries the position id. The result comes back under
                // request code 1000.
                intent.putExtra("positionId", errStr);
                intent.putExtra("maxPositionId", maxPositionId);
                // mDevice is dereferenced without a check, so it must be set before a collection
                // can finish.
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
                if (mnPlayControl.isRunning()) {
                    // A tag of "off" means sound is currently closed, so the toggle opens it.
                    setVoiceOpen("off".equals(btnVoice.getTag()));

                } else {
                    ToastUtils.MyToastCenter(getString(R.string.task_prelive));
                }
            }

            @Override
            public void onRecordVideoAction() {//采集开关
                // Recording can always be stopped, but starting it needs a running player. A tag
                // other than "on" or "off" passes false.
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
                // Unlike the other actions, intercom is ignored silently when the player is not
                // running.
                if (!mnPlayControl.isRunning()) {
                    return;
                }

                setRecordAudio(isOpen);
            }

            @Override
            public void onPhoneTalkAction() {// 手机对讲

                if (mnPlayControl.isRunning()) {
                    // The phone talk toggle reads its state from the button tag, the same way the
                    // sound toggle does.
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
                // This is paired with startYTZTimerTask in onZTPControl. Moving the rocker cancels
                // the timer and stops PTZ audio while sound is on.
                if("on".equals(btnVoice.getTag())){
                    cancelYTZTimerTask();
                    mnPlayControl.stopPTZAudio();
                }
            }

            @Override
            public void onCollection() {//收藏，采点
                LogUtil.i(TAG, "-- 开始 isCollection --" + isCollection);
                if (!isCollection) {


                    // PTZ actions need both a running task status and a running player. A non-zero
                    // LIVE_STATE is refused with the local-video message.
                    if (mnPlayControl.getTaskStatus() == MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t.MNTS_RUNNING.ordinal() && mnPlayControl.isRunning()) {

                        if (mnPlayControl.LIVE_STATE != 0) {
                            ToastUtils.MyToastCenter(getString(R.string.local_video));
                            return;
                        }
                        // A loaded preset result with no names left means every slot is taken.
                        // With no result yet, the list is fetched first and no capture is started
                        // here.
                        if (null != perPosTion && userPostion.size() == 0) {//名称数量
                            ToastUtils.MyToastCenter(getString(R.string.preset_point_full));

                        } else {

                            if (zProgressHUD != null) {
                                if (!isFinishing())
                                    zProgressHUD.show();
                            }

                            // Set before the request so the capture and set-session callbacks
                            // treat their results as preset collection. The check above blocks a
                            // second collection while this one runs.
                            isCollection = true;

                            if (null == perPosTion) {
                                LogUtil.i(TAG, "-- perPosTion == null  getShakingPrePositionList()--");
                                shakingListHelper.getShakingPrePositionList(mDevice.getId());
                            } else {
                                LogUtil.i(TAG, "-- perPosTion != null  mnPlayControl.screenCapture(true)--");
                                if (!mnPlayControl.screenCapture(true)) {
                                    isCollection = false;//当前的截图还没结束，采点失败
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

                // Releasing the rocker to center restarts the timer only while sound is on. The
                // center direction is still passed to ptzControl.
                if(dir==RockerView.Direction.DIRECTION_CENTER){
                    if("on".equals(btnVoice.getTag())) { startYTZTimerTask(); }
                }

                mnPlayControl.ptzControl(dir);
            }
        });

        tabLocationView.setOnLocationListener(new Tab_LocationView.OnLocationListener() {
            @Override
            public void onLocalRefresh() { //刷新
                // Refreshing drops any pending collection, so an interrupted one cannot block the
                // next.
                isCollection = false;

                shakingListHelper.getShakingPrePositionList(mDevice.getId());
            }

            @Override
            public void onGotoCollection(PrePositionBean prePositionBean) {//转到预置点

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
                // With nothing selected, no confirmation dialog is shown.
                if (selectPoint.size() == 0) {
                    return;
                }
                // posIds is shared by every delete and is cleared here, so ids from an earlier
                // delete are not sent again.
                posIds.clear();
                new RuleAlertDialog(LivePlayActivity.this).builder().setCancelable(false).setTitle(getString(R.string.delete_collection)).setPositiveButton(getString(R.string.label_ok), v -> {
                    localModifyWindow.dismiss();
                    if (zProgressHUD != null) {
                        zProgressHUD.show();
                    }

                    // Each point is deleted on the device first. All selected ids then go to the
                    // server in one call.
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
            // Only codes 0, 1 and 2 are passed on. Any other code is ignored.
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
            // These fields belong to the listener object, so they keep their values from one click
            // to the next.
            boolean videoDecrypted = false;
            boolean cloudAlarmDlgShow=false;
            @Override
            public void OnAlarmItemClick(AlarmsBean data, int position) {//播放报警消息
                // && binds tighter than ||, so an item plays if it has a non-empty image URL other
                // than "/null", a non-empty device image path other than "/null", a record URL or
                // a video URL. Otherwise only the no-picture message is shown.
                if(!"/null".equals(data.getImageUrl())&&!TextUtils.isEmpty(data.getImageUrl())||
                        !TextUtils.isEmpty(data.getDevImagePath())&&!"/null".equals(data.getDevImagePath())||
                        !TextUtils.isEmpty(data.getRecordUrl())||
                        !TextUtils.isEmpty(data.getVideoUrl())) {
                    // The live task is quieted and paused before the dialog opens, and the dismiss
                    // listener resumes it. The pause also runs when a dialog is already open and
                    // the early return below skips the new one.
                    mnPlayControl.stopRecord();
                    mnPlayControl.stopPhoneTalk();
                    mnPlayControl.stopAudio();
                    mnPlayControl.mnts_Paused();
                    LogUtil.i(TAG, "== data.getStatus() ==" + data.getStatus());

                    // The alarm is set to state 1 before the duplicate-dialog check, so a repeated
                    // tap still updates it.
                    modifyStateHelper.modifyState(data.getAlarmId(), 1);
                    videoDecrypted = false;
                    // Only one alarm dialog may exist at a time. The flag is cleared only in the
                    // dismiss listener.
                    if(cloudAlarmDlgShow){
                        LogUtil.i(TAG, "== cloudAlarmDlgShow ==");
                        return;
                    }
                    cloudAlarmDlgShow=true;
                    cloudAlarmDlg = new PlayCloudAlarmDlg(LivePlayActivity.this);
                    cloudAlarmDlg.setOwnerActivity(LivePlayActivity.this);
                    cloudAlarmDlg.setCloudPlayDlgDismissListener(() -> {
                        cloudAlarmDlgShow=false;
                        // videoDecrypted is reset on every click and set only by OnDecryptSuc.
                        // When set, the device's current password is applied to the live task
                        // again before it resumes.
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
}
