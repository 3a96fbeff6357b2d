/*
 * Sends a code check to the server on an IO thread. On the main thread, the answer goes to
 * forgotLiveData and any error's text goes to loginErrorLiveData. Only read-only LiveData are
 * exposed. onCleared disposes the subscription, so an answer that arrives after clearing is
 * dropped.
 */
package com.ralterio.camera.activity.enter.mvp.forgot;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.viewmodel.LoginBaseResponse;
import com.ralterio.camera.presenter.utils.MNKit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.RequestBody;

/** Checks a verification code sent to a phone or an e-mail address; scene 0 is a password reset. */
public class ForgotViewModel extends ViewModel {

    private final MutableLiveData<LoginBaseResponse> forgotLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> loginErrorLiveData = new MutableLiveData<>();
    private Disposable disposable;

    public LiveData<LoginBaseResponse> getForgotLiveData() {
        return forgotLiveData;
    }

    public LiveData<String> getLoginErrorLiveData() {
        return loginErrorLiveData;
    }

    public void versifyAction(Context context, String code, String user, int scene) {
        JSONObject body = new JSONObject();
        body.put(user.contains("@") ? "email" : "phone", user);
        body.put("code", code);
        body.put("scene", scene);
        // Each call replaces the stored subscription, and onCleared disposes the one stored last.
        disposable = NetworkManager.getInstance().getApiService()
                .verificationCodeVerify(MNKit.getBaseHeader(), RequestBody.create(ServerApi.jsonType, body.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(forgotLiveData::setValue, e -> loginErrorLiveData.setValue(String.valueOf(e)));
    }

    @Override
    protected void onCleared() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
