package com.ralterio.camera.activity.adddev

import com.google.gson.Gson
import com.ralterio.camera.activity.adddev.mvp.DataBean

/** A copy of the product chosen on the bind-type screen, which the binding steps read. */
class AddDeviceTypeManager private constructor() {

    companion object {
        private val manager = AddDeviceTypeManager()

        /** distributionNetworkAbility value of binding through the device's own hotspot. */
        private const val AP_MODE = 2

        @JvmStatic
        fun getInstance() = manager
    }

    private var product: DataBean? = null

    fun copyObject(bean: DataBean) {
        product = Gson().let { it.fromJson(it.toJson(bean), DataBean::class.java) }
    }

    val isContainApMode: Boolean
        get() = product?.product_config?.product_ability?.distributionNetworkAbility?.contains(AP_MODE) == true

    val deviceType: Int
        get() = product?.device_type ?: 0
}
