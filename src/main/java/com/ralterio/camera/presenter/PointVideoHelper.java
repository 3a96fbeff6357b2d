/*
 * Reports a live-view session's statistics. setPointVideoData posts the serial number, the three
 * timestamps, the flow, the signal values, the link way and the type in one body, then logs the
 * outcome tagged with the serial number. The static CutentFlowTip is process-wide state that
 * callers update; this class only declares it.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.utils.LogUtil;

import okhttp3.Call;

/** Reports a live-view session: its timings, the data it used, the link and its signal. */
public class PointVideoHelper {

    /** The player's total flow already reported; the callers report only what came after it. */
    public static double CutentFlowTip = 0;

    public void setPointVideoData(String sn, long clickTime, long openTime, long endTime, double flow,
                                  int wifiSignal, int signalQuality, int linkWay, int type) {
        JSONObject body = new JSONObject();
        body.put("sn", sn);
        body.put("click_time", clickTime);
        body.put("open_time", openTime);
        body.put("end_time", endTime);
        // flow is sent as the number given; this method does not subtract CutentFlowTip itself.
        body.put("flow", flow);
        body.put("wifi_signal", wifiSignal);
        body.put("signal_quality", signalQuality);
        body.put("link_way", linkWay);
        body.put("type", type);
        JsonPost.post("/api/v3/point/video", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, so a lost report is not retried.
                LogUtil.i("PointVideoHelper", sn + " " + e);
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // Logs the code, or null when no bean was parsed, next to the serial number.
                LogUtil.i("PointVideoHelper", sn + " " + (bean == null ? null : bean.getCode()));
            }
        });
    }
}
