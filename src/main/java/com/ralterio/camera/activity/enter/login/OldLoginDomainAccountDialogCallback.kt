/*
 * Answers the account-choice dialog for LoginByOverSeaActivity by fetching the user for the
 * activity's stored third-party login type.
 */
package com.ralterio.camera.activity.enter.login

import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog

class OldLoginDomainAccountDialogCallback(private val activity: LoginByOverSeaActivity) : CoutryOneKeyDiffDialog.OnCallback {

    override fun onCurrentAccount() {
        activity.mViewModel.getMNUserbyCodeData(activity.thirdPartyType)
    }

    /**
     * Choosing the last account takes no action.
     */
    override fun onLastAccount() {

    }

}
