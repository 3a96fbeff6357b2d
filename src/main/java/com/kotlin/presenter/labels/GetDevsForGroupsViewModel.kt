/*
 * Loads one group's devices in a main-thread coroutine and reports through the callback instead of
 * LiveData.
 */
package com.kotlin.presenter.labels

import androidx.lifecycle.ViewModel
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean
import devgroup.DevGroupModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The devices of one group. */
class GetDevsForGroupsViewModel(private val callBack: GetDevsForGroupsCallBack) : ViewModel() {

    fun getDevsByGroups(groupId: String) {
        MainScope().launch {
            val bean = try {
                DevGroupModel().getDevsForGroup(groupId)
            } catch (e: Exception) {
                null
            }
            // Success needs a bean with code 2000; a thrown call or any other code reaches the
            // failure callback with no detail.
            if (bean != null && bean.code == 2000) callBack.OnGetDevsForGroupsSuc(bean) else callBack.OnGetDevsForGroupsFailed()
        }
    }
}
