/* Stand-in for the video player library's callback of a play task's events. */
package com.prilalix.player;

import com.ralterio.camera.bean.PtzBaseBean;

import java.io.File;

public interface MNPlayControlLinstener {
    void onSceenExpand();

    void onSceenShrink();

    void onRecordStat();

    void onRecordEnd(String path);

    void onCaptureEnd(File file);

    void onCardAlarmTaskStart();

    void onCloudAlarmTaskStart();

    void onSdCardVideos(String devId, String videoRet);

    void runSpeed(int quality, int buffer1, int buffer2, int buffer3, int fps, int kbs, long total, long aLLReceived);

    void playFinished(int retCode);

    void onStreamModeChanged(int streamMode);

    void onAudioSwitchChanged(boolean isOpen);

    void onHoldTalkSwitchChanged(boolean isOpen);

    void onPhoneTalkSwitchChanged(boolean isOpen);

    void onClickScreenshot(String path);

    void onToborder();

    void onSetFiveOnResume();

    void OnDecryptStatus(String devId, String devFilePath, int error);

    void onDelSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK);

    void onGotoSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK);

    void onSetSessionCtrl(String agentId, int cmdKind, String errStr, boolean isOK, String fileName,
                          PtzBaseBean.PositionBean ptzPositionBean);

    void onHadTfCard(boolean hasTf);

    void onDownloadTaskStatus(boolean is4GNet, int percent, float speed, String msg);
}
