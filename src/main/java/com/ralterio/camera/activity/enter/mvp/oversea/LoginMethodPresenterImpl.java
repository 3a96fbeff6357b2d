/*
 * Both public fetches go through request, which only changes whether the attached view hears the
 * outcome. An answer counts only with code 2000 and non-null data; only then are the two MMKV
 * values written. The view then gets onLoginMethodSuccess, and otherwise onLoginMethodError,
 * transport errors included. An instance built with the no-argument constructor has no view, so it
 * only refreshes MMKV.
 */
package com.ralterio.camera.activity.enter.mvp.oversea;

import com.ralterio.camera.activity.enter.mvp.bean.LoginMethodResponse;
import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.utils.MMKVUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

/**
 * Fetches the login method of an area and keeps it in MMKV: "&lt;nc&gt;method" (the preferred login page,
 * numbered as LoginPageManager's remember types) and "&lt;nc&gt;code" (0 when the area supports
 * verification codes).
 */
public class LoginMethodPresenterImpl implements LoginMethodPresenter {

    private LoginMethodView view;
    private Disposable disposable;

    public LoginMethodPresenterImpl() {
    }

    public LoginMethodPresenterImpl(LoginMethodView view) {
        this.view = view;
    }

    @Override
    public void getLoginMethod(String nc) {
        request(nc, true);
    }

    @Override
    public void getLoginMethodNoCallBack(String nc) {
        request(nc, false);
    }

    /** Only a request with callbacks is cancelled by unAttachView; the other one always refreshes MMKV. */
    private void request(String nc, boolean callBack) {
        Disposable request = NetworkManager.getInstance().getApiService()
                .getLoginMethod(MNKit.getBaseHeader(), nc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // For example, code 2000 with null data writes nothing and reports an error to
                    // the view.
                    boolean ok = bean.getCode() == 2000 && bean.getData() != null;
                    if (ok) {
                        // The keys are prefixed with nc, so nc "x" writes "xmethod" and "xcode".
                        MMKVUtil.putInt(nc + "method", bean.getData().getMethod());
                        MMKVUtil.putInt(nc + "code", bean.getData().getCode());
                    }
                    if (callBack && view != null) {
                        if (ok) {
                            view.onLoginMethodSuccess();
                        } else {
                            view.onLoginMethodError();
                        }
                    }
                }, e -> {
                    if (callBack && view != null) {
                        view.onLoginMethodError();
                    }
                });
        if (callBack) {
            // A later getLoginMethod replaces the stored request, so unAttachView disposes only
            // the latest one.
            disposable = request;
        }
    }

    @Override
    public void unAttachView() {
        // The view is cleared before disposing, so any callback still under way finds it null and
        // stays silent.
        view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
