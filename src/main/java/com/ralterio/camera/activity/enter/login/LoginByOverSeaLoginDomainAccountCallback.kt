/*
 * Handles the CoutryOneKeyDiffDialog choice for the overseas login screen, where only picking the
 * current account triggers further work.
 */
package com.ralterio.camera.activity.enter.login

import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog

class LoginByOverSeaLoginDomainAccountCallback(
    private val activity: LoginByOverSeaActivity,
) : CoutryOneKeyDiffDialog.OnCallback {

    override fun onCurrentAccount() {
        // Reads the activity's thirdPartyType when the callback fires, not when it is built.
        activity.mViewModel.getMNUserbyCodeData(activity.thirdPartyType)
    }

    override fun onLastAccount() {
        // Keeping the last account needs no action
    }
}
