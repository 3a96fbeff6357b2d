/*
 * The save button trims the typed text and sends it through DevGroupModel in a coroutine tied to
 * this activity's lifecycle. Code 2000 posts UpdateLables and closes the screen; any other outcome
 * shows a toast and keeps the screen open for another try.
 */
package com.ralterio.camera.activity.homepage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.ralterio.camera.R
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.event.UpdateLables
import com.ralterio.camera.utils.ToastUtils
import devgroup.DevGroupModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** A new device group (the group list's add button): its name goes to the server, then the group lists reload. */
class LabelCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setView(R.layout.activity_label_create)
        setTvTitle(getString(R.string.screens2_label_create))
        val name = findViewById<EditText>(R.id.et_label_name)
        findViewById<View>(R.id.btn_label_save).setOnClickListener {
            val text = name.text.toString().trim()
            // A name that is empty after trimming, such as three spaces, sends nothing and shows
            // no message.
            if (text.isEmpty()) return@setOnClickListener
            lifecycleScope.launch {
                val bean = try {
                    DevGroupModel().createDevGroups(text)
                } catch (e: Exception) {
                    null
                }
                if (bean?.code == 2000) {
                    EventBus.getDefault().post(UpdateLables())
                    finish()
                } else {
                    ToastUtils.MyToast(bean?.msg ?: getString(R.string.net_err_and_try))
                }
            }
        }
    }
}
