/*
 * Asks the server, through the Retrofit API service, to cancel the account's pending deletion, and
 * reports the result to an ICancelLogoutView. The request carries MNKit's base headers. It runs on
 * the io scheduler and is observed on the Android main thread, so both view callbacks run there.
 */
package com.ralterio.camera.presenter.cancellogout;

import com.ralterio.camera.ServerApi;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.network.observer.BaseRapObserver;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.presenter.utils.MNKit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

/** Withdraws the account's pending deletion. */
public class CancelLogoutPresenterImpl {

    private final ICancelLogoutView view;

    public CancelLogoutPresenterImpl(ICancelLogoutView view) {
        this.view = view;
    }

    public void getCancelStateAction() {
        // The global domain is pointed at ServerApi's base host before the request is built, so
        // the call goes to that host.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        NetworkManager.getInstance().getApiService().cancelLoginOut(MNKit.getBaseHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRapObserver<BaseBean>() {
                    @Override
                    public void result(BaseBean bean) {
                        view.onSuccessCancelLogout(bean);
                    }

                    @Override
                    public void error(String msg) {
                        view.onErrorCancelLogout(msg);
                    }
                });
    }
}
