/*
 * Supplies the QQ login listener for LoginByOverSeaActivity, which shows a success toast, records
 * the login type and passes the returned JSON on to initOpenidAndToken.
 */
package com.ralterio.camera.activity.enter.login

import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.login.LoginByOverSeaActivity.BaseUiListener
import org.json.JSONObject
import com.ralterio.camera.utils.ToastUtils

// Handles a completed QQ login for the given activity
fun LoginByOverSeaActivity.qqLoginListener(): BaseUiListener = object : BaseUiListener() {

        override fun doComplete(values: JSONObject?) {
            ToastUtils.MyToast(getString(
                R.string.third_code_succ))
            // The account-choice dialog callbacks later pass this value to getMNUserbyCodeData.
            thirdPartyType = "QQ"
            initOpenidAndToken(values)
        }
    }
