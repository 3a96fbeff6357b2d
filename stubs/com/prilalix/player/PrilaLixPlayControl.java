/* Stand-in for the video player library's live view: no video is decoded here; it goes through a live task's states as the device SDK stand-in answers, writes blank snapshots (the last one shown small, a tap opens it) and empty recordings, and sends PTZ and preset commands to the device. */
package com.prilalix.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongqw.rockerlibrary.view.RockerView;
import com.prilalix.player.list.MNLocalCoverPageManager;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.PtzBaseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import MNSDK.MNJni;
import MNSDK.MNJni.MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t;
import MNSDK.MNJni.MNTaskStatusCode.MNTASK_STATUS_CODE_t;

public class PrilaLixPlayControl extends FrameLayout {
    private static final AtomicLong tasks = new AtomicLong(1);
    /** 0 while the live stream is shown. */
    public int LIVE_STATE = 0;
    public Dialog swipeVerifyDialog;

    private final TextView tipView;
    private final ProgressBar progress;
    private final ImageView shot;
    private MNPlayControlLinstener linstener;
    private MNPremissionLinstener premissionLinstener;
    private MNWakeUpControlLinstener wakeUpLinstener;
    private DevicesBean device;
    private int stream;
    private MNTASK_STATUS_CODE_t status = MNTASK_STATUS_CODE_t.MNTS_READY;
    private String tipTag = "";
    private long taskContext;
    private long openStart;
    private long videoOpenTime;
    private File recordFile;

    public interface MNWakeUpControlLinstener {
        void onWakeUp();
    }

    public PrilaLixPlayControl(Context context) {
        this(context, null);
    }

    public PrilaLixPlayControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shot = new ImageView(context);
        shot.setBackgroundColor(Color.WHITE);
        shot.setPadding(2, 2, 2, 2);
        shot.setVisibility(GONE);
        shot.setOnClickListener(v -> {
            if (linstener != null) linstener.onClickScreenshot((String) v.getTag());
        });
        addView(shot, new LayoutParams(160, 90, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            if (status == MNTASK_STATUS_CODE_t.MNTS_CONNECTING && wakeUpLinstener != null) {
                wakeUpLinstener.onWakeUp();
            }
        });
    }

    public void setPlayControlLinstener(MNPlayControlLinstener linstener) {
        this.linstener = linstener;
    }

    public void setMnPremissionLinstener(MNPremissionLinstener premissionLinstener) {
        this.premissionLinstener = premissionLinstener;
    }

    public void setMNWakeUpControlLinstener(MNWakeUpControlLinstener wakeUpLinstener) {
        this.wakeUpLinstener = wakeUpLinstener;
    }

    public void setVideoModel(MNControlAction.MN_VIDEO model) {
        LIVE_STATE = 0;
    }

    public void setDeviceInfo(DevicesBean device, int channel) {
        this.device = device;
    }

    public void setISSwitch(boolean isSwitch) {
    }

    public void setYlPic(String localLogo, String logo) {
    }

    public void setDoubletalk(boolean doubletalk) {
    }

    public void setFourGGone() {
    }

    public void setRender() {
    }

    public void setLandscapeLayout() {
    }

    public void setPortraitLayout() {
    }

    public void setMbTextVi() {
    }

    public void setMeauState(int state, boolean show) {
    }

    public void setWakeUpTip() {
    }

    public void showScreenshotAnimation(boolean show) {
    }

    /** Reuses a task the caller already holds and plays it. */
    public void setlVideoTaskContext(long taskContext) {
        this.taskContext = taskContext;
        play();
    }

    public void setLinkToStartTask(DevicesBean device, int streamType, int fourG) {
        this.device = device;
        this.stream = streamType;
        play();
    }

    public void startLive(int streamType) {
        stream = streamType;
        play();
    }

    public void initCallout() {
        play();
    }

    public void setStream(int streamType) {
        stream = streamType;
        if (linstener != null) linstener.onStreamModeChanged(streamType);
    }

    public void mntsStateConnecting() {
        show(MNTASK_STATUS_CODE_t.MNTS_CONNECTING, "");
    }

    /** Connects to the device; the task runs once the SDK finds it linked, else it ends offline. */
    private void play() {
        if (taskContext == 0) taskContext = tasks.getAndIncrement();
        openStart = System.currentTimeMillis();
        mntsStateConnecting();
        post(() -> {
            if (device == null || status != MNTASK_STATUS_CODE_t.MNTS_CONNECTING) return;
            int link = MNJni.GetDeviceLinkStatus(device.getSn());
            if (link == MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED.ordinal()) {
                videoOpenTime = System.currentTimeMillis() - openStart;
                show(MNTASK_STATUS_CODE_t.MNTS_RUNNING, "");
                if (linstener != null) {
                    linstener.onStreamModeChanged(stream);
                    linstener.onSetFiveOnResume();
                    linstener.runSpeed(0, 0, 0, 0, 0, 0, 0, 0);
                }
            } else if (device.getOnline() != 2) {
                show(MNTASK_STATUS_CODE_t.MNTS_STOPPED, getContext().getString(R.string.task_offline));
                if (linstener != null) linstener.playFinished(link);
            }
        });
    }

    private void show(MNTASK_STATUS_CODE_t status, String tip) {
        this.status = status;
        tipTag = tip;
        tipView.setText(tip);
        progress.setVisibility(status == MNTASK_STATUS_CODE_t.MNTS_CONNECTING ? VISIBLE : GONE);
    }

    public boolean isRunning() {
        return status == MNTASK_STATUS_CODE_t.MNTS_RUNNING;
    }

    public int getTaskStatus() {
        return status.ordinal();
    }

    public String getTipTagTip() {
        return tipTag;
    }

    /** Bytes received; no stream comes in here. */
    public double getTotalFlow() {
        return 0;
    }

    public long getVideoOpenTime() {
        return videoOpenTime;
    }

    public void setVideoOpenFalse() {
        videoOpenTime = 0;
    }

    public long getVideoTaskContext() {
        return taskContext;
    }

    public void setTaskCryptorPassword(String sn, String password) {
        MNJni.SetTaskCryptorPassword(taskContext, sn, password);
    }

    public void mnts_Paused() {
        if (isRunning()) show(MNTASK_STATUS_CODE_t.MNTS_PAUSED, "");
    }

    public void mnts_Resume() {
        if (status == MNTASK_STATUS_CODE_t.MNTS_PAUSED || status == MNTASK_STATUS_CODE_t.MNTS_STOPPED) play();
    }

    /** The five-minute pause of a 4G device: the task ends until it is resumed. */
    public void mnts_FivePaused() {
        show(MNTASK_STATUS_CODE_t.MNTS_PAUSED, getContext().getString(R.string.task_finished));
    }

    public void releaseTask() {
        stopRecord();
        show(MNTASK_STATUS_CODE_t.MNTS_STOPPED, "");
        taskContext = 0;
    }

    public void setDestory() {
        linstener = null;
        premissionLinstener = null;
        wakeUpLinstener = null;
    }

    public void finishControl() {
        releaseTask();
    }

    public void destroyCache() {
    }

    public void startAudio() {
        audio(true);
    }

    public void stopAudio() {
        audio(false);
    }

    /** Mutes the sound while the camera turns; the sound stays switched on. */
    public void stopPTZAudio() {
    }

    private void audio(boolean on) {
        if (linstener != null) linstener.onAudioSwitchChanged(on && isRunning());
    }

    public void startTalk() {
        if (linstener != null) linstener.onHoldTalkSwitchChanged(isRunning());
    }

    public void stopTalk() {
        if (linstener != null) linstener.onHoldTalkSwitchChanged(false);
    }

    public void talkPause() {
        stopTalk();
    }

    public void startPhoneTalk() {
        if (linstener != null) linstener.onPhoneTalkSwitchChanged(isRunning());
    }

    public void stopPhoneTalk() {
        if (linstener != null) linstener.onPhoneTalkSwitchChanged(false);
    }

    public void stopPhoneTalkAndPoused() {
        stopPhoneTalk();
        mnts_Paused();
    }

    /** Starts an (empty) recording file of the running task. */
    public void startRecord() {
        if (!isRunning() || recordFile != null) return;
        File file = file("record", ".mp4");
        try {
            if (file.createNewFile()) {
                recordFile = file;
                if (linstener != null) linstener.onRecordStat();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (linstener != null) linstener.onRecordEnd(null);
    }

    public void stopRecord() {
        if (recordFile == null) return;
        String path = recordFile.getPath();
        recordFile = null;
        if (linstener != null) linstener.onRecordEnd(path);
    }

    public void stopRecordAndPouseTasked() {
        stopRecord();
        mnts_Paused();
    }

    /** Writes a blank picture of the running task; the file comes to onCaptureEnd. */
    public boolean screenCapture(boolean forPreset) {
        if (!isRunning()) return false;
        File file = file("screenshot", ".jpg");
        boolean written = writeBlank(file);
        post(() -> {
            if (written && !forPreset) {
                shot.setTag(file.getPath());
                shot.setImageURI(android.net.Uri.fromFile(file));
                shot.setVisibility(VISIBLE);
            }
            if (linstener != null) linstener.onCaptureEnd(written ? file : null);
        });
        return true;
    }

    /** Keeps a blank picture as the device's local cover and tells the cover listeners. */
    public void setDevPic() {
        if (device == null || !writeBlank(new File(dir("cover"), device.getSn() + ".jpg"))) return;
        MNLocalCoverPageManager.getInstance().coverPageChanged();
    }

    public void ptzControl(RockerView.Direction direction) {
        ptz("ptz.control", "{\"direction\":\"" + direction + "\"}");
    }

    public void ptzResetAngle() {
        ptz("ptz.reset", "{}");
    }

    public void zoom(float scale) {
        ptz("ptz.zoom", "{\"scale\":" + scale + "}");
    }

    /** A PTZ command on the device's message tunnel; the device answers with its position. */
    private void ptz(String method, String params) {
        if (device != null) MNJni.RequestWithMsgTunnel(device.getSn(), "{\"id\":900,\"method\":\"" + method + "\",\"params\":" + params + "}");
    }

    public void setPrePosition(String positionId, String fileName) {
        ptz("ptz.setPreset", "{\"slot\":\"" + positionId + "\"}");
        if (linstener != null) {
            linstener.onSetSessionCtrl(sn(), 0, positionId, isRunning(), fileName, new PtzBaseBean.PositionBean());
        }
    }

    public void gotoPrePosition(String positionId, double x, double y, double z) {
        ptz("ptz.gotoPreset", "{\"slot\":\"" + positionId + "\"}");
        if (linstener != null) linstener.onGotoSessionCtrl(sn(), 0, positionId, isRunning());
    }

    public void delPrePosition(String positionId, String fileName) {
        ptz("ptz.removePreset", "{\"slot\":\"" + positionId + "\"}");
        if (linstener != null) linstener.onDelSessionCtrl(sn(), 0, positionId, isRunning());
    }

    private String sn() {
        return device == null ? "" : device.getSn();
    }

    private File dir(String name) {
        File dir = new File(getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    private File file(String dirName, String suffix) {
        return new File(dir(dirName), sn() + "_" + System.currentTimeMillis() + suffix);
    }

    private boolean writeBlank(File file) {
        int w = getWidth() > 0 ? getWidth() : 640;
        int h = getHeight() > 0 ? getHeight() : 360;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
