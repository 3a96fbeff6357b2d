/*
 * GetDevsForGroupsViewModel calls one of these per request, on the main thread.
 */
package com.kotlin.presenter.labels

import com.ralterio.camera.bean.devgroup.DeviceForGroupBean

interface GetDevsForGroupsCallBack {
    fun OnGetDevsForGroupsSuc(deviceForGroupBean: DeviceForGroupBean)

    fun OnGetDevsForGroupsFailed()
}
