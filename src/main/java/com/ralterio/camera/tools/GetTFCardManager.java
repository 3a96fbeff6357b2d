/*
 * Works out the state of a camera's TF card over the device message tunnel and hands a result
 * string such as NULL, Reinsert, NeedFormat, Normal, AutoFormat or UnSupported to a listener on
 * the main thread. getTfCardInfo sends two queries in one multicall. OnEtsTunnel splits the
 * replies by id, and etsTunnelChild chains the device name to storage.getDevice and then to
 * devStorage.getDeviceInfo, holding the returned pointer in devPoint until it is released. The
 * 3010 and 8174 replies can come in either order, so two finished flags let the second one call
 * mayNeedFormat. onRelease must be called to unregister from the tunnel processor.
 */
package com.ralterio.camera.tools;

import MNSDK.MNEtsTtunelProcessor;
import MNSDK.MNJni;
import MNSDK.inface.IMNEtsTunnelFace;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralterio.camera.bean.SdFileSystemBean;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTFCardManager implements IMNEtsTunnelFace {
    private String TAG = GetTFCardManager.class.getSimpleName();

    private String mDeviceSn;
    /**
     * Its reply, matched by id 8190, holds the device name in params and starts the
     * getDevice/getDeviceInfo chain.
     */
    private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":" + 8190 + "}";
    /**
     * Its reply, matched by id 3010, sets isSupportFormat from params.definition.
     */
    String tfCardInit = "{\"id\":3010,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"SDcardInit\"}}";

    private OnTfCardInfoListener mListener;
    private boolean isHadResult = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pointer text from the 8173 reply, spliced unquoted into later requests; empty or null means
     * no pointer is held.
     */
    String devPoint = "";

    boolean isSupportFormat = true;

    /**
     * Set by an 8174 reply with no partitions list, and by a handled 3010 reply; the format
     * decision waits until both are true.
     */
    boolean req174Finished = false;
    boolean req3010Finished = false;

    public interface OnTfCardInfoListener {
        void onTfCardInfoBack(String description);

    }

    public GetTFCardManager(OnTfCardInfoListener listener) {
        mListener = listener;
        // After registering, OnEtsTunnel receives tunnel messages and filters them by serial.
        MNEtsTtunelProcessor.getInstance().register(this);
    }

    public void onRelease() {
        mListener = null;
        // Any pointer still held is freed before unregistering.
        releaseDec();
        MNEtsTtunelProcessor.getInstance().unregister(this);
    }

    public void getTfCardInfo(String sn) {
        mDeviceSn = sn;
        // Re-arms the once-only guard in callBackResult so this request can report again, and
        // forgets which replies of the earlier request came.
        isHadResult = false;
        req174Finished = false;
        req3010Finished = false;
        // Both queries travel in one system.multicall with id 80000; replies may come back bundled
        // under that id or one by one, and OnEtsTunnel handles both.
        String calls = getHaveSDCard + "," + tfCardInit;
        MNJni.RequestWithMsgTunnel(sn, "{\"id\":80000,\"method\":\"system.multicall\",\"params\":[ " + calls + "]}");
    }

    @Override
    public void OnEtsTunnel(String devSn, String msg, int index) {
        LogUtil.i(TAG, "OnEtsTunnel :" + msg);
        // Before the first getTfCardInfo, mDeviceSn is null, so every reply is dropped.
        if (!devSn.equals(mDeviceSn)) {
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(msg);
            int id = object.getInt("id");
            if (id == 80000) {//合并
                try {
                    JSONArray params = object.getJSONArray("params");
                    // Each bundled element is itself a reply and is dispatched by its own id; a
                    // malformed element ends the loop and skips the rest.
                    for (int i = 0; i < params.length(); i++) {
                        String child = params.getString(i);
                        JSONObject childObject = new JSONObject(child);
                        etsTunnelChild(childObject.getInt("id"), childObject, child);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                etsTunnelChild(id, object, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void etsTunnelChild(int id, JSONObject object, String msg) {
        try {
            String params = null;
            if (object.has("params")) {
                params = object.getString("params");
            }

            if (id == 8173) {
                LogUtil.i(TAG, "getDevice :" + object);
                devPoint = object.getString("result");
                String devInfo = "{\"method\":\"devStorage.getDeviceInfo\",\"params\":{\"pointer\" : " + devPoint + "},\"id\":8174}";
                MNJni.RequestWithMsgTunnel(mDeviceSn, devInfo);
            } else if (id == 8174) {
                LogUtil.i(TAG, "8174");
                // The pointer is released as soon as the info arrives, so devPoint is null by the
                // time any callBackResult below runs, and no second release is sent.
                releaseDec();
                Gson gson = new Gson();
                SdFileSystemBean sdCardBean = gson.fromJson(msg, SdFileSystemBean.class);
                if (sdCardBean == null || !sdCardBean.isResult() || sdCardBean.getParams() == null
                        || sdCardBean.getParams().getDevice() == null) {
                    //未获取到信息
                    callBackResult("Reinsert");
                    return;
                }
                // With no partitions list, the outcome depends on the 3010 reply, so it is decided
                // only once both replies are in.
                if (sdCardBean.getParams().getDevice().getPartitions()==null) {
                    req174Finished = true;
                    if (req3010Finished){
                        mayNeedFormat();
                    }
                    return;
                }

                SdFileSystemBean.ParamsBean.DeviceBean deviceBean = sdCardBean.getParams().getDevice();
                // A reported state decides the result on its own: Error gives NeedFormat, Running
                // gives Normal, and anything else gives Reinsert.
                if (deviceBean.getState()!=null){
                    if ("Error".equals(deviceBean.getState())) {
                        callBackResult("NeedFormat");
                        return;
                    } else if (!"Running".equals(deviceBean.getState())){
                        callBackResult("Reinsert");
                        return;
                    } else {
                        callBackResult("Normal");
                        return;
                    }
                }

                // Past the state check the state is null; an empty partitions list gives Reinsert.
                if (deviceBean.getPartitions() == null || deviceBean.getPartitions().size() == 0) {
                    //未获取到信息
                    callBackResult("Reinsert");
                    return;
                }

                // Only the first partition's file system is checked: zlfs gives AutoFormat, and
                // anything else, including null, gives UnSupported.
                String fileSystem = deviceBean.getPartitions().get(0).getFileSystem();
                if ("zlfs".equals(fileSystem)) {
                    if (deviceBean.getState() == null) {
                        callBackResult("AutoFormat");
                    } else {
                        callBackResult("Normal");
                    }
                } else {
                    if (deviceBean.getState() == null) {
                        callBackResult("UnSupported");
                    } else {
                        callBackResult("NeedFormat");
                    }
                }
            } else if (3010 == id) {
                // Marked finished even if parsing below fails, so an 8174 reply that is waiting
                // still gets its decision.
                req3010Finished = true;
                if (object.has("params")){
                    String params1 = object.getString("params");

                    try {
                        JSONObject paramsObject = new JSONObject(params1);
                        // Params that are not an object, or that lack a boolean definition, throw
                        // and fall back to false.
                        isSupportFormat = paramsObject.getBoolean("definition");
                    } catch (JSONException e) {
                        isSupportFormat = false;
                    }
                }else {
                    isSupportFormat = false;
                }

                // If the 8174 reply already came with no partitions, this reply is the second of
                // the pair and makes the decision.
                if (req174Finished){
                    mayNeedFormat();
                }

            } else if (id == 8190) {
                LogUtil.i(TAG, "8190 本地卡片"+params);
                // A missing params and the literal text null both mean no card name was returned.
                if (params == null || "null".equals(params)) {
                    //未获取到信息
                    callBackResult("NULL");
                    return;
                }

                // Strips two characters from each end, so the text ["x"] becomes x; params shorter
                // than four characters throw here and are swallowed below.
                String devName = params.substring(2, params.length() - 2);

                String request_getDevice = "{\"method\":\"storage.getDevice\",\"params\":{\"name\":\"" + devName + "\"},\"id\":8173}";
                LogUtil.i(TAG, "8190 本地卡片 getDevice ： " + request_getDevice);
                MNJni.RequestWithMsgTunnel(mDeviceSn, request_getDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseDec() {
        // The release is sent with id 8179, which etsTunnelChild ignores; devPoint is then
        // cleared, so a repeat call sends nothing.
        if (!TextUtils.isEmpty(devPoint)) {
            String request = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" + devPoint + "},\"id\":8179}";
            LogUtil.i(TAG, "releaseDevice : " + request);
            MNJni.RequestWithMsgTunnel(mDeviceSn, request);
            devPoint = null;
        }
    }

    public void mayNeedFormat() {
        // Writes YES or NO under tf_card_waiting_for_formatting, keyed by serial, to match the
        // NeedFormat or UnSupported result.
        if (isSupportFormat) {
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDeviceSn, "YES");
            callBackResult("NeedFormat");
        } else {
            callBackResult("UnSupported");
            SharedPreferUtils.write("tf_card_waiting_for_formatting", mDeviceSn, "NO");
        }
    }

    public void callBackResult(String result) {
        // Only the first result after getTfCardInfo reaches the listener; later calls are dropped.
        if (isHadResult) {
            return;
        }
        isHadResult = true;
        LogUtil.i(TAG, "====   callBackResult   ====");
        if (!TextUtils.isEmpty(devPoint)) {
            String request = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" + devPoint + "},\"id\":8179}";
            LogUtil.i(TAG, "releaseDevice : " + request);
            MNJni.RequestWithMsgTunnel(mDeviceSn, request);
        }

        LogUtil.i(TAG, "callBackResult : " + result);
        if (mListener != null) {
            // Posted to the main looper, so the listener runs on the main thread whichever thread
            // calls this.
            mainHandler.post(() -> {
                // onRelease may have dropped the listener before this runs.
                if (mListener != null) {
                    mListener.onTfCardInfoBack(result);
                }
            });

        }
    }

}
