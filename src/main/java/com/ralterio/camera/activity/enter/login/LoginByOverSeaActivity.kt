/*
 * Extends the password login, adding an agreement tick that canLogin checks and a QQ button shown
 * when ThirdLoginManager reports QQ. initOpenidAndToken asks the server for the account behind a
 * QQ token; the replies reach onThirdAccount and onThirdLogin through the LiveData observed in
 * onCreate. onThirdAccount routes to phone linking, a domain dialog or confirmAccount, which
 * either asks about a differing saved account or requests the login. thirdUser carries the account
 * between these steps, while Constants.code and Constants.OPENID hold the QQ token and open id for
 * later pages.
 */
package com.ralterio.camera.activity.enter.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.ClientCheckActivity
import com.ralterio.camera.activity.enter.ThreeInputCodeActivity
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.bean.CountryCodeBean.AreasBean
import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog
import com.ralterio.camera.dialog.CoutryTipDialog
import com.ralterio.camera.presenter.threelogin.bean.ThirdLoginBean
import com.ralterio.camera.presenter.threelogin.bean.ThirdUserInfoBran
import com.ralterio.camera.tools.DisplayDomainUtils
import com.ralterio.camera.tools.ThirdLoginManager
import com.ralterio.camera.utils.CodeProperties
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.utils.spannable.ClickLineSpan
import com.ralterio.camera.utils.spannable.SpannableStringUtils
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * The login page of an e-mail account (the one-key page sends a saved "@" account here): the
 * password login of LoginByPwdActivity behind the agreement tick, and QQ login. A QQ account with
 * no area yet links a phone first (ThreeInputCodeActivity); one whose area is not the stored one
 * asks which area to use; one that is not the saved account asks to confirm it.
 */
class LoginByOverSeaActivity : LoginByPwdActivity() {
    lateinit var mViewModel: LoginViewModel
    /**
     * Passed on as the third-party type to getMNUserbyCodeData and to ThreeInputCodeActivity.
     */
    var thirdPartyType: String = ""
    /**
     * Account of the third-party login: phone, else e-mail, else the saved user0; compared with
     * user0 in confirmAccount and saved with the session.
     */
    private var thirdUser = ""
    /**
     * Starts unticked, so every login is refused until the tick is tapped.
     */
    private var isCheck = false
    private var mTencent: Tencent? = null
    private val loginListener = qqLoginListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view<TextView>(R.id.title).setText(R.string.login_oversea_title)
        view<View>(R.id.privacy_lay).visibility = View.VISIBLE
        val check = view<ImageView>(R.id.register_check)
        check.setOnClickListener {
            isCheck = !isCheck
            check.setImageResource(if (isCheck) R.mipmap.login_btn_check_pre else R.mipmap.login_btn_check)
        }
        val terms = getString(R.string.tv_user_agreement)
        val policy = view<TextView>(R.id.tv_use_privacy_policy)
        // Builds the agreement sentence with the terms and policy as clickable spans;
        // LinkMovementMethod below lets those spans receive taps.
        policy.text = SpannableStringUtils().formatSpannable(
            ClickLineSpan(ContextCompat.getColor(this, R.color.style_blue_2_color), false, LoginByOverSeaUsePrivacyClickListener(terms, this)),
            getString(R.string.tv_login_agree_policy), terms, getString(R.string.tv_privacy_policy)).build()
        policy.movementMethod = LinkMovementMethod.getInstance()
        val qq = view<View>(R.id.login_qq)
        // Without QQ, mTencent stays null and the button hidden; the null-aware calls below then
        // fall to the no-QQ toast.
        if (ThirdLoginManager.hadQQ()) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.ralterio.camera.fileprovider")
            qq.visibility = View.VISIBLE
        }
        qq.setOnClickListener {
            // The agreement tick guards the QQ path too.
            if (!canLogin()) return@setOnClickListener
            if (mTencent?.isQQInstalled(this) == true) {
                ToastUtils.MyToastCenter(getString(R.string.third_code_startqq))
                mTencent?.login(this, "all", loginListener)
            } else {
                ToastUtils.MyToastCenter(getString(R.string.third_code_noqq))
            }
        }
        mViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // Account lookup and login replies both arrive here; any network error closes the loading
        // dialog.
        mViewModel.thirdMNAccountCallLiveData.observe(this) { onThirdAccount(it) }
        mViewModel.thirdLoginLivaData.observe(this) { onThirdLogin(it) }
        mViewModel.loginErrorLiveData.observe(this) {
            loadingDialog?.dismiss()
            ToastUtils.MyToastCenter(getString(R.string.net_err))
        }
    }

    /**
     * False, with a toast, until the tick is set.
     */
    override fun canLogin(): Boolean {
        if (!isCheck) ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
        return isCheck
    }

    /** The QQ answer: its token goes to the server for the account behind it. */
    fun initOpenidAndToken(jsonObject: JSONObject?) {
        // A null answer gives null token and open id; org.json's optString gives an empty string
        // for a missing key.
        val token = jsonObject?.optString("access_token")
        val openId = jsonObject?.optString("openid")
        // The Tencent session is set only when both values are present; the saving and the server
        // request below run either way.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(openId)) {
            mTencent?.setAccessToken(token, jsonObject?.optString("expires_in"))
            mTencent?.openId = openId
        }
        SharedPreferUtils.writeApply(Constants.Info_Login, "qq_open_id", openId)
        Constants.code = token
        loadingDialog?.show()
        mViewModel.getThirdMNUserInfo("QQ", token)
    }

    private fun onThirdAccount(info: ThirdUserInfoBran?) {
        val data = info?.data
        Constants.OPENID = data?.open_id
        SharedPreferUtils.writeApply(Constants.Info_Login, "open_id", data?.open_id)
        // No reply data or no last domain means the account has no area yet, so the phone-linking
        // page opens with the third-party type.
        if (data == null || TextUtils.isEmpty(data.last_domain_name)) {
            loadingDialog?.dismiss()
            startActivity(Intent(this, ThreeInputCodeActivity::class.java).putExtra("third_party_type", thirdPartyType))
            return
        }
        // takeUnless skips empty strings as well as nulls: an empty phone with a non-empty e-mail
        // picks the e-mail, and both empty fall back to the saved user0.
        thirdUser = data.phone.takeUnless { it.isNullOrEmpty() } ?: data.email.takeUnless { it.isNullOrEmpty() }
                ?: SharedPreferUtils.read(Constants.Info_Login, "user0", "")
        // Same area as the stored logincounty: no dialog, straight to the account check with the
        // domain callback.
        if (SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "") == data.last_domain_name) {
            confirmAccount(LoginByOverSeaLoginDomainAccountCallback(this))
            return
        }
        loadingDialog?.dismiss()
        // The area is rebuilt from the server's domain and area code; the names and dialing code
        // come from the bundled list when an nc matches, else stay unset.
        val area = AreasBean()
        area.domain = data.last_domain_name
        area.nc = data.last_area_code
        // use closes the asset stream after parsing.
        assets.open("json/code_json.json").use { input ->
            Gson().fromJson(InputStreamReader(input), CountryCodeBean::class.java).areas.firstOrNull { it.nc == area.nc }?.let {
                area.ac = it.ac
                area.cn_name = it.cn_name
                area.en_name = it.en_name
            }
        }
        // Mode 2 of the dialog: either choice ends in confirmAccount, with a different callback;
        // onSucc does nothing here.
        val dialog = CoutryTipDialog(this, 2, object : CoutryTipDialog.OnSuccCallback {
            override fun onLoginDomainSucc() = confirmAccount(LoginByOverSeaLoginDomainAccountCallback(this@LoginByOverSeaActivity))

            override fun onOldLoginDomainSate() {
                // The account's last area becomes the current domain first, then the account check
                // runs.
                DisplayDomainUtils.getInstance().domainChanged(area)
                confirmAccount(LoginByOverSeaOldDomainAccountCallback(this@LoginByOverSeaActivity))
            }

            override fun onSucc(bean: AreasBean) {}
        })
        dialog.show()
        dialog.setBtnTxt()
        // Not cancelable, so the user must pick one of the two areas.
        dialog.setCancelable(false)
        // Only exactly zh_CN shows Chinese names here, unlike the startsWith("zh") test in the
        // area list.
        val zh = "zh_CN" == Constants.system_language
        // Shows the account's area name and the stored one, with the coun_china string when none
        // is stored.
        dialog.setSeverDataLogin(if (zh) area.cn_name else area.en_name, SharedPreferUtils.read(Constants.LOGINFILENAME,
            if (zh) "logincnname" else "loginenname", getString(R.string.coun_china)))
    }

    /** Another account than the saved one asks first; the dialog's "current" goes on with the login. */
    private fun confirmAccount(callback: CoutryOneKeyDiffDialog.OnCallback) {
        val saved = SharedPreferUtils.read(Constants.Info_Login, "user0", "")
        // Asks only when both accounts are known and differ; an empty saved or third-party account
        // goes straight on.
        if (saved.isNotEmpty() && thirdUser.isNotEmpty() && saved != thirdUser) {
            // The loading dialog closes before the question shows.
            loadingDialog?.dismiss()
            val dialog = CoutryOneKeyDiffDialog(this, callback)
            dialog.show()
            dialog.setCancelable(false)
            dialog.setAccount(saved, thirdUser)
        } else {
            mViewModel.getMNUserbyCodeData(thirdPartyType)
        }
    }

    private fun onThirdLogin(bean: ThirdLoginBean?) {
        loadingDialog?.dismiss()
        when (bean?.code) {
            2000 -> {
                val data = bean.data
                // Saved with thirdUser, an empty password and refresh id, and type 4, then home
                // opens.
                saveSession(thirdUser, "", data.idm_token, data.access_token, data.user_id, data.refresh_code, "", data.logout_time, 4)
                goHome()
            }
            3003 -> ToastUtils.MyToastCenter(getString(R.string.third_code_isbinded_qq))
            5000 -> ToastUtils.MyToastCenter(getString(R.string.enter_code))
            5006 -> ToastUtils.MyToastCenter(getString(R.string.tv_user_does_not_exist))
            // 5005 opens the client check page with the account; the other error codes only show a
            // toast.
            5005 -> startActivity(Intent(this, ClientCheckActivity::class.java).putExtra("user0", thirdUser))
            else -> ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, bean?.code ?: -1))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes are handed to Tencent, with loginListener receiving the
        // result.
        if (requestCode == 10102 || requestCode == 11101) Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }

    /**
     * onComplete passes the answer on only when it is a JSONObject, else null; error and cancel
     * both show the cancel toast.
     */
    open inner class BaseUiListener : DefaultUiListener() {
        override fun onComplete(response: Any) {
            doComplete(response as? JSONObject)
        }

        /**
         * Does nothing here; subclasses override it to use the answer.
         */
        protected open fun doComplete(values: JSONObject?) {}

        override fun onError(uiError: UiError) {
            LogUtil.d("LoginByOverSeaActivity", "QQ onError ${uiError.errorMessage}")
            ToastUtils.MyToastCenter(getString(R.string.third_code_cancel))
        }

        override fun onCancel() {
            ToastUtils.MyToastCenter(getString(R.string.third_code_cancel))
        }
    }
}
