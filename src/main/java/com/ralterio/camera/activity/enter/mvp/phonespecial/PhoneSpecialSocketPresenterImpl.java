package com.ralterio.camera.activity.enter.mvp.phonespecial;

import android.os.Build;

import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.util.Arrays;

import MNSDK.MNJni;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

/**
 * Asks the server for the phone models that need the native socket mode 1. When this model is one,
 * it records Info_Login "phoneSpecial" for later launches and switches the mode now, unless the model
 * is in Constants.miSpecies.
 */
public class PhoneSpecialSocketPresenterImpl implements PhoneSpecialSocketPresenter {

    private Disposable disposable;

    @Override
    public void getSpecialPhone() {
        disposable = NetworkManager.getInstance().getApiService()
                .getPhoneSpecial(MNKit.getBaseHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getData() != null && bean.getData().contains(Build.MODEL)) {
                        SharedPreferUtils.write_bool(Constants.Info_Login, "phoneSpecial", true);
                        if (!Arrays.asList(Constants.miSpecies).contains(Build.MODEL)) {
                            MNJni.SetSocketMode(1);
                        }
                    }
                }, e -> LogUtil.i("PhoneSpecialSocket", "getSpecialPhone " + e));
    }

    @Override
    public void unAttachView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
