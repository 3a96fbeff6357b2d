/*
 * Signs a user in with account and password and, on success, stores the session and opens the home
 * screen. onCreate fills both fields from the saved account and the area label from the domain
 * extra or the saved area name. It also sets an OK result at once, so the caller gets the area
 * names even if the user only goes back. The login button checks canLogin, which subclasses can
 * override, and then login() checks the input and calls the presenter. The presenter answers
 * through onLoginSuccess or onLoginFail. The submitted account and password stay in fields until
 * that answer arrives, so saveSession stores what was actually sent.
 */
package com.ralterio.camera.activity.enter.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import MNSDK.MNJni
import com.prilalix.views.LoadingDialog
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.activity.enter.ClientCheckActivity
import com.ralterio.camera.activity.enter.CountryCodeActivity
import com.ralterio.camera.activity.enter.ForgotActivity
import com.ralterio.camera.activity.enter.RegisterActivity
import com.ralterio.camera.activity.enter.mvp.LoginPresenterImpl
import com.ralterio.camera.activity.enter.mvp.LoginView
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.bean.LoginBeanInfo
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.push.MyPreferences
import com.ralterio.camera.utils.CodeProperties
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.ToastUtils

/**
 * Password login with a phone number or e-mail (prefilled with the saved account). Extras: domain
 * (the area shown), isYke (a guest start: logging in records the privacy consent). The area row
 * opens the area picker; the result gives the caller the area names (cns_name, ens_name).
 */
open class LoginByPwdActivity : AppCompatActivity(), LoginView {
    /**
     * Protected so subclasses can read or fill the account field.
     */
    protected lateinit var etUser: EditText
    private lateinit var etPwd: EditText
    private lateinit var areaName: TextView
    /**
     * Shown just before the request and dismissed by both answer callbacks; onDestroy releases it
     * with dismissDestroy.
     */
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Built when the activity object is created, with this activity as its view; onDestroy
     * detaches it through unAttachView.
     */
    private val presenter = LoginPresenterImpl(this)
    /**
     * The values sent by the last login() call, which onLoginSuccess saves instead of rereading
     * the fields; the user may edit the fields while the request runs.
     */
    private var user = ""
    private var pwd = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_pwd)
        // Registered on the application's activity stack; onDestroy removes it again.
        BaseApplication.getInstance().mCropActivityStack.addActivity(this)
        loadingDialog = LoadingDialog(this)
        etUser = view(R.id.et_user)
        etPwd = view(R.id.et_pwd)
        areaName = view(R.id.login_area_country)
        // user0 and pwd0 are the keys saveSession writes, so a previous login fills both fields.
        etUser.setText(SharedPreferUtils.read(Constants.Info_Login, "user0", ""))
        etPwd.setText(SharedPreferUtils.read(Constants.Info_Login, "pwd0", ""))
        // The domain extra wins when present; otherwise the saved area name is shown in the
        // language that areaKey picks.
        areaName.text = intent.getStringExtra("domain") ?: SharedPreferUtils.read(Constants.LOGINFILENAME, areaKey(), "")
        // Set before the user acts, so a plain back press still returns both area names to the
        // caller.
        setResult(Activity.RESULT_OK, areaResult())
        view<View>(R.id.back).setOnClickListener { finish() }
        areaName.setOnClickListener {
            // Request code 1 is the one onActivityResult checks.
            startActivityForResult(Intent(this, CountryCodeActivity::class.java).putExtra("intype", 1), 1)
        }
        // canLogin returning false makes the button do nothing.
        view<View>(R.id.login_go).setOnClickListener { if (canLogin()) login() }
        view<View>(R.id.login_register).setOnClickListener {
            // Passes the account as currently typed, trimmed, so the register page can start from
            // it.
            startActivity(Intent(this, RegisterActivity::class.java).putExtra("userPhone", etUser.text.toString().trim()))
        }
        view<View>(R.id.login_forgot).setOnClickListener { startActivity(Intent(this, ForgotActivity::class.java)) }
    }

    /**
     * T is inferred from the assignment or the type argument; the !! throws NullPointerException
     * when the id is not in this layout.
     */
    protected fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    /**
     * For example, system_language "zh_CN" reads logincnname, and any other value reads
     * loginenname.
     */
    private fun areaKey() = if ("zh_CN" == Constants.system_language) "logincnname" else "loginenname"

    /**
     * Both names are read whatever the display language, so the caller can choose either.
     */
    private fun areaResult() = Intent()
        .putExtra("cns_name", SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", ""))
        .putExtra("ens_name", SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", ""))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-null data on request 1 triggers a refresh, whatever the result code. The
        // picker's Intent is not read: the name comes again from preferences, which the picker is
        // expected to have updated.
        if (requestCode == 1 && data != null) {
            areaName.text = SharedPreferUtils.read(Constants.LOGINFILENAME, areaKey(), "")
            setResult(Activity.RESULT_OK, areaResult())
        }
    }

    /**
     * Hook for subclasses; the default lets every click through to login().
     */
    protected open fun canLogin() = true

    private fun login() {
        // Spaces inside the account are removed, not just at the ends, so "138 0013 8000" becomes
        // "13800138000". The password is only trimmed.
        user = etUser.text.toString().replace(" ", "").trim()
        pwd = etPwd.text.toString().trim()
        if (user.isEmpty()) {
            ToastUtils.MyToastCenter(getString(R.string.Err_USER_NULL))
            return
        }
        if (pwd.isEmpty()) {
            ToastUtils.MyToastCenter(getString(R.string.login_pwd_empty))
            return
        }
        // For a guest start, consent is recorded and the SDK initialised before the request, so
        // both are done by the time the login runs.
        if (intent.getBooleanExtra("isYke", false)) {
            MyPreferences.getInstance(this).setAgreePrivacyAgreement(true)
            BaseApplication.getInstance().initSdk()
        }
        loadingDialog?.show()
        presenter.onLoginAction(user, pwd)
    }

    override fun onLoginSuccess(bean: LoginBeanInfo) {
        loadingDialog?.dismiss()
        // 2000 saves the session with type 3, the password type in LoginPageManager's numbering,
        // and with empty refresh values, then goes home. 5000 and 5005 keep this page open. Every
        // other code is shown through CodeProperties' text for it.
        when (bean.code) {
            2000 -> {
                saveSession(user, pwd, bean.idm_token, bean.access_token, bean.user_id, "", "", bean.logout_time, 3)
                goHome()
            }
            5000 -> ToastUtils.MyToastCenter(getString(R.string.login_error_pwd))
            // Passes the account that was just sent to the client check page.
            5005 -> startActivity(Intent(this, ClientCheckActivity::class.java).putExtra("user0", user))
            else -> ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, bean.code))
        }
    }

    /**
     * msg is not shown; every transport failure gives the same network-error toast.
     */
    override fun onLoginFail(msg: String) {
        loadingDialog?.dismiss()
        ToastUtils.MyToastCenter(getString(R.string.net_err))
    }

    protected fun goHome() {
        // finish() follows so that back from the home screen does not return to this page.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so an answer arriving after destruction does not call this
        // activity.
        presenter.unAttachView()
        loadingDialog?.dismissDestroy()
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this)
    }

    companion object {
        /**
         * Keeps a signed-in session as the app's other logins do: the tokens in Constants and under
         * Info_Login (user0/pwd0 for the next launch's auto-login), the device SDK login, the login type.
         */
        @JvmStatic
        fun saveSession(user: String, pwd: String, idmToken: String?, accessToken: String?, userId: String?,
                        refreshCode: String?, refreshId: String?, logoutTime: Long, type: Int) {
            // A null access token becomes "", so Constants.access_token and the saved access_token
            // are never null afterwards. The other values are stored as given.
            Constants.access_token = accessToken ?: ""
            Constants.idm_token = idmToken
            Constants.USER_ID = userId
            Constants.userid = userId
            Constants.userName = user
            Constants.LOGOUTTIME = logoutTime
            // commit() writes synchronously, so the saved account is on disk before saveSession
            // returns.
            SharedPreferUtils.getEditor(Constants.Info_Login)
                .putString("idm_token", idmToken).putString("access_token", Constants.access_token)
                .putString("user_id", userId).putString("USER_ID", userId)
                .putString("refresh_code", refreshCode).putString("refresh_id", refreshId)
                .putString("user0", user).putString("pwd0", pwd).commit()
            // The native SDK login runs on its own thread and is not awaited. It uses the saved
            // server domain and area code, falling back to SEVERDOMAIN and NC when none was saved.
            Thread {
                MNJni.Login(userId, idmToken, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC))
            }.start()
            // Remembered so the next goLoinPage call chooses its login page from this login's
            // type.
            LoginPageManager.setLoginRememberType(type)
            HuaWeiPushClickManager.getInstance().notAotulogin()
        }
    }
}
