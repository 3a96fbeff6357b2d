package com.kotlin.presenter.renewnow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterio.camera.bean.BaseKotlinBean
import kotlinx.coroutines.launch
import renewnow.RenewNowModel

class RenewNowViewModel : ViewModel() {

    companion object {
        private var renewNowModel: RenewNowModel = RenewNowModel()
    }

    @JvmField
    var renewNowResult = MutableLiveData<BaseKotlinBean>()
    open fun gotoRenewNow(owner: LifecycleOwner, renew_contract_id: String) {
        // viewModelScope runs on the main dispatcher, so assigning LiveData.value here stays on the
        // main thread, as setValue requires; it is cancelled when the model is cleared.
        viewModelScope.launch {
            try {
                val result = renewNowModel.renewNow(owner, renew_contract_id)
                renewNowResult.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                // Any Exception still emits a bean, with code 500, so observers get one value per
                // call.
                var kotlinBean = BaseKotlinBean()
                kotlinBean.code = 500;
                renewNowResult.value = kotlinBean
            }
        }
    }
}
