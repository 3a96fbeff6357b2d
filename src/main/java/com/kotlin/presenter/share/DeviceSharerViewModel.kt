/*
 * Loads the sharers of one device and publishes them through a LiveData field for observers. A
 * failed request publishes an otherwise empty bean with code 500 in place of the data. The model
 * is kept in the companion object and shared by all instances.
 */
package com.kotlin.presenter.share

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterio.camera.bean.devices.DeviceSharerBean
import kotlinx.coroutines.launch
import presenter.share.DeviceSharerModel

class DeviceSharerViewModel : ViewModel() {

    companion object {
        private var deviceSharerModel: DeviceSharerModel = DeviceSharerModel()
    }

    @JvmField
    var sharerResultModel = MutableLiveData<DeviceSharerBean>()
    open fun getDeviceSharer(owner: LifecycleOwner, device_id: String) {
        viewModelScope.launch {
            try {
                val result = deviceSharerModel.getDeviceSharer(owner, device_id)
                // LiveData keeps this value, so an observer that subscribes later still gets the
                // latest result.
                sharerResultModel.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                var kotlinBean = DeviceSharerBean()
                kotlinBean.code = 500;
                sharerResultModel.value = kotlinBean
            }
        }
    }
}
