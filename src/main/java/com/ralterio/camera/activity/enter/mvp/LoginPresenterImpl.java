package com.ralterio.camera.activity.enter.mvp;

import com.alibaba.fastjson.JSONObject;
import com.ralterio.camera.ServerApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.RequestBody;

/** Logs in with a saved account and password; every answer goes to onLoginSuccess, which reads its code. */
public class LoginPresenterImpl implements LoginPresenter {

    private LoginView view;
    private Disposable disposable;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void onLoginAction(String user, String pwd) {
        JSONObject body = new JSONObject();
        body.put("user", user);
        body.put("password", pwd);
        disposable = NetworkManager.getInstance().getApiService()
                .signIn(RequestBody.create(ServerApi.jsonType, body.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (view != null) {
                        view.onLoginSuccess(bean);
                    }
                }, e -> {
                    if (view != null) {
                        view.onLoginFail(String.valueOf(e));
                    }
                });
    }

    @Override
    public void unAttachView() {
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
