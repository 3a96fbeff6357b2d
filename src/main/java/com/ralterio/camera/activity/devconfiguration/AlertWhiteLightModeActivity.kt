/*
 * Lets the user choose how a device's white light reacts to alerts: on in normal mode, on in auto
 * mode, or off. onCreate reads the current state from the launching intent and marks one of three
 * check icons. Each row click builds a setConfig JSON string and sends it with
 * MNJni.RequestAlertModeConfig on the IO dispatcher inside mainScope. After awaiting the reply it
 * updates the icons on the main thread. All three requests write the parsed reply into the shared
 * resultObj, which onClick clears first. On leaving, by the title back button or the back key, the
 * activity returns result code 3 with modeTip and the current mode.
 */
package com.ralterio.camera.activity.devconfiguration

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.dev.config.bean.DevSetBaseBean
import com.google.gson.Gson
import com.prilalix.views.LoadingDialog
import com.ralterio.camera.R
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.databinding.ActivityAlertWhiteLightModeBinding
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.ToastUtils
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import MNSDK.MNJni

class AlertWhiteLightModeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAlertWhiteLightModeBinding


    /**
     * Device whose sn addresses each request; when no device extra was passed the sn sent is null.
     */
    var mDevice: DevicesBean? = null
    /**
     * Whether the siren is on. Turning the light off is refused unless it is, so at least one
     * alert output stays active.
     */
    private var mSirenEnable: Boolean = false
    /**
     * Assigned from the intent in onCreate before any read; Delegates.notNull throws if it is read
     * before that.
     */
    var mWhiteLightEnable: Boolean by Delegates.notNull()
        private set
    /**
     * Reported to the caller as modeTip: -1 when nothing succeeded here, 1 for normal, 2 for auto
     * and 0 for off. Only the last successful choice counts.
     */
    private var tip: Int = -1
    private lateinit var loadingDialog: LoadingDialog
    lateinit var mWhiteLightLightMode: String

    /** 是否支持灯光模式*/
    var isSupportLightMode: Boolean = true
    /**
     * JSON body for the normal and off requests; the auto request builds its own local string.
     */
    var config: String = ""
    /** The requests' scope, cancelled in onDestroy so no reply reaches a destroyed screen. */
    private val mainScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertWhiteLightModeBinding.inflate(layoutInflater)
        setView(binding.root)
        setTvTitle(getString(R.string.set_white_mode))
        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null", which is why the check further down compares against that string.
        mWhiteLightLightMode = intent?.getStringExtra("WhiteLightLightMode").toString()
        mWhiteLightEnable = intent?.getBooleanExtra("WhiteLightEnable", false) ?: false
        mSirenEnable = intent.getBooleanExtra("SirenEnable", false)
        mDevice = intent?.getSerializableExtra("device") as DevicesBean?

        if (!mWhiteLightEnable) {
            binding.ivSelect2.visibility = View.GONE
            binding.ivSelect1.visibility = View.GONE
            binding.ivSelect3.visibility = View.VISIBLE
        } else {
            if (mWhiteLightLightMode == "LightAuto" && mWhiteLightEnable) {
                binding.ivSelect2.visibility = View.VISIBLE
                binding.ivSelect1.visibility = View.GONE
                binding.ivSelect3.visibility = View.GONE
            } else if (mWhiteLightEnable) {
                binding.ivSelect2.visibility = View.GONE
                binding.ivSelect1.visibility = View.VISIBLE
                binding.ivSelect3.visibility = View.GONE
            }
        }
        loadingDialog = LoadingDialog(this)
        binding.rlLay1.setOnClickListener(this)
        binding.rlLay2.setOnClickListener(this)
        binding.rlLay3.setOnClickListener(this)

        // Same hand-back as the back key in onKeyDown: the launching intent is reused as result
        // data carrying tip and mode, with result code 3.
        setBackClickListener {
            intent.putExtra("modeTip", tip)
            intent.putExtra("WhiteLightLightMode", mWhiteLightLightMode)
            setResult(3, intent)
            this@AlertWhiteLightModeActivity.finish()
        }
        LogUtil.i("LightModeActivity", "联动灯光开关 mWhiteLightLightMode :$mWhiteLightLightMode")
        // A missing mode means the device has no light modes, so the auto row is hidden and the
        // normal and off requests leave out LightMode.
        if (TextUtils.isEmpty(mWhiteLightLightMode) || mWhiteLightLightMode == "null") {
            binding.rlLay2.visibility = View.GONE
            isSupportLightMode = false
        }
    }

    override fun onClick(v: View?) {
        // Cleared so an earlier reply is not taken for this one. If the request throws or returns
        // empty, the field stays null and only the loading dialog closes.
        resultObj = null
        if (v == binding.rlLay1) {
            loadingDialog.show()
            mWhiteLightEnable = true
            // For example, without mode support the body is
            // {"method":"setConfig","params":{"WhiteLight":{"Enable":true}}}.
            if (isSupportLightMode) {
                config =
                    "{\"method\":\"setConfig\",\"params\":{\"WhiteLight\":{\"Enable\":true,\"LightMode\":\"LightNormal\"}}}"
            } else {
                config = "{\"method\":\"setConfig\",\"params\":{\"WhiteLight\":{\"Enable\":true}}}"
            }

            // The async block runs the blocking native call with a timeout argument of 15. await
            // resumes on MainScope's main dispatcher, where the dialog and views may be touched.
            mainScope.launch {
                async(Dispatchers.IO) {
                    try {
                        var response = MNJni.RequestAlertModeConfig(mDevice?.sn, config, 15)
                        LogUtil.i("LightModeActivity", "联动灯光开关 response : $response")
                        if (!TextUtils.isEmpty(response)) {
                            resultObj = Gson().fromJson(response, DevSetBaseBean::class.java)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.await()

                loadingDialog.dismiss()
                // The tip, the mode and the selection icons change only when the device reports
                // success.
                resultObj?.let {
                    if (it.isResult) {
                        tip = 1
                        // The mode is recorded as "LightNormal" only when the device supports
                        // modes, so an unsupported device keeps returning "null" to the caller.
                        if (isSupportLightMode) mWhiteLightLightMode = "LightNormal"
                        ToastUtils.MyToastCenter(getString(R.string.tf_set_succ))
                        binding.ivSelect2.visibility = View.GONE
                        binding.ivSelect1.visibility = View.VISIBLE
                        binding.ivSelect3.visibility = View.GONE
                    }
                }
            }
        } else if (v == binding.rlLay2) {
            loadingDialog.show()
            // Set before the reply arrives, so the flag reads true even when the request fails.
            mWhiteLightEnable = true

            val Config =
                "{\"method\":\"setConfig\",\"params\":{\"WhiteLight\":{\"Enable\":true,\"LightMode\":\"LightAuto\"}}}"

            mainScope.launch {

                async(Dispatchers.IO) {
                    try {
                        var response = MNJni.RequestAlertModeConfig(mDevice?.sn, Config, 15)
                        LogUtil.i("LightModeActivity", "联动灯光开关 response : $response")
                        if (!TextUtils.isEmpty(response)) {
                            resultObj = Gson().fromJson(response, DevSetBaseBean::class.java)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.await()

                loadingDialog.dismiss()
                resultObj?.let {
                    if (it.isResult) {
                        tip = 2
                        mWhiteLightLightMode = "LightAuto"
                        ToastUtils.MyToastCenter(getString(R.string.tf_set_succ))
                        binding.ivSelect2.visibility = View.VISIBLE
                        binding.ivSelect1.visibility = View.GONE
                        binding.ivSelect3.visibility = View.GONE
                    }
                }

            }

        } else if (v == binding.rlLay3) {
            // With the siren off, the light cannot be turned off too: a toast is shown and no
            // request is sent.
            if (!mSirenEnable) {
                ToastUtils.MyToastCenter(getString(R.string.tv_least_one_warning))
                return
            }

            loadingDialog.show()

            mainScope.launch {
                // Set before the body is built, so the JSON carries Enable:false. With mode
                // support it also resends the current mode, e.g.
                // {"WhiteLight":{"Enable":false,"LightMode":"LightAuto"}}.
                mWhiteLightEnable = false
                async(Dispatchers.IO) {
                    try {
                        if (isSupportLightMode) {
                            config =
                                "{\"method\":\"setConfig\",\"params\":{\"WhiteLight\":{\"Enable\":${mWhiteLightEnable},\"LightMode\":\"${mWhiteLightLightMode}\"}}}"
                        } else {
                            config =
                                "{\"method\":\"setConfig\",\"params\":{\"WhiteLight\":{\"Enable\":${mWhiteLightEnable}}}}"
                        }
                        LogUtil.i("LightModeActivity", "getAlertMode 联动灯光开关 : $config")
                        var response = MNJni.RequestAlertModeConfig(mDevice?.sn, config, 15)
                        LogUtil.i("LightModeActivity", "联动灯光开关 response : $response")
                        if (!TextUtils.isEmpty(response)) {
                            resultObj = Gson().fromJson(response, DevSetBaseBean::class.java)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.await()

                loadingDialog.dismiss()
                resultObj?.let {
                    if (it.isResult) {
                        ToastUtils.MyToastCenter(getString(R.string.tf_set_succ))
                        // The mode is left unchanged, so the caller receives tip 0 together with
                        // the last mode.
                        tip = 0
                        binding.ivSelect2.visibility = View.GONE
                        binding.ivSelect1.visibility = View.GONE
                        binding.ivSelect3.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /** 响应请求返回数据*/
    var resultObj: DevSetBaseBean? = null

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns the same result as the title back button, and the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent.putExtra("modeTip", tip)
            intent.putExtra("WhiteLightLightMode", mWhiteLightLightMode)
            setResult(3, intent)
            this@AlertWhiteLightModeActivity.finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
