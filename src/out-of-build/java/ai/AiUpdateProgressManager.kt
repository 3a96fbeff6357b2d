/*
 * Tracks AI algorithm package upgrades for each device serial number (sn), keeping the data in
 * concurrent maps on one lazily created shared instance. saveAiUpdatingData stores a device's
 * upgrade package data once and afterwards only updates its progress. getUpdateStatusUser gives
 * back one status object per sn. That object polls the device's config through the native SDK on a
 * coroutine and compares the reported algorithm id and version with the expected ones. On a match
 * it marks the upgrade done, stores the alarm type in progressMap, sets alarm flags and refreshes
 * the home screen.
 */
package ai

import MNSDK.MNJni

import com.ralterio.camera.utils.LogUtil as Logger

import alarm.AlarmConfigHelper

import com.google.gson.Gson
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.activity.devconfiguration.ai.Data
import com.ralterio.camera.activity.devconfiguration.ai.SupportAlarmType
import com.ralterio.camera.bean.AiDevListBean

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiUpdateProgressManager {


    //单例懒加载类
    private object SingletonHolder {
        /**
         * The holder is initialized on the first read of instance, so the manager is created
         * lazily and only once.
         */
        val manager = AiUpdateProgressManager()
    }


    companion object {

        //获取单例
        val instance: AiUpdateProgressManager
            get() = SingletonHolder.manager
    }

    /**
     * Holds one status user per sn, filled by getUpdateStatusUser.
     */
    var statusUserMap = ConcurrentHashMap<String?, AiUpdateStatusUser?>()
    /**
     * After a successful upgrade, maps the sn to the alarm type given to finishUpdate, not to a
     * percentage.
     */
    var progressMap = ConcurrentHashMap<String, Int>()
    var aiUpdatingMap = ConcurrentHashMap<String, Data>()
    var changeMap = ConcurrentHashMap<String, Boolean>()


    private fun findStatusUser(sn: String?) =
        if (statusUserMap.containsKey(sn)) statusUserMap[sn] else null

    /**
     * 保存升级数据
     */
    fun saveAiUpdatingData(
        sn: String,
        algorithm_desc: String?,
        algorithm_package_id: String?,
        algorithm_package_name: String?,
        icon: String?,
        id: String?,
        url: String?,
        version: String?,
        support_alarmTypes: MutableList<SupportAlarmType>?,
        pro: Int,
        alarmType: Int
    ): Data? {
        Logger.i("AiControlUpdateActivity","算法 pro==>$pro")
        // The first call for an sn stores every argument. Later calls ignore all but pro, and a
        // pro of 0 keeps the stored progress, so calls with 30 and then 0 leave 30.
        if (!aiUpdatingMap.containsKey(sn)) {
            aiUpdatingMap[sn] = Data(
                algorithm_desc,
                algorithm_package_id,
                algorithm_package_name,
                icon,
                id,
                url,
                version,
                support_alarmTypes,
                pro,
                alarmType
            )
        }else {
            if (pro!=0) {
                aiUpdatingMap[sn]?.setProgress(pro)
            }
            aiUpdatingMap[sn]
        }
        return aiUpdatingMap[sn]
    }

    fun getUpdateStatusUser(sn: String?): AiUpdateStatusUser? {
        if (sn == null) return null
        // A status user is created and cached on the first request, so later callers for the same
        // sn share its updatingOk flag.
        return if (!statusUserMap.containsKey(sn)) {
            val user = AiUpdateStatusUser(sn)
            statusUserMap[sn] = user

            user
        } else {
            Logger.i("TAG", "算法 getUpdateStatusUser --- .....")
            findStatusUser(sn)
        }

    }

    /**
     * 算法状态
     */
    class AiUpdateStatusUser(sn: String) {

         var sn: String? = sn

         var updatingOk = false

        /**
         * 升级成功，做一些状态处理
         */
        private fun finishUpdate(alarmType: Int) {
            AIClickDevListUpdateMapTools.instance.removeSn(sn!!)
            AiUpdateProgressManager.instance.progressMap[sn!!] = alarmType
            updatingOk = true

            // Alarm type 18 sets only flag 65536. Any other type sets flags 4, 32768 and 16384,
            // each through its own AlarmConfigHelper call with the same sn, 0 and true.
            if (alarmType==18) {
                AlarmConfigHelper()
                    .updateAlarmFlag(
                        sn,
                        0,
                        65536,
                        true
                    )
            }else {
                AlarmConfigHelper()
                    .updateAlarmFlag(
                        sn,
                        0,
                        4,
                        true
                    )
                AlarmConfigHelper()
                    .updateAlarmFlag(
                        sn,
                        0,
                        32768,
                        true
                    )
                AlarmConfigHelper()
                    .updateAlarmFlag(
                        sn,
                        0,
                        16384,
                        true
                    )
            }
            // The refresh is skipped when no HomeActivity instance exists.
            if (HomeActivity.getInstance() != null) HomeActivity.getInstance().refresh(0)

        }

        /**
         * 通过设备上报拿新版本号看是否升级成功
         */
        @Synchronized
        fun fetchUpdateStatus(idTip:String?,upVer:String?,alarmType: Int) {

            // The lock covers only the launch. The request runs on the IO dispatcher inside a
            // GlobalScope coroutine, so this method returns before any result arrives.
            GlobalScope.launch {
                val result = withContext(Dispatchers.IO) {
                    MNJni.RequestDeviceGetCapsConfig(
                        sn!!,
                        "{\"method\":\"getConfig\"}",
                        15
                    )
                }
                Logger.i("TAG", "算法 进度：getUpdateStatusData 当前线程：：：" + Thread.currentThread().name)
                // An empty result ends the polling without calling finishUpdate.
                if (result.isNotEmpty()) {
                    val devListBean = Gson().fromJson(result, AiDevListBean::class.java)
                    if (devListBean != null) {

                        // A failed result clears updatingOk. When params or useType is null, the
                        // flag keeps its previous value.
                        if (devListBean.isResult()) {

                            if (devListBean.params != null) {
                                val useType = devListBean.params?.useType
                                if (useType != null) {
                                    val id = useType.id
                                    val version = useType.version
                                    // Both values must be equal. For example, expected id "a" and
                                    // version "2" match only a report of "a" and "2", and two
                                    // nulls also count as equal.
                                    if (idTip == id && upVer == version) {
                                        Logger.i("TAG", "算法 进度：getUpdateStatusData 升级成功  进行 id 和 版本进行比较")
                                        finishUpdate(alarmType)
                                    } else {
                                        updatingOk = false
                                    }
                                }
                            }
                        } else {
                            updatingOk = false
                        }
                    }

                    // 未升级成功则继续查询
                    if (!updatingOk){
                        // Each retry launches a new coroutine with a fresh request. Polling
                        // repeats with no delay until both values match or a request returns
                        // empty.
                        fetchUpdateStatus(idTip, upVer, alarmType)
                    }else return@launch
                }
            }
        }
    }


}
