/*
 * Handles password login through the RxJava-based API service from NetworkManager, and push-token
 * registration through JsonPost. getLogin subscribes on the IO scheduler and delivers on the
 * Android main thread. It keeps the Disposable so that onDestory can both detach the view and
 * cancel the call. rigisterPush is static and uses no view: it reads the saved token and type from
 * preferences and only logs the outcome.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.LoginView;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.Call;
import okhttp3.RequestBody;

/** Password login, and the registration of this device's push token. */
public class LoginHelper {

    private LoginView view;
    /**
     * Only the latest getLogin subscription is stored here, and that one is what onDestory
     * disposes.
     */
    private Disposable disposable;

    public LoginHelper(LoginView view) {
        this.view = view;
    }

    public void getLogin(String user, String pwd) {
        JSONObject body = new JSONObject();
        body.put("user", user);
        body.put("password", pwd);
        // The body is wrapped in a RequestBody of ServerApi.jsonType, the same media type JsonPost
        // uses.
        disposable = NetworkManager.getInstance().getApiService()
                .signIn(RequestBody.create(ServerApi.jsonType, body.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Results arrive on the main thread; the null check covers a view that
                    // onDestory has already cleared.
                    if (view != null) {
                        // The bean is forwarded without a code check, so the view decides whether
                        // the login succeeded.
                        view.onSucc(bean);
                    }
                }, e -> {
                    if (view != null) {
                        view.onErrorLogin(String.valueOf(e));
                    }
                });
    }

    public void onDestory() {
        // The view is cleared first, then the subscription is disposed, so no further result
        // reaches the old screen.
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Sends the push token saved in push_token_file (with its token_type) for the logged-in account. */
    public static void rigisterPush() {
        JSONObject body = new JSONObject();
        // Missing preferences fall back to the defaults passed to read, so the request is sent
        // either way.
        body.put("push_token", SharedPreferUtils.read("push_token_file", "token", ""));
        body.put("token_type", SharedPreferUtils.read_int("push_token_file", "token_type", 0));
        // unique_id ties the token to this device, as Utils.getUniqueDeviceID reports it.
        body.put("unique_id", Utils.getUniqueDeviceID());
        JsonPost.post("/api/v1/push/register", body, new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i("LoginHelper", "rigisterPush " + e);
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // Only the result code is logged; no view or caller hears the outcome.
                LogUtil.i("LoginHelper", "rigisterPush " + bean.getCode());
            }
        });
    }
}
