/*
 * Sends the order through DevGroupModel in a main-thread coroutine and maps the answer onto the
 * callback.
 */
package com.kotlin.presenter.labels

import androidx.lifecycle.ViewModel
import com.ralterio.camera.bean.devgroup.DelGroupsBean
import devgroup.DevGroupModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Saves the order of the groups (their ids, first to last). */
class SortDevGroupViewModel(private val callBack: SortDevGroupCallBack) : ViewModel() {

    fun sortDevGroups(groupIds: ArrayList<String>) {
        MainScope().launch {
            val bean = try {
                DevGroupModel().sortDevGroups(groupIds)
            } catch (e: Exception) {
                null
            }
            // Only code 2000 counts as saved; an exception becomes null, so it also reaches the
            // failure callback.
            if (bean != null && bean.code == 2000) callBack.OnSortDevGroupSuc() else callBack.OnSortDevGroupFailed()
        }
    }
}
