/*
 * Sends a tap on a clickable span of the overseas login screen to the terms-of-service page or to
 * the privacy policy page through ShopH5Activity.
 */
package com.ralterio.camera.activity.enter.login

import android.view.View
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.utils.spannable.ClickLineSpanListener

class GetUsePrivacyPolicyClickListener(private val termsText: String?, val activity: LoginByOverSeaActivity) : ClickLineSpanListener {
    override fun ClickLineSpan(widget: View, context: String) {
        // Content equality, so a null termsText never matches and every tap then opens the privacy
        // policy.
        if (termsText == context) {
            ShopH5Activity.gotoTermsOfService(activity)
        } else {
            ShopH5Activity.gotoPrivacyPolicy(activity)
        }
    }
}
