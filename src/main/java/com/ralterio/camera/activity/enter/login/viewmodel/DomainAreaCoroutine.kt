package com.ralterio.camera.activity.enter.login.viewmodel

import com.ralterio.camera.ServerApi
import com.prilalix.okhttp.OkHttpUtils
import com.prilalix.okhttp.JsonGenericsSerializator
import kotlinx.coroutines.CoroutineScope

class DomainAreaCoroutine(private val name: String, private val viewModel: LoginViewModel) {
    
    suspend operator fun invoke(scope: CoroutineScope) {
        // The URL is built from ServerApi.HOST on each call, so it follows the current base address.
        // The name goes as a query parameter.
        OkHttpUtils.get()
            .url(ServerApi.HOST + "/api/v3/user/domain_area")
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .addParam("name", name)
            .build()
            .execute(
                DomainAreaCallback(
                    viewModel,
                    JsonGenericsSerializator()
                )
            )
    }
}
