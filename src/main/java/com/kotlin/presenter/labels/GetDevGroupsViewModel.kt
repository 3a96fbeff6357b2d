package com.kotlin.presenter.labels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralterio.camera.bean.devgroup.DevGroupsBean
import devgroup.DevGroupModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The account's device groups; a failed load posts a bean with code 500 and its message. */
class GetDevGroupsViewModel : ViewModel() {

    @JvmField
    val devGroupsLiveData = MutableLiveData<DevGroupsBean>()

    fun getDevsByGroups() {
        MainScope().launch {
            devGroupsLiveData.value = try {
                DevGroupModel().getDevGroups()
            } catch (e: Exception) {
                DevGroupsBean().apply {
                    code = 500
                    msg = e.message
                }
            }
        }
    }
}
