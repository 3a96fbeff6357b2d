package com.ralterio.camera.activity.enter

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.ralterio.camera.bean.PushInfoBean
import com.ralterio.camera.push.UMengPushHelper
import com.umeng.message.entity.UMessage

/**
 * Reads the alarm push that opened the app: from a UMeng message's extras, or (FCM, app in the
 * background) from the launching activity's extras. Null when there is none.
 */
object ActivityBackgroundFCMandUMengManager {
    fun getAndCheckPushInfo(context: Context, msg: UMessage?): PushInfoBean? {
        val extras: Map<String, String?> = msg?.extra
            ?: (context as? Activity)?.intent?.extras?.let { b -> b.keySet().associateWith { b.get(it)?.toString() } }
            ?: return null
        if (extras["alarmType"].isNullOrEmpty()) return null
        UMengPushHelper.isUMenPush = msg != null
        val info = Gson().fromJson(Gson().toJson(extras), PushInfoBean::class.java)
        if (msg != null) {
            info.setTitle(msg.title)
            info.setContent(msg.text)
        }
        return info
    }
}
