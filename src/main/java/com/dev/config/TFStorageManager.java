package com.dev.config;

import com.dev.config.bean.TFStateBean;
import com.dev.config.observer.BaseObserver;

import MNSDK.MNJni;

/**
 * Asks a device for the state of its TF card; an answer goes to the callback until onRelease.
 */
public class TFStorageManager {
    private DevSetInterface.TFStorageCallBack callBack;

    public TFStorageManager(DevSetInterface.TFStorageCallBack callBack) {
        this.callBack = callBack;
    }

    public void getTFSimpleState(String sn) {
        MNDevConfigManager.request(() -> MNJni.GetTFStorageState(sn, 10), new BaseObserver<TFStateBean>() {
            @Override
            public void result(boolean result, TFStateBean resultObj) {
                if (result && callBack != null) {
                    callBack.onGetTFStateCallBack(resultObj);
                }
            }
        });
    }

    public void onRelease() {
        callBack = null;
    }
}
