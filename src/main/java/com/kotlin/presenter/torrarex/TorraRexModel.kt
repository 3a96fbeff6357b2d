/*
 * Wraps the cloud recording-plan endpoints as suspend functions, so a coroutine caller gets the
 * decoded bean back or gets an exception thrown. One call goes through OkHttpUtils to a fixed URL
 * with app and token headers. The other six use the shared Retrofit apiService from
 * NetworkManager. Those six first make sure the process-wide RetrofitUrlManager domain equals
 * ServerApi.getBaseHOST() and build a JSON body. They then run the Rx call on the io scheduler,
 * observe it on the main thread and stop it when the owner reaches ON_DESTROY, and each callback
 * resumes the suspended coroutine with the bean or an Exception.
 */
package com.kotlin.presenter.torrarex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.prilalix.okhttp.JsonGenericsSerializator
import com.prilalix.okhttp.OkHttpUtils
import com.prilalix.okhttp.callback.GenericsCallback
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import com.ralterio.camera.ServerApi
import com.ralterio.camera.bean.BaseKotlinBean
import com.ralterio.camera.bean.torrarex.DurationPlansBean
import com.ralterio.camera.bean.torrarex.DurationValidityBean
import com.ralterio.camera.bean.torrarex.DurationVideosBean
import network.NetworkManager
import com.ralterio.camera.network.observer.BaseRapObserver
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager
import com.ralterio.camera.presenter.utils.MNKit
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Holds no state besides the log tag, so one instance can serve concurrent calls. Each method
 * builds its own request. The only shared state touched is the global domain in RetrofitUrlManager
 * and the token read from Constants.
 */
class TorraRexModel {

    private val TAG = TorraRexModel::class.java.simpleName

    /**
     * Posts the device id as JSON to ServerApi.DURATION_VALIDITY and suspends until the
     * GenericsCallback fires. This path does not go through Retrofit or the global domain and
     * takes no LifecycleOwner, so the request is not tied to any screen's lifecycle.
     * Constants.access_token is read when the request is built, so a token changed after that
     * point is not used for this call.
     */
    suspend fun getDurationValidity(device_id: String): DurationValidityBean =
        suspendCancellableCoroutine{

            // The body is built with fastjson and serialized with toJSONString. For device_id
            // "cam01" the content is {"device_id":"cam01"}.
            val param = JSONObject()
            param["device_id"] = device_id

            val build = OkHttpUtils.postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.DURATION_VALIDITY)
                .addHeader("app_key", "APP_KEY_PLACEHOLDER")
                .addHeader("app_secret", "APP_SECRET_PLACEHOLDER")
                .addHeader("access_token", Constants.access_token)
                .content(param.toJSONString())
                .build()


            build.execute(object : GenericsCallback<DurationValidityBean>(JsonGenericsSerializator()) {

                override fun onError(call: Call, e: Exception, id: Int) {
                    LogUtil.i("TorraRexModel", "getDevServices  onError==" + e.message)
                    // The exception from the callback is rethrown at the caller's suspension point
                    // as is, so the caller catches the same exception object that onError
                    // received.
                    it.resumeWithException(e)
                }

                override fun onResponse(response: DurationValidityBean, id: Int) {
                    // Gson re-serializes the bean only for the log line. The response object
                    // itself is passed to the caller.
                    LogUtil.i("TorraRexModel", "getDevServices  onResponse==" + Gson().toJson(response))
                    it.resume(response)
                }
            })
        }


    /**
     * Fetches the plan list for a device filtered by state. The state value is sent as given, with
     * no range check here. The owner's lifecycle provider disposes the Rx chain at ON_DESTROY.
     */
    suspend fun getDurationPlanList(owner: LifecycleOwner, device_id: String, state: Int): DurationPlansBean =
        suspendCancellableCoroutine{

            // apiService comes from the NetworkManager singleton, so every Retrofit-based method
            // here shares one service instance.
            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            // RetrofitUrlManager holds one global domain for the whole process, and other code may
            // have pointed it elsewhere, so each method re-checks it right before its request
            // instead of once up front. It is written only when unset or when its string form
            // differs from ServerApi.getBaseHOST(). When the two match, nothing is changed.
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            jsonObject.put("device_id", device_id)
            jsonObject.put("state", state)
            // Gson serializes the fastjson JSONObject as a map. For device "cam01" and state 1,
            // the body holds exactly the keys device_id and state with those two values.
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            // The body is labelled application/json with UTF-8. Headers come from
            // MNKit.getBaseHeader() rather than the per-call app and token headers used by
            // getDurationValidity.
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "获取录制计划列表 bodtJsonString : $gsonString")

            // subscribeOn runs the network work on the io pool, and observeOn delivers result and
            // error on the main thread. The compose step ends the subscription when the owner
            // reaches ON_DESTROY.
            service.getCloudVideoPlans(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<DurationPlansBean>() {

                    override fun result(response: DurationPlansBean) {
                        LogUtil.i(TAG, "获取录制计划列表 result : ${Gson().toJson(response)}")
                        // The bean is handed to the continuation from the main thread. The caller
                        // then continues on its own coroutine dispatcher.
                        it.resume(response)
                    }

                    override fun error(response: String) {
                        LogUtil.i(TAG, "获取录制计划列表 error : $response")
                        // BaseRapObserver reports failure as a String, so it is wrapped in a plain
                        // Exception. Callers can tell errors apart only by the message text.
                        it.resumeWithException(Exception(response))
                    }
                })
        }


    /**
     * Creates a plan from start_time and record_duration. Both Longs are sent unchanged, so their
     * units are whatever the server expects; no conversion happens here.
     */
    suspend fun setDurationPlan(owner: LifecycleOwner, device_id: String, start_time: Long, record_duration: Long): BaseKotlinBean =
        suspendCancellableCoroutine{

            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            jsonObject.put("device_id", device_id)
            jsonObject.put("start_time", start_time)
            jsonObject.put("record_duration", record_duration)
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "录制计划-设置 bodtJsonString : $gsonString")

            // Uses the same chain as getDurationPlanList. The reply is decoded only as
            // BaseKotlinBean rather than a plan-specific bean.
            service.setCloudVideo(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<BaseKotlinBean>() {

                    override fun result(response: BaseKotlinBean) {
                        LogUtil.i(TAG, "录制计划-设置 result : ${Gson().toJson(response)}")
                        it.resume(response)
                    }

                    override fun error(response: String) {
                        LogUtil.i(TAG, "录制计划-设置 error : $response")
                        it.resumeWithException(Exception(response))
                    }
                })
        }


    /**
     * Deletes a plan by its id. The body carries only the key id, for example {"id":"42"} when id
     * is "42".
     */
    suspend fun deleteDurationPlan(owner: LifecycleOwner, id: String): BaseKotlinBean =
        suspendCancellableCoroutine{

            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            jsonObject.put("id", id)
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "录制计划-删除 bodtJsonString : $gsonString")

            service.deleteCloudVideo(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<BaseKotlinBean>() {

                    override fun result(response: BaseKotlinBean) {
                        LogUtil.i(TAG, "录制计划-删除 result : ${Gson().toJson(response)}")
                        it.resume(response)
                    }

                    override fun error(response: String) {
                        LogUtil.i(TAG, "录制计划-删除 error : $response")
                        it.resumeWithException(Exception(response))
                    }
                })
        }


    /**
     * Stops a plan by id. Body, threading and error wrapping match deleteDurationPlan; only the
     * Retrofit method differs. A change to one id-only call likely belongs in stop, delete and
     * recover alike.
     */
    suspend fun stopDurationPlan(owner: LifecycleOwner, id: String): BaseKotlinBean =
        suspendCancellableCoroutine{

            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            jsonObject.put("id", id)
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "录制计划-停止 bodtJsonString : $gsonString")

            service.stopCloudVideo(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<BaseKotlinBean>() {

                    override fun result(response: BaseKotlinBean) {
                        LogUtil.i(TAG, "录制计划-停止 result : ${Gson().toJson(response)}")
                        it.resume(response)
                    }

                    override fun error(response: String) {
                        LogUtil.i(TAG, "录制计划-停止 error : $response")
                        it.resumeWithException(Exception(response))
                    }
                })
        }


    /**
     * Sends the id to recoverCloudVideo with the same id-only body, lifecycle binding and error
     * wrapping as stopDurationPlan and deleteDurationPlan.
     */
    suspend fun recoverDurationPlan(owner: LifecycleOwner, id: String): BaseKotlinBean =
        suspendCancellableCoroutine{

            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            jsonObject.put("id", id)
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "录制计划-恢复 bodtJsonString : $gsonString")

            service.recoverCloudVideo(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<BaseKotlinBean>() {

                    override fun result(response: BaseKotlinBean) {
                        LogUtil.i(TAG, "录制计划-恢复 result : ${Gson().toJson(response)}")
                        it.resume(response)
                    }

                    override fun error(response: String) {
                        LogUtil.i(TAG, "录制计划-恢复 error : $response")
                        it.resumeWithException(Exception(response))
                    }
                })
        }


    /**
     * Fetches one page of recordings for a plan. page_start and page_size are passed through as
     * given, so the paging base and any size limit come from the server. This method keeps no
     * cursor, so a caller walking pages tracks page_start between calls.
     */
    suspend fun getDurationVideolist(owner: LifecycleOwner, plan_id: String, page_start: Int, page_size: Int): DurationVideosBean =
        suspendCancellableCoroutine{

            val service = NetworkManager.getInstance().apiService
            // Point Retrofit at the base host if it is not already set
            val baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain()
            if(baseUrl == null || baseUrl.toString() != ServerApi.getBaseHOST()) {
                RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
            }

            val jsonObject = JSONObject()
            // plan_id is sent as a String while the paging values go as numbers. For plan "7",
            // start 0 and size 20, the body holds plan_id "7", page_start 0 and page_size 20.
            jsonObject.put("plan_id", plan_id)
            jsonObject.put("page_start", page_start)
            jsonObject.put("page_size", page_size)
            val gsonString = Gson().toJson(jsonObject)
            val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(MEDIA_TYPE, gsonString)
            LogUtil.i(TAG, "录制计划-列表 bodtJsonString : $gsonString")

            service.getCloudVideoList(MNKit.getBaseHeader(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<DurationVideosBean>() {

                    override fun result(response: DurationVideosBean) {
                        LogUtil.i(TAG, "录制计划-列表 result : ${Gson().toJson(response)}")
                        it.resume(response)
                    }

                    // A failed page makes the suspend call throw. A caller looping over pages
                    // stops at the first error unless it catches it.
                    override fun error(response: String) {
                        LogUtil.i(TAG, "录制计划-列表 error : $response")
                        it.resumeWithException(Exception(response))
                    }
                })
        }

}
