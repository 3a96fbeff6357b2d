/*
 * Makes one Retrofit call per request and posts its outcome to inUsePackageModel; success and
 * failure both reach observers as an InUsePackageBean, told apart by its code.
 */
package com.kotlin.presenter.migrations

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.ralterio.camera.ServerApi
import com.ralterio.camera.bean.InUsePackageBean
import com.ralterio.camera.network.observer.BaseRapObserver
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager
import com.ralterio.camera.presenter.utils.MNKit
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import network.NetworkManager
import okhttp3.RequestBody.Companion.toRequestBody

/** The packages in use on a device, before its info moves to another; a failure posts code 500. */
class DevMigratableViewModel : ViewModel() {

    @JvmField
    val inUsePackageModel = MutableLiveData<InUsePackageBean>()

    fun getCurrentPackages(owner: LifecycleOwner, deviceId: String) {
        // Points Retrofit at the base host; this has to run before the call below is built and
        // sent.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
        // The body is {"device_id": deviceId}, sent with ServerApi's JSON media type.
        val body = JSONObject().apply { put("device_id", deviceId) }.toJSONString().toRequestBody(ServerApi.jsonType)
        // Runs on the io scheduler and delivers on the main thread, which setting value needs; the
        // binding drops the subscription at ON_DESTROY, so a destroyed owner receives nothing.
        NetworkManager.getInstance().apiService.getInUsePackageList(MNKit.getBaseHeader(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<InUsePackageBean>(Lifecycle.Event.ON_DESTROY))
            .subscribe(object : BaseRapObserver<InUsePackageBean>() {
                override fun result(response: InUsePackageBean) {
                    inUsePackageModel.value = response
                }

                override fun error(response: String) {
                    // Code 500 with the error text marks failure, as GetDevGroupsViewModel does.
                    inUsePackageModel.value = InUsePackageBean().apply {
                        code = 500
                        msg = response
                    }
                }
            })
    }
}
