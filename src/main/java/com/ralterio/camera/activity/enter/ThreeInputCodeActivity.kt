/*
 * Two LiveData flows from LoginViewModel drive the page: the SMS reply re-enables the code button
 * and toasts the outcome, and a successful login-register saves the session and then calls
 * bindThird. bindThird posts the intent's type and the token in Constants.code, and goHome runs
 * whether the bind succeeds, returns an error code or fails on the network, so a logged-in user
 * always reaches home. The Rx subscription is held in disposable and disposed in onDestroy.
 */
package com.ralterio.camera.activity.enter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.prilalix.views.ClearEditText
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.login.LoginByPwdActivity
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.presenter.utils.MNKit
import com.ralterio.camera.utils.CodeProperties
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.PatternVerify
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.utils.Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import network.NetworkManager
import okhttp3.RequestBody

/**
 * A third-party account with no account behind it yet (extra third_party_type): a phone number signs
 * in with an SMS code (a new number is registered), the third-party token (Constants.code) is bound
 * to that account (oauth2/bind_third), and the home page opens.
 */
class ThreeInputCodeActivity : BaseActivity() {
    private lateinit var viewModel: LoginViewModel
    /**
     * Holds only the bind request; null until bindThird runs.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setView(R.layout.activity_three_input_code)
        setTvTitle(getString(R.string.three_input_title))
        val etPhone = findViewById<ClearEditText>(R.id.et_phone)!!
        val etCode = findViewById<EditText>(R.id.et_vn)!!
        val getCode = findViewById<TextView>(R.id.login_by_code)!!
        // Dialing code saved at login, "86" when none; it is shown with "+" and sent without it.
        val ac = SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", "86")
        findViewById<TextView>(R.id.login_code)!!.text = "+$ac"
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        getCode.setOnClickListener {
            // The same spaceless text is checked here and sent below.
            if (!PatternVerify.verifyMobile(etPhone.textWithoutSpace)) {
                ToastUtils.MyToastCenter(getString(R.string.registe_nona))
                return@setOnClickListener
            }
            // Disabled until an SMS reply or a network error arrives, so one tap sends one
            // request.
            getCode.isEnabled = false
            viewModel.getPhoneSms(etPhone.textWithoutSpace, Constants.system_language, false, ac)
        }
        findViewById<TextView>(R.id.login_go)!!.setOnClickListener {
            // Sends a fixed client version string with the OS release, brand and model, the saved
            // area code and the device id.
            viewModel.loginRegister(etPhone.textWithoutSpace, etCode.text.toString().trim(), ac, "Android", "4.9.1",
                Build.VERSION.RELEASE, Build.BRAND + " " + Build.MODEL,
                SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC), Utils.getUniqueDeviceID())
        }
        viewModel.loginSmsLiveData.observe(this) {
            getCode.isEnabled = true
            // Code 2000 means sent; any other code or a null reply shows the SMS error.
            ToastUtils.MyToastCenter(getString(if (it?.code == 2000) R.string.code_send else R.string.login_error_sms))
        }
        viewModel.loginRegisterLiveData.observe(this) {
            when (it?.code) {
                2000 -> {
                    // The session is saved with the typed phone, an empty password and type 2
                    // before the bind runs.
                    LoginByPwdActivity.saveSession(etPhone.textWithoutSpace, "", it.idm_token, it.access_token, it.user_id,
                        it.refresh_code, it.refresh_id, it.logout_time, 2)
                    bindThird()
                }
                // 5002 and 6004 both show the wrong-code message; other codes go through
                // CodeProperties, a null reply as -1.
                5002, 6004 -> ToastUtils.MyToastCenter(getString(R.string.login_error_code))
                else -> ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, it?.code ?: -1))
            }
        }
        viewModel.loginErrorLiveData.observe(this) {
            // A network failure re-enables the code button as well.
            getCode.isEnabled = true
            ToastUtils.MyToastCenter(getString(R.string.net_err))
        }
    }

    private fun bindThird() {
        val body = JSONObject()
        // token is the QQ token that initOpenidAndToken in the e-mail login page put in
        // Constants.code.
        body["type"] = intent.getStringExtra("third_party_type")
        body["token"] = Constants.code
        disposable = NetworkManager.getInstance().apiService
            .bindThird(MNKit.getBaseHeader(), RequestBody.create(ServerApi.jsonType, body.toJSONString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.code != 2000) ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, it.code)); goHome() },
                { ToastUtils.MyToastCenter(getString(R.string.net_err)); goHome() })
    }

    private fun goHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending bind, so its callbacks cannot start home from a destroyed
        // page.
        disposable?.dispose()
    }
}
