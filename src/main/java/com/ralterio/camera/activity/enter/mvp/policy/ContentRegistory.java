/*
 * Sends the system language as locale to the content endpoint on an IO thread. On the main thread,
 * it hands the answer, or the error's text, to the callback. onDestory clears the callback before
 * disposing, and both handlers check for null, so nothing reaches the caller after that. A
 * getContent started after onDestory still sends, but its answer reaches no one.
 */
package com.ralterio.camera.activity.enter.mvp.policy;

import com.alibaba.fastjson.JSONObject;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.response.ContentResponse;
import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.utils.Constants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.RequestBody;

/** Fetches the app's default content at launch; any answer means the server is reachable. */
public class ContentRegistory {

    public interface CallBack {
        void onContentSuccess(ContentResponse content);

        void onError(String msg);
    }

    private CallBack callBack;
    private Disposable disposable;

    public ContentRegistory(CallBack callBack) {
        this.callBack = callBack;
    }

    public void getContent() {
        JSONObject body = new JSONObject();
        // The language comes from Constants.system_language when the request is built.
        body.put("locale", Constants.system_language);
        disposable = NetworkManager.getInstance().getApiService()
                .getAPPContent(MNKit.getBaseHeader(), RequestBody.create(ServerApi.jsonType, body.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    if (callBack != null) {
                        callBack.onContentSuccess(content);
                    }
                }, e -> {
                    if (callBack != null) {
                        // The exception is passed as String.valueOf(e), its class name with its
                        // message.
                        callBack.onError(String.valueOf(e));
                    }
                });
    }

    public void onDestory() {
        callBack = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
