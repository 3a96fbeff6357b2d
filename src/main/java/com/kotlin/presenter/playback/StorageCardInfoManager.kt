/*
 * A single shared instance sends one background request per call and stores each AlarmExistBean
 * under the device serial number, replacing the older answer; a failure is only logged and leaves
 * any earlier answer in place.
 */
package com.kotlin.presenter.playback

import com.alibaba.fastjson.JSONObject
import com.ralterio.camera.ServerApi
import com.ralterio.camera.bean.AlarmExistBean
import com.ralterio.camera.network.observer.BaseRapObserver
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager
import com.ralterio.camera.presenter.utils.MNKit
import com.ralterio.camera.utils.LogUtil
import io.reactivex.rxjava3.schedulers.Schedulers
import network.NetworkManager
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads, ahead of the storage-card playback screen, the days of a device's channel that hold
 * alarm records, and keeps the latest answer per device.
 */
class StorageCardInfoManager private constructor() {

    companion object {
        private val manager = StorageCardInfoManager()

        fun get() = manager
    }

    /**
     * Keyed by sn, not deviceId; concurrent because result runs on a background thread, as the
     * chain has no observeOn.
     */
    private val alarmDays = ConcurrentHashMap<String, AlarmExistBean>()

    fun preloadTfStoreVideoInfo(sn: String, deviceId: String, channel: Int, supportCloudStorage: Boolean) {
        RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
        // For example, deviceId "d1", channel 0 and cloud support give
        // {"device_id":"d1","channel":0,"cloud_storage":true}.
        val body = JSONObject().apply {
            put("device_id", deviceId)
            put("channel", channel)
            put("cloud_storage", supportCloudStorage)
        }.toJSONString().toRequestBody(ServerApi.jsonType)
        // There is no lifecycle binding, so the request runs to its end even if the screen is
        // gone.
        NetworkManager.getInstance().apiService.playbackAlarmExist(MNKit.getBaseHeader(), body)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseRapObserver<AlarmExistBean>() {
                override fun result(response: AlarmExistBean) {
                    alarmDays[sn] = response
                }

                override fun error(response: String) {
                    LogUtil.i("StorageCardInfoManager", "$sn $response")
                }
            })
    }
}
