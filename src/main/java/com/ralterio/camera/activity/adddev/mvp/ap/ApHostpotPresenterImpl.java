/*
 * Fetches one firmware general-config value and hands it to an ApHostpotView. The request runs on
 * an IO thread, and the view gets the parsed bean or the error message on the main thread.
 */
package com.ralterio.camera.activity.adddev.mvp.ap;

import com.ralterio.camera.ServerApi;
import com.ralterio.camera.network.observer.BaseRapObserver;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.presenter.utils.MNKit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;

public class ApHostpotPresenterImpl implements ApHostpotPresenter {

    private final ApHostpotView view;

    public ApHostpotPresenterImpl(ApHostpotView view) {
        this.view = view;
    }

    @Override
    public void getApHostpotData(String key, int type) {
        // Resetting the domain before each request sends it to the current ServerApi.HOST, even if
        // the client's domain was changed elsewhere since.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        NetworkManager.getInstance().getApiService().getFirmGeneralConfig(MNKit.getBaseHeader(), key, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRapObserver<ApHostpotNameBean>() {
                    @Override
                    public void result(ApHostpotNameBean bean) {
                        view.getApHostpotNameInfo(bean);
                    }

                    @Override
                    public void error(String msg) {
                        view.onError(msg);
                    }
                });
    }
}
