package com.prilalix.player.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.ralterio.camera.presenter.utils.MNKit;

import MNSDK.MNJni;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

/**
 * Fetches a device's current record from the server by serial number, hands its abilities to the device SDK and
 * reports the record (online state included) to the listener on the main thread.
 */
public class AbilitySetManager {
    private final AbilitySetListener listener;

    public AbilitySetManager(Context context, AbilitySetListener listener) {
        this.listener = listener;
    }

    public void abilitySetBySn(String sn) {
        NetworkManager.getInstance().getApiService().getDevInfo(sn, MNKit.getBaseHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() != 2000 || bean.getData() == null) {
                        listener.onAbilitySetFailed();
                        return;
                    }
                    MNJni.SetDeviceSupportAbility(sn, new Gson().toJson(bean.getData().getSupport_ability()));
                    listener.onAbilitySetFinished(AbilityTools.isNewProtocol(bean.getData(), true), bean.getData());
                }, error -> listener.onAbilitySetFailed());
    }
}
