/*
 * Sends a tap on a clickable span in the overseas login screen to the terms-of-service page or the
 * privacy-policy page.
 */
package com.ralterio.camera.activity.enter.login

import android.view.View
import com.ralterio.camera.AppConfig
import com.ralterio.camera.activity.h5.LoadTextH5Activity
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.utils.spannable.ClickLineSpanListener

class LoginByOverSeaUsePrivacyClickListener(
    private val userAgreement: String,
    private val activity: LoginByOverSeaActivity
) : ClickLineSpanListener {

    override fun ClickLineSpan(widget: View, context: String) {
        // Only text equal to userAgreement opens the terms; any other span text opens the privacy
        // policy.
        if (userAgreement == context) {
            // The AppConfig flag picks which H5 activity shows the page, and the else branch below
            // uses the same flag.
            if (AppConfig.USER_H5_Privacy_And_Service) {
                ShopH5Activity.gotoTermsOfService(activity)
            } else {
                LoadTextH5Activity.gotoTermsOfService(activity)
            }
        } else {
            if (AppConfig.USER_H5_Privacy_And_Service) {
                ShopH5Activity.gotoPrivacyPolicy(activity)
            } else {
                LoadTextH5Activity.gotoPrivacyPolicy(activity)
            }
        }
    }
}
