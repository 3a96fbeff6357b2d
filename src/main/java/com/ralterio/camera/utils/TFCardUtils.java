package com.ralterio.camera.utils;

import com.dev.config.bean.DevSetBaseBean;
import com.dev.config.bean.TFStateBean;
import com.dev.config.bean.TFStateConfigBean;

/**
 * A device's TF card state in the words the live screen handles: NULL (no card), Normal,
 * NeedFormat, AutoFormat (the device formats it), UnSupported, Reinsert (not readable).
 */
public class TFCardUtils {

    public static String getTFCardState(TFStateBean bean) {
        return state(bean, bean == null ? null : bean.getParams());
    }

    public static String getTFCardState(TFStateConfigBean bean) {
        return state(bean, bean == null ? null : bean.getParams());
    }

    private static String state(DevSetBaseBean bean, TFStateBean.Params params) {
        if (bean == null || !bean.isResult() || params == null) {
            return "Reinsert";
        }
        String state = params.getState();
        if (state == null) {
            if (params.getFileSystem() == null) {
                return "NULL";
            }
            return "zlfs".equals(params.getFileSystem()) ? "AutoFormat" : "UnSupported";
        }
        if ("Error".equals(state)) {
            return "NeedFormat";
        }
        return "Running".equals(state) ? "Normal" : "Reinsert";
    }
}
