/*
 * Looks up who shared a given device, as a suspending call. It suspends on a continuation and
 * makes sure the shared Retrofit client targets the current host. It then posts the device id as a
 * JSON body through an RxJava request and resumes with the parsed bean or an exception. The
 * request runs on the IO scheduler, its callbacks arrive on the main thread, and the stream stays
 * bound to the owner's lifecycle until ON_DESTROY.
 */
package presenter.share;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ralterio.camera.ServerApi;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.ralterio.camera.bean.BatchBatteryBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.coroutines.resume;
import kotlin.coroutines.resumeWithException;

import kotlinx.coroutines.suspendCancellableCoroutine;

import com.ralterio.camera.presenter.utils.MNKit;
import network.NetworkManager;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.network.observer.BaseRapObserver;

import okhttp3.MediaType.Companion.toMediaTypeOrNull;
import okhttp3.RequestBody;

import com.ralterio.camera.utils.LogUtil.i;

class BatterPowersModel {

    /**
     * Suspends the caller until the observer below calls back; the lambda's it is the continuation
     * that result or error resumes.
     */
    public suspend fun getPowers(owner: LifecycleOwner, device_ids: ArrayList<String>): BatchBatteryBean = suspendCancellableCoroutine {
        val apiservice = NetworkManager.getInstance().apiService
        // The stored domain is compared as a string with the host, so a domain that was never set
        // also gets reset before the request is built.
        var url = RetrofitUrlManager.getInstance().getGlobalDomain()
        // Point the client at the current server when its base URL differs
        if (url == null || url.toString() != ServerApi.getBaseHOST()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
        }
        val batteryParam = JSONObject()
        // For the ids a and b, the serialized body is {"device_ids":["a","b"]}.
        batteryParam["device_ids"] = device_ids
        val bodtJsonString = Gson().toJson(batteryParam)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodtJsonString)
        i("BatterPowersModel", "获取电池电量 bodtJsonString : $bodtJsonString")
        apiservice.batchGetBattery(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .compose(
                        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<BatchBatteryBean>(
                                Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<BatchBatteryBean>() {

                    override fun result(result: BatchBatteryBean) {
                        i("BatterPowersModel", "获取电池电量 result : ${Gson().toJson(result)}")
                        // Hands the bean back as the return value of getPowers.
                        it.resume(result)
                    }

                    override fun error(response: String) {
                        i("BatterPowersModel", "获取电池电量 error : $response")
                        // The error text is wrapped in a plain Exception, so the caller sees it
                        // thrown from getPowers.
                        it.resumeWithException(Exception(response))
                    }

                })
    }


}
