/*
 * Sends a tap on a clickable span of the registration screen to the terms-of-service page or to
 * the privacy policy page, both opened through ShopH5Activity.
 */
package com.ralterio.camera.activity.enter

import android.view.View
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.utils.spannable.ClickLineSpanListener

class PrivacyPolicyClickListener(
    private val termsText: String?,
    val activity: RegisterActivity
) : ClickLineSpanListener {

    override fun ClickLineSpan(widget: View, context: String) {
        // Identity check: only the very String instance held as termsText opens the terms page,
        // and any other text opens the privacy policy.
        if (termsText === context) {
            ShopH5Activity.gotoTermsOfService(activity)
        } else {
            ShopH5Activity.gotoPrivacyPolicy(activity)
        }
    }
}
