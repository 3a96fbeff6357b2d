/*
 * Shows the list of bindable device types loaded by BindTypeViewModel and sends a tapped entry to
 * the matching setup flow. onCreate sets up the RecyclerView and swipe refresh, observes
 * bindTypeLiveData, and then requests the list; pulling to refresh requests it again. Each result
 * maps code 404 to a network-error empty view, 2000 to the list or an empty view, and any other
 * code to a toast. A tap copies the item into the AddDeviceTypeManager singleton, and initGo later
 * reads it there, so that copy must happen before goSmartBind runs.
 */
package com.ralterio.camera.activity.adddev

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.permissionx.guolindev.PermissionX
import com.ralterio.camera.R
import com.ralterio.camera.activity.adddev.mvp.DataBean
import com.ralterio.camera.activity.adddev.mvp.bindtype.BindTypeAdapter
import com.ralterio.camera.activity.adddev.mvp.bindtype.BindTypeViewModel
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.widget.PermissionUtil
import com.ralterio.camera.widget.RuleAlertDialog

class AddBindTypeActivity : BaseActivity(),SwipeRefreshLayout.OnRefreshListener {
    var rl: RecyclerView? = null
    var refreshLay: SwipeRefreshLayout? = null
    private lateinit var bindTypeViewModel: BindTypeViewModel
    private lateinit var manager: LinearLayoutManager
    private lateinit var notDataView: View

    private var empty_content: TextView? = null
    private lateinit var adapter: BindTypeAdapter
    /**
     * Handed to the adapter once at construction; later content is replaced through
     * adapter.setList rather than by changing this field.
     */
    private var list: ArrayList<DataBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setView(R.layout.activity_add_bind_type)
        setTvTitle(getString(R.string.bind_type_name))
        rl = findViewById(R.id.rl)
        refreshLay = findViewById(R.id.sr)
        refreshLay?.setOnRefreshListener(this)
        refreshLay?.setColorSchemeColors(ContextCompat.getColor(this, R.color.style_blue_2_color),
            ContextCompat.getColor(this, R.color.style_blue_1_color))
        manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        rl?.layoutManager = manager
        adapter = BindTypeAdapter(this, list)
        rl?.adapter = adapter
        // Inflated against the RecyclerView's parent only to get layout params and not attached
        // (attachToRoot is false); it appears only when passed to setEmptyView.
        notDataView = layoutInflater.inflate(R.layout.empty_view, rl?.parent as ViewGroup, false)
        empty_content = notDataView.findViewById(R.id.empty_content)
        bindTypeViewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(this.application))
            .get(BindTypeViewModel::class.java)
        // Every result, error or not, stops the refresh spinner first, so both the initial load
        // and a pull-to-refresh end it here.
        bindTypeViewModel.bindTypeLiveData.observe(this) {
            refreshLay?.isRefreshing = false
            it?.let {
                when (it.code) {
                    404 -> {
                        try {
                            ToastUtils.MyToastCenter(getString(R.string.net_err))
                            // Clearing the rows lets the empty view show; the try/catch keeps a
                            // failure while showing the toast or view from crashing the screen.
                            adapter.setList(null)
                            empty_content?.text = getString(R.string.net_err)
                            adapter.setEmptyView(notDataView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    2000 -> {
                        val data = it.data
                        if (data.isNullOrEmpty()) {
                            adapter.setList(null)
                            empty_content?.text = getString(R.string.sensor_no_text)
                            adapter.setEmptyView(notDataView)
                        } else {
                            adapter.setList(data)
                        }
                    }
                    else -> {
                        ToastUtils.MyToastCenter(it.msg)
                    }
                }
            }
        }
        bindTypeViewModel.getBindType()
        adapter.setOnItemClickListener { adapter, view, position ->
            Constants.IS_BIND_TYPE = true
            val item = adapter.getItem(position)
            if (item != null && item is DataBean) {
                AddDeviceTypeManager.getInstance().copyObject(item)
                val abilityBean = item.product_config?.product_ability
                // When product_ability or its distributionNetworkAbility list is null, the tap
                // does nothing beyond setting the flag and copying the item.
                if (abilityBean != null && abilityBean.distributionNetworkAbility != null) {
                    val distributionNetworkability =
                        abilityBean.distributionNetworkAbility
                    // Values are checked in the order 1 to 5 and the first match wins. For
                    // example, [2, 5] matches 2 and goes to goSmartBind, so QR scanning is reached
                    // only when 5 is present and none of 1 to 4 is. Any other list, such as [7] or
                    // an empty one, also goes to goSmartBind.
                    if (distributionNetworkability.contains(1)) {
                        goSmartBind()

                    } else if (distributionNetworkability.contains(2)) {
                        goSmartBind()
                    } else if (distributionNetworkability.contains(3)) {
                        goSmartBind()
                    } else if (distributionNetworkability.contains(4)) {
                        goSmartBind()
                    } else if (distributionNetworkability.contains(5)) {
                        // Before API 23 there are no runtime permissions, so the scanner opens
                        // directly; from API 23 on, camera permission is requested first.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            val intent = Intent(this, AddQRcodeActivity::class.java)
                            intent.putExtra("isScanBind", true)
                            startActivity(intent)
                        } else {
                            getPermission()
                        }
                    } else {
                        goSmartBind()
                    }
                }
            }
        }
    }

    /**
     * An exception while checking connectivity falls back to initGo, so the flow still continues.
     * With no usable network, the Wi-Fi picker opens instead.
     */
    private fun goSmartBind() {
        try {
            if (isNetworkAvailable()) {
                initGo()
            } else {
                ToastUtils.MyToastCenter(resources.getString(R.string.add_nonetwifi))
                goWifiSet()
            }
        } catch (e: Exception) {
            initGo()
        }

    }

    private fun initGo() {
        // The AP-mode flag stored by copyObject picks the AP setup screen, which also gets the
        // device type as "devtype"; otherwise the device-check screen opens.
        if (AddDeviceTypeManager.getInstance().isContainApMode) { //AP配网
            val intent = Intent(this, AddApWifiBindStep1Activity::class.java)
            intent.putExtra("devtype", AddDeviceTypeManager.getInstance().deviceType)
            startActivity(intent)
        } else {
            startActivity(Intent(this, AddCheckDevActivity::class.java))
        }

        // Earlier screens in the add-device chain are closed through their static instances, and
        // then this screen finishes, so Back does not return into the chain.
        if (AddQRcodeActivity.getInstance() != null) {
            AddQRcodeActivity.getInstance().finish()
        }
        if (AddMultiDevActivity.getInstance() != null) {
            AddMultiDevActivity.getInstance().finish()
        }
        finish()
    }

    private fun goWifiSet() {
        val intent = Intent()
        // Asks the system to show its Wi-Fi picker so the user can connect before tapping again.
        intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
        startActivity(intent)

    }

    // 判断网络是否连接
    private fun isNetworkAvailable(): Boolean {
        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = connectivityManager.activeNetworkInfo
            // Only a connected Wi-Fi or mobile network counts; other connected types fall through
            // to false. As a side effect, Constants.netWakeType is set to 1 for Wi-Fi or 0 for
            // mobile.
            if (info != null && info.isConnected) {
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    Constants.netWakeType = 1
                    return true
                } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                    Constants.netWakeType = 0
                    return true
                }
            }
            return false
        } catch (e: Exception) {
        }

        // Reached only when the lookup throws, which is treated as no network.
        return false
    }

    /**
     * On grant, opens the scanner with the same "isScanBind" extra as the pre-API 23 branch. On
     * denial, a dialog that cannot be cancelled lists the denied permissions; its positive button
     * opens the app's permission settings, and the negative button only dismisses it.
     */
    fun getPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) { //全部通过的回调
                    val intent = Intent(this, AddQRcodeActivity::class.java)
                    intent.putExtra("isScanBind", true)
                    startActivity(intent)
                } else {
                    RuleAlertDialog(this).builder().setCancelable(false)
                        .setTitle(getString(R.string.tv_access_request))
                        .setMsg(getString(R.string.permission_refused_tip1) + getString(
                            R.string.app_mn_name) + getString(R.string.permission_refused_tip2) + "\r\n" +
                                PermissionUtil.transformText(this,
                                    deniedList))
                        .setPositiveButton(getString(R.string.go_to_settings)) {
                            PermissionUtil.toPermissionSetting(this)
                        }
                        .setNegativeButton(getString(R.string.next_time_say), null)
                        .show()
                }
            }
    }

    /**
     * Reloads the list; the spinner is cleared when the observer receives the result.
     */
    override fun onRefresh() {
        bindTypeViewModel.getBindType()
    }
}
