/*
 * Sends the third-party login request. The token is posted as the raw string body to
 * ServerUrls.thirdLoginUrl with app key and secret headers, and ThirdLoginCallback passes the
 * outcome, success or error, on to the LoginViewModel.
 */
package com.ralterio.camera.activity.enter.login.viewmodel

import com.prilalix.okhttp.OkHttpUtils
import com.prilalix.okhttp.JsonGenericsSerializator
import app.config2.ServerUrls
import kotlinx.coroutines.CoroutineScope

/**
 * 三方登录 协程
 */
class ThirdLoginCoroutine(private val token: String, private val viewModel: LoginViewModel) {
    
    suspend operator fun invoke(scope: CoroutineScope) {
        val request = OkHttpUtils.postString().url(ServerUrls.thirdLoginUrl)
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .content(token).build()
        request.execute(
            ThirdLoginCallback(
                viewModel,
                JsonGenericsSerializator()
            )
        )
    }
}
