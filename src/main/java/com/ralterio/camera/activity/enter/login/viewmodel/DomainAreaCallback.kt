/*
 * Receives the result of the domain-area lookup and hands it to LoginViewModel. A failure is
 * logged and its message is set on userDomainedErrorLiveData. Any response, including null, is set
 * on userDomainedLiveData without checks.
 */
package com.ralterio.camera.activity.enter.login.viewmodel

import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.bean.DomainAreaBean
import com.prilalix.okhttp.JsonGenericsSerializator
import com.prilalix.okhttp.callback.GenericsCallback
import okhttp3.Call

class DomainAreaCallback(private val viewModel: LoginViewModel, parser: JsonGenericsSerializator) :
    GenericsCallback<DomainAreaBean>(parser) {
    override fun onError(call: Call, e: Exception, id: Int) {
        LogUtil.logWithTag("MainActivity", "", " 获取域名超时 getUserDomainData onError:" + e.message)
        viewModel.userDomainedErrorLiveData.value = e.message
    }
    
    override fun onResponse(response: DomainAreaBean?, id: Int) {
        viewModel.userDomainedLiveData.value = response
    }
}
