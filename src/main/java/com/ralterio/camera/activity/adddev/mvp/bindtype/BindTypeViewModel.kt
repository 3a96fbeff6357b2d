/*
 * Loads the products the app can add and publishes them through bindTypeLiveData. The request runs
 * on an IO thread and the result is set on the main thread. Observers always get an AddDeviceBean
 * and tell a failure by its code.
 */
package com.ralterio.camera.activity.adddev.mvp.bindtype

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.adddev.mvp.bean.AddDeviceBean
import com.ralterio.camera.network.observer.BaseRapObserver
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager
import com.ralterio.camera.presenter.utils.MNKit
import com.ralterio.camera.utils.Constants
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import network.NetworkManager
import okhttp3.RequestBody.Companion.toRequestBody

/** The products the app can add, with their binding ways; a failed request posts code 404. */
class BindTypeViewModel(application: Application) : AndroidViewModel(application) {

    val bindTypeLiveData = MutableLiveData<AddDeviceBean>()

    fun getBindType() {
        // The domain is pointed at the current HOST before each request, as in the other server
        // calls.
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
        // The body carries only the app language: for a language of en it is {"locale":"en"}, sent
        // as UTF-8 JSON.
        val body = JSONObject().apply { put("locale", Constants.system_language) }.toJSONString().toRequestBody(ServerApi.jsonType)
        NetworkManager.getInstance().apiService.getAddDeviceList(MNKit.getBaseHeader(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRapObserver<AddDeviceBean>() {
                override fun result(response: AddDeviceBean) {
                    // Setting value directly is valid here because observeOn moved this callback
                    // to the main thread.
                    bindTypeLiveData.value = response
                }

                override fun error(response: String) {
                    bindTypeLiveData.value = AddDeviceBean().apply {
                        // 404 marks the failure for observers. data stays null in this bean, so
                        // observers must check code before reading the list.
                        code = 404
                        msg = response
                    }
                }
            })
    }
}
