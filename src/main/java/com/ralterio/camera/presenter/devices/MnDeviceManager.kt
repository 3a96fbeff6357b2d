package com.ralterio.camera.presenter.devices

import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.bean.DevListSortBean
import com.ralterio.camera.bean.devgroup.DevGroupsBean
import com.ralterio.camera.utils.LogUtil
import devgroup.DevGroupModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The account's devices and groups that the home page shows, loaded through DevGroupModel. The
 * online state (0 offline, 1 online, 2 asleep) is the one kept in the device beans of the list.
 */
class MnDeviceManager private constructor() {

    interface RequestDevicesLinstener {
        /** Both null when the load failed. */
        fun RequestDevicesResult(devGroups: DevGroupsBean?, devListBean: DevListSortBean?)
    }

    companion object {
        private val manager = MnDeviceManager()

        @JvmStatic
        fun getInstance() = manager
    }

    private val model = DevGroupModel()
    private var listener: RequestDevicesLinstener? = null
    private val devices = CopyOnWriteArrayList<DevicesBean>()
    private val groupDevices = ConcurrentHashMap<String, CopyOnWriteArrayList<DevicesBean>>()
    private val offlineTimes = ConcurrentHashMap<String, Long>()

    fun register(listener: RequestDevicesLinstener) {
        this.listener = listener
    }

    /** Reloads the groups and the devices, then tells the listener on the main thread. */
    fun onRefresh() {
        MainScope().launch {
            try {
                val groups = model.getDevGroups()
                val list = model.getAllDevByGroups()?.takeIf { it.code == 2000 } ?: throw Exception("no device list")
                devices.clear()
                list.devices?.let { devices.addAll(it) }
                listener?.RequestDevicesResult(groups, list)
            } catch (e: Exception) {
                LogUtil.i("MnDeviceManager", "onRefresh $e")
                listener?.RequestDevicesResult(null, null)
            }
        }
    }

    fun getAllDeViceList(): List<DevicesBean> = devices

    fun getDeviceBySnOrId(snOrId: String?): DevicesBean? = devices.firstOrNull { it.sn == snOrId || it.id == snOrId }

    /** 0 for a device the list doesn't hold. */
    fun getDevOnline(sn: String?): Int = devices.firstOrNull { it.sn == sn }?.online ?: 0

    fun setDeviceOnline(sn: String?, online: Int) {
        devices.filter { it.sn == sn }.forEach { it.online = online }
    }

    /** When the device went offline (ms), 0 when unknown. */
    fun getOfflineTime(sn: String?): Long = sn?.let { offlineTimes[it] } ?: 0L

    fun setOfflineTime(sn: String, time: Long) {
        offlineTimes[sn] = time
    }

    fun getGroupDevices(groupId: String?): ArrayList<DevicesBean> = ArrayList(groupId?.let { groupDevices[it] } ?: emptyList())

    fun setGroupDevHashMap(groupId: String, list: CopyOnWriteArrayList<DevicesBean>) {
        groupDevices[groupId] = list
    }
}
