/*
 * Fetches battery data for a list of devices and hands the result to the listener given at
 * construction, not to LiveData. Each call starts its own coroutine in viewModelScope, so
 * overlapping calls can answer in any order.
 */
package com.kotlin.presenter.share

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterio.camera.bean.BatchBatteryBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import presenter.share.BatterPowersModel

class BatterPowersViewModel(var listener: BatterPowersListener?) : ViewModel() {
    interface BatterPowersListener {
        fun onBatterPowers(
            batteryBean: BatchBatteryBean
        );
    }

    companion object {
        /**
         * The model sits in the companion object, so one instance serves every
         * BatterPowersViewModel.
         */
        private var batterPowersModel: BatterPowersModel = BatterPowersModel();
    }

    open fun getBatterPowers(owner: LifecycleOwner, device_ids: ArrayList<String>) {
        viewModelScope.launch {
            try {
                var results = batterPowersModel.getPowers(owner, device_ids)
                // The listener is read only when the result arrives; if it is null by then, the
                // result is dropped.
                listener?.onBatterPowers(results)
            } catch (e: Exception) {
                // On failure the listener still gets a bean, with code 500; a request cancelled
                // because the model was cleared calls nobody.
                e.printStackTrace()
                // catch (Exception) also catches coroutine cancellation, so it has to be filtered
                // out here before the error bean is built.
                if (e is CancellationException) return@launch
                val kotlinBean = BatchBatteryBean()
                kotlinBean.code = 500
                listener?.onBatterPowers(kotlinBean)

            }
        }
    }
}
