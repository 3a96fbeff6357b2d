/*
 * Delivers the third-party login result to LoginViewModel. An error sets loginErrorLiveData to the
 * exception message, and a non-null ThirdLoginBean is set on thirdLoginLivaData.
 */
package com.ralterio.camera.activity.enter.login.viewmodel

import com.ralterio.camera.utils.LogUtil
import com.google.gson.Gson
import com.ralterio.camera.presenter.threelogin.bean.ThirdLoginBean
import com.prilalix.okhttp.JsonGenericsSerializator
import com.prilalix.okhttp.callback.GenericsCallback
import okhttp3.Call

/**
 * 三方登录请求回调
 */
class ThirdLoginCallback(private val viewModel: LoginViewModel, parser: JsonGenericsSerializator) :
    GenericsCallback<ThirdLoginBean>(parser) {
    
    override fun onError(call: Call, e: Exception, id: Int) {
        LogUtil.log("LoginViewModel", "onError===>" + e.message)
        viewModel.loginErrorLiveData.value = e.message
    }
    
    override fun onResponse(response: ThirdLoginBean?, id: Int) {
        // The response is logged as JSON before the null check, so a null body still shows up in
        // the log.
        LogUtil.log("LoginViewModel", "onResponse===>" + Gson().toJson(response))
        // A null body is dropped here, so neither LiveData changes and observers get no result.
        if (response == null) return
        viewModel.thirdLoginLivaData.value = response
    }
}
