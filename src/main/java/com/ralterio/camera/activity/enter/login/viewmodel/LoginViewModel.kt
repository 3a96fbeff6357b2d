/*
 * Builds a JSON body for each request and sends it through one generic post helper. That helper's
 * callback puts the parsed answer into the matching LiveData, or the exception's message into
 * loginErrorLiveData. The domain lookup and the third-party login instead launch coroutine objects
 * in viewModelScope, each given this view model. getThirdMNUserInfo must come before
 * getMNUserbyCodeData, because the latter sends the token that the former stored; without it the
 * token is null.
 */
package com.ralterio.camera.activity.enter.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.prilalix.okhttp.JsonGenericsSerializator
import com.prilalix.okhttp.OkHttpUtils
import com.prilalix.okhttp.callback.GenericsCallback
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.login.response.LoginRegisterResponse
import com.ralterio.camera.bean.DomainAreaBean
import com.ralterio.camera.presenter.threelogin.bean.ThirdLoginBean
import com.ralterio.camera.presenter.threelogin.bean.ThirdUserInfoBran
import com.ralterio.camera.presenter.utils.MNKit
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * The login screens' requests: SMS code, SMS login/registration, one-key login, the account's last
 * data centre and third-party login. Answers go to the LiveData of each; transport failures go to
 * loginErrorLiveData. Fields for Kotlin, getters for the screens that call them.
 */
class LoginViewModel : ViewModel() {

    /**
     * Shared by every request, so an error message does not tell which call failed.
     */
    @JvmField val loginErrorLiveData = MutableLiveData<String?>()
    @JvmField val loginSmsLiveData = MutableLiveData<LoginBaseResponse>()
    @JvmField val loginRegisterLiveData = MutableLiveData<LoginRegisterResponse>()
    @JvmField val loginLiveData = MutableLiveData<LoginRegisterResponse>()
    @JvmField val thirdMNAccountCallLiveData = MutableLiveData<ThirdUserInfoBran>()
    @JvmField val thirdLoginLivaData = MutableLiveData<ThirdLoginBean>()
    @JvmField val userDomainedLiveData = MutableLiveData<DomainAreaBean?>()

    /** A failed domain lookup also reaches loginErrorLiveData, which the screens observe. */
    @JvmField val userDomainedErrorLiveData: MutableLiveData<String?> = object : MutableLiveData<String?>() {
        override fun setValue(value: String?) {
            // The lookup's own observers get the value first, then it is copied to
            // loginErrorLiveData. LiveData's postValue also ends in setValue, so posted errors are
            // copied too.
            super.setValue(value)
            loginErrorLiveData.value = value
        }
    }

    /** The third-party token of the last getThirdMNUserInfo, exchanged for a login by getMNUserbyCodeData. */
    private var thirdToken: String? = null

    fun getLoginSmsLiveData() = loginSmsLiveData
    fun getLoginRegisterLiveData() = loginRegisterLiveData
    fun getUserDomainedLiveData() = userDomainedLiveData
    fun getLoginErrorLiveData() = loginErrorLiveData

    fun getPhoneSms(phone: String?, lang: String?, isEmail: Boolean, ac: String?) {
        val body = JSONObject()
        // The same argument fills either key: with isEmail true the body holds "email" and type
        // "email", otherwise "phone" and type "sms".
        body[if (isEmail) "email" else "phone"] = phone
        body["type"] = if (isEmail) "email" else "sms"
        body["ac"] = ac
        body["locale"] = lang
        // Fixed at 2 here, whereas ForgotViewModel takes its scene from the caller.
        body["scene"] = 2
        post("/api/v3/verification_code/send", body, loginSmsLiveData)
    }

    fun loginRegister(phone: String?, code: String?, ac: String?, os: String?, appVersion: String?,
                      systemVersion: String?, phoneModel: String?, nc: String?, uniqueId: String?) {
        // The device fields come from appBody, and the SMS-specific keys are added on top.
        val body = appBody(os, appVersion, systemVersion, phoneModel, nc, uniqueId)
        body["phone"] = phone
        body["code"] = code
        body["ac"] = ac
        post("/api/v3/users/sms_login", body, loginRegisterLiveData)
    }

    fun oneClickLogin(token: String?, os: String?, nc: String?, uniqueId: String?, appVersion: String?,
                      systemVersion: String?, phoneModel: String?) {
        val body = appBody(os, appVersion, systemVersion, phoneModel, nc, uniqueId)
        body["token"] = token
        post("/api/v3/users/one_click_login", body, loginLiveData)
    }

    fun getUserDomainData(name: String) {
        // The coroutine is cancelled when the view model is cleared, because it runs in
        // viewModelScope.
        viewModelScope.launch { DomainAreaCoroutine(name, this@LoginViewModel)(this) }
    }

    fun getThirdMNUserInfo(type: String?, token: String?) {
        // Stored before the request is sent, so a later call replaces the token that
        // getMNUserbyCodeData will send.
        thirdToken = token
        val body = JSONObject()
        body["type"] = type
        body["token"] = token
        post("/api/v3/oauth2/user_info", body, thirdMNAccountCallLiveData)
    }

    fun getMNUserbyCodeData(type: String?) {
        val body = JSONObject()
        body["type"] = type
        body["token"] = thirdToken
        // The body is turned into a string before launching, so the coroutine sees the token as it
        // was at call time.
        viewModelScope.launch { ThirdLoginCoroutine(body.toJSONString(), this@LoginViewModel)(this) }
    }

    private fun appBody(os: String?, appVersion: String?, systemVersion: String?, phoneModel: String?,
                        nc: String?, uniqueId: String?): JSONObject {
        val body = JSONObject()
        body["os"] = os
        body["app_version"] = appVersion
        body["system_version"] = systemVersion
        body["phone_model"] = phoneModel
        body["nc"] = nc
        body["unique_id"] = uniqueId
        return body
    }

    /**
     * Inline with a reified T, so each call site builds its callback with its own answer type,
     * such as LoginRegisterResponse for sms_login.
     */
    private inline fun <reified T> post(path: String, body: JSONObject, liveData: MutableLiveData<T>) {
        val builder = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.HOST + path)
        // The common headers from MNKit are added to every request.
        MNKit.getBaseHeader().forEach { (key, value) -> builder.addHeader(key, value) }
        builder.content(body.toJSONString()).build()
            .execute(object : GenericsCallback<T>(JsonGenericsSerializator()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Only the message is posted, which can be null for exceptions that have none.
                    loginErrorLiveData.value = e.message
                }

                override fun onResponse(response: T, id: Int) {
                    liveData.value = response
                }
            })
    }
}
