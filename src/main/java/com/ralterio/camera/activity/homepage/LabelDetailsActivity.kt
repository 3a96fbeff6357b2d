/*
 * onCreate fills in the name, wires both lists and the rename and delete buttons, then loads the
 * account's devices once. showDevices splits that one list by groupId into this group's devices
 * and all the others. An add or remove goes through save, then changes the moved item's groupId
 * locally and splits again instead of reloading from the server.
 */
package com.ralterio.camera.activity.homepage

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterio.camera.R
import com.ralterio.camera.adapter.home.LableDevOfOtherAdapter
import com.ralterio.camera.adapter.home.LableDevOfThisAdapter
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.bean.BaseBean
import com.ralterio.camera.bean.devgroup.DevGroupsBean
import com.ralterio.camera.event.UpdateLables
import com.ralterio.camera.utils.ToastUtils
import devgroup.DevGroupModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One device group (a row of the group list, extra LablesBean): its devices, the account's other
 * devices, and renaming, deleting and moving devices in and out. Each change goes to the server,
 * then the group lists reload.
 */
class LabelDetailsActivity : BaseActivity(), LableDevOfThisAdapter.OnDeleteItemListener,
    LableDevOfOtherAdapter.OnAddItemClickListener {
    private val model = DevGroupModel()
    private lateinit var label: DevGroupsBean.DataBean
    private lateinit var thisAdapter: LableDevOfThisAdapter
    private lateinit var otherAdapter: LableDevOfOtherAdapter
    /**
     * The account's whole device list from the last successful load; it stays empty until then, so
     * both lists start blank.
     */
    private var devices: List<DevicesBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setView(R.layout.activity_label_details)
        setTvTitle(getString(R.string.screens2_label_details))
        // The cast throws if the extra is missing or has another type, so the caller must put the
        // group under this key.
        label = intent.getSerializableExtra("LablesBean") as DevGroupsBean.DataBean
        val name = findViewById<EditText>(R.id.et_label_name)
        name.setText(label.groupName)
        thisAdapter = LableDevOfThisAdapter(this, ArrayList())
        thisAdapter.setOnDeleteItemListener(this)
        otherAdapter = LableDevOfOtherAdapter(this, label)
        otherAdapter.setOnAddItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_label_this).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = thisAdapter
        }
        findViewById<RecyclerView>(R.id.rv_label_other).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = otherAdapter
        }
        findViewById<View>(R.id.btn_label_rename).setOnClickListener {
            val text = name.text.toString().trim()
            if (text.isNotEmpty()) {
                // label.groupName changes only after the server accepts the rename; a refused
                // rename leaves it as it was.
                save({ model.modifyDevGroupName(label.groupId, text) }) { label.groupName = text }
            }
        }
        findViewById<View>(R.id.btn_label_delete).setOnClickListener {
            // On success finish runs first and the UpdateLables event is still posted, because
            // finish does not stop the rest of save from running.
            save({ model.deleteDevGroups(label.groupId) }) { finish() }
        }
        lifecycleScope.launch {
            val list = try {
                model.getAllDevByGroups()
            } catch (e: Exception) {
                null
            }
            // Code 2000 with a non-null device list fills both lists; anything else, including a
            // thrown call, only shows a toast and leaves both lists empty.
            if (list?.code == 2000 && list.devices != null) {
                devices = list.devices
                showDevices()
            } else {
                ToastUtils.MyToast(getString(R.string.net_err_and_try))
            }
        }
    }

    private fun showDevices() {
        // Example: devices in groups "a", "" and "b", with this group "a", put the first device in
        // this list and the other two in the other list.
        thisAdapter.setData(devices.filter { it.groupId == label.groupId })
        otherAdapter.setData(devices.filter { it.groupId != label.groupId })
    }

    override fun onDelItemClick(item: DevicesBean) {
        save({ model.deleteDevForGroups(label.groupId, arrayListOf(item.id)) }) {
            // An empty groupId marks the device as being in no group, so the next split moves it
            // to the other list.
            item.groupId = ""
            showDevices()
        }
    }

    override fun onAddToLableItemClick(item: DevicesBean) {
        // The last argument is this group's device count before the add, for example 3 when three
        // devices are listed.
        save({ model.setDevIntoGroup(label.groupId, arrayListOf(item.id), thisAdapter.data.size) }) {
            item.groupId = label.groupId
            showDevices()
        }
    }

    override fun startDragItem(viewHolder: RecyclerView.ViewHolder) {
    }

    /** Sends one change; on success runs done and tells the group lists to reload. */
    private fun save(call: suspend () -> BaseBean?, done: () -> Unit) {
        // Each call gets its own coroutine, which is cancelled with the activity; done runs before
        // the event is posted, so local state is updated first.
        lifecycleScope.launch {
            val bean = try {
                call()
            } catch (e: Exception) {
                null
            }
            if (bean?.code == 2000) {
                done()
                EventBus.getDefault().post(UpdateLables())
            } else {
                ToastUtils.MyToast(bean?.msg ?: getString(R.string.net_err_and_try))
            }
        }
    }
}
