package com.ralterio.camera.activity.enter

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.ralterio.camera.bean.PushInfoBean
import com.ralterio.camera.push.UMengPushHelper
import com.umeng.message.entity.UMessage

/**
 * Reads the alarm push that opened the app: from a UMeng message's "extra" fields, or (FCM, app in
 * the background) from the launching activity's extras. Null when there is none.
 */
object ActivityBackgroundFCMandUMengManager {
    fun getAndCheckPushInfo(context: Context, msg: UMessage?): PushInfoBean? {
        val fields = HashMap<String, String?>()
        val raw = msg?.raw
        if (raw != null) {
            val extra = raw.optJSONObject("extra")
            extra?.keys()?.forEach { fields[it] = extra.optString(it) }
        } else {
            val extras = (context as? Activity)?.intent?.extras ?: return null
            extras.keySet().forEach { fields[it] = extras.get(it)?.toString() }
        }
        if (fields["alarmType"].isNullOrEmpty()) return null
        UMengPushHelper.isUMenPush = raw != null
        val info = Gson().fromJson(Gson().toJson(fields), PushInfoBean::class.java)
        raw?.optJSONObject("body")?.let {
            info.setTitle(it.optString("title"))
            info.setContent(it.optString("text"))
        }
        return info
    }
}
