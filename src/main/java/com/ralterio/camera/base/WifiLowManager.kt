package com.ralterio.camera.base

import androidx.lifecycle.MutableLiveData
import com.ralterio.camera.utils.Constants
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The low-power Wi-Fi devices of the home list (no 4G). When the app returns to the foreground
 * they have gone to sleep: the live screen is told through liveData to link its device again.
 */
class WifiLowManager {
    val snList = CopyOnWriteArrayList<String>()
    @Synchronized
    fun addList(bean: DevicesBean, sn: String) {
        if (!snList.contains(sn)) snList.add(sn)
    }

    fun onBackToForeground() {
        if (snList.isEmpty()) return
        Constants.isLowBackToForGroundComing = true
        AppStatusManager.isLiveDataCall = true
        liveData.postValue(true)
    }

    companion object {
        val instance: WifiLowManager by lazy { WifiLowManager() }
        val liveData = MutableLiveData<Boolean>()
    }
}
