/*
 * Fetches the multi-client list with RxJava through the shared ApiService. Before that, it points
 * the URL manager's global domain at the base host if the two differ. The request runs on the io
 * scheduler, while its Disposable is collected on the main thread into a lazily created
 * CompositeDisposable. Results or errors come back to the callback on the main thread. clear
 * disposes the tracked requests and drops the container, so the next request creates a new one.
 */
package app.multiclient;

import android.annotation.SuppressLint;

import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;

import app.api.ApiService;
import com.ralterio.camera.ServerApi;

import com.google.gson.Gson;
import com.ralterio.camera.bean.MultiClientBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import network.NetworkManager;

import okhttp3.HttpUrl;

import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;

public class MultiClientModelImpl implements MultiClientModel {
    /**
     * Created on the first subscription and set back to null by clear; holds the in-flight
     * requests so clear can cancel them.
     */
    public CompositeDisposable disposables;

    @Override
    public void clear() {
        if (disposables != null){
            disposables.clear();
        }
        // After this, the next subscription's doOnSubscribe creates a fresh container.
        disposables = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestMultiClients(MultiClientContract.Callback callback) {
        ApiService apiService = NetworkManager.getInstance().getApiService();

        // 只有当全局域名与目标地址不一致时才更新
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        // Comparing string forms avoids resetting the domain on every call; a null domain, as
        // before any was set, also triggers the update.
        if (baseUrl == null || !baseUrl.toString().equals(ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, String> map = new HashMap<>();
        // Credentials and the shared access token are sent to listClientDev as a string map.
        map.put("app_key", "YOUR_APP_KEY");
        map.put("app_secret", "YOUR_APP_SECRET");
        map.put("access_token", Constants.access_token);

        apiService.listClientDev(map) // 创建 Observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()) // 使 doOnSubscribe 在主线程中执行
                .observeOn(AndroidSchedulers.mainThread()) // 设置回调观察者在主线程中
                .subscribe(new Consumer<MultiClientBean>() {
                    @Override
                    public void accept(MultiClientBean o) throws Exception {
                        LogUtil.debug("HJZ-PRILALIX-IOT", "MultiClientModelImpl accept::::"+ new Gson().toJson(o));
                        if (callback != null){
                            callback.onMultiClientSuccess(o);
                        }
               }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.debug("HJZ-PRILALIX-IOT", "MultiClientModelImpl throwable::::" + throwable.getMessage());

                        if (callback != null){
                            callback.onMultiClientListFail(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

}
