/*
 * Runs a QQ third-party login from start to finish and then routes the user to the next screen. On
 * creation it builds the Tencent SDK instance and starts QQ authorization at once. The SDK result
 * comes back through onActivityResult into loginListener, which saves the token and openid and
 * asks LoginViewModel for the linked account. That answer, delivered through
 * thirdMNAccountCallLiveData, leads to one of three paths: the phone-binding screen, an account or
 * domain choice dialog, or a second request. The second request's result arrives on
 * thirdLoginLivaData. On success it writes the tokens to the global Constants and to the
 * "Info_Login" preferences, starts the native SDK login and opens HomeActivity.
 */
package com.ralterio.camera.activity.enter.login

import MNSDK.MNJni
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.prilalix.views.LoadingDialog
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.ThreeInputCodeActivity
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog
import com.ralterio.camera.dialog.CoutryTipDialog
import com.ralterio.camera.presenter.threelogin.bean.ThirdLoginBean
import com.ralterio.camera.presenter.threelogin.bean.ThirdUserInfoBran
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.ToastUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * <pre>
 * class describe：处理qq登录
 *
</pre> *
 */
class LoginQQEmptyActivity : AppCompatActivity() {
    private val TAG = "LoginQQEmptyActivity"
    /**
     * Account name for this login. It is set in onMNAccountByThirdResponse from phone, email or
     * the stored "user0", and on success it is copied to Constants.userName and back to "user0".
     */
    private var user = ""
    /**
     * These three area fields are filled only by initDiffDominMNCount from the area entry that
     * matches last_area_code. If nothing matches they keep their earlier values, which start
     * empty, and those values are still written to preferences.
     */
    private var cnName = ""
    private var enName = ""
    private var ac = ""
    /**
     * Created in onCreate. Because it is nullable, show and hide do nothing before then.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var mViewModel: LoginViewModel
    /**
     * Stays null until initThirdLogin creates it. Every use goes through ?., so if it is null,
     * login simply never starts.
     */
    private var mTencent: Tencent? = null

    /**
     * Built once on first need and reused if the account check runs again.
     */
    var accountDialog: CoutryOneKeyDiffDialog? = null

    /**
     * The order matters here: mViewModel and mTencent must exist before login is called, because
     * the later callbacks use both of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_qqempty)
        loadingDialog = LoadingDialog(this)
        mViewModel = ViewModelProvider(this).get(
            LoginViewModel::class.java
        )
        initThirdLogin()
        ToastUtils.MyToastCenter(getString(R.string.third_code_startqq))
        // The "all" scope is requested. The result reaches this activity through onActivityResult,
        // not directly.
        mTencent?.login(this@LoginQQEmptyActivity, "all", loginListener)
        // The observers are registered after login is called. Both LiveData streams are fed only
        // by view model calls made from later callbacks, so they are in place before any data
        // arrives.
        RigisterObserver()
    }

    /**
     * 注册通知
     */
    private fun RigisterObserver() {
        // The first server reply, the account linked to the QQ token, decides the route in
        // onMNAccountByThirdResponse.
        mViewModel.thirdMNAccountCallLiveData.observe(this) { thirdUserInfoBran ->
            LogUtil.d(TAG, "LoginRepository thirdMNAccountCallLiveData===>${thirdUserInfoBran?.msg},${thirdUserInfoBran?.code}")
            onMNAccountByThirdResponse(thirdUserInfoBran)
        }
        // The second server reply is the actual login result, handled by onSuccLoginData.
        mViewModel.thirdLoginLivaData.observe(this) { thirdLoginBean ->
            LogUtil.d(TAG, "LoginRepository thirdLoginLivaData===>${thirdLoginBean?.msg},${thirdLoginBean?.code}")
            onSuccLoginData(thirdLoginBean)
        }
    }

    /**
     * QQ授权登录回调
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        /**
         * 授权登录后返回的结果在此处理
         */
        override fun doComplete(values: JSONObject?) {
            // After a successful authorization a toast is shown and the raw SDK JSON is passed on
            // for token extraction.
            ToastUtils.MyToastCenter(getString(R.string.third_code_succ))
            initOpenidAndToken(values)
        }
    }

    open inner class BaseUiListener : DefaultUiListener() {
        override fun onComplete(response: Any) {
            LogUtil.i(TAG, "onComplete==>")
            // Expects the SDK result to be a JSONObject, and casts it before handing it to
            // doComplete.
            doComplete(response as JSONObject)
        }

        protected open fun doComplete(values: JSONObject?) {
            LogUtil.i(TAG, "doComplete==>")
        }

        /**
         * Error, cancel and warning all finish the activity, so the user leaves with no login
         * attempted on the server.
         */
        override fun onError(uiError: UiError) {
            LogUtil.d(TAG, "onError==>" + uiError.errorMessage + ",,,," + uiError.errorCode)
            ToastUtils.MyToastCenter("onCancel" + uiError.errorMessage)
            finish()
        }

        override fun onCancel() {
            ToastUtils.MyToastCenter(getString(R.string.third_code_cancel))
            LogUtil.d(TAG, "onCancel==>")
            finish()
        }

        override fun onWarning(warning: Int) {
            LogUtil.i(TAG, "onWarning==>")
            finish()
        }
    }

    /****** 保存QQ返回的token、expires及openid，并与云服务器交互 */
    fun initOpenidAndToken(jsonObject: JSONObject?) {
        // getString throws JSONException when a key is absent. Any missing field therefore lands
        // in the catch and skips the server request, and the loading dialog never appears.
        try {
            val token = jsonObject?.getString("access_token")
            val expires = jsonObject?.getString("expires_in")
            val openId = jsonObject?.getString("openid")
            LogUtil.d(TAG, "doComplete initOpenidAndToken==>token-->:***,,,,expires--》$expires,,,,openId===>$openId")
            // The SDK session is updated only when token, expiry and openid are all non-empty. The
            // lines after this run either way.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(
                    expires
                ) && !TextUtils.isEmpty(openId)
            ) {
                mTencent?.setAccessToken(token, expires)
                mTencent?.openId = openId
            }

            // The openid is saved under "qq_open_id" in "Info_Login", and the QQ token is kept
            // globally in Constants.code.
            SharedPreferUtils.writeApply("Info_Login", "qq_open_id", openId)
            Constants.code = token

            LogUtil.i(TAG, "----与云服务器交互")
            // The loading dialog stays visible until one of the response handlers hides it.
            showLoadingDialog()
            // Sends the QQ token to the server. The reply comes back through
            // thirdMNAccountCallLiveData.
            mViewModel.getThirdMNUserInfo("QQ", token)
        } catch (e: Exception) {
        }
    }

    private fun initThirdLogin() {
        // The SDK instance is created only when the app id string is non-empty. The permission
        // flag is set before createInstance, and the third argument is the file provider
        // authority.
        if (!TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            Tencent.setIsPermissionGranted(true)
            mTencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID",
                applicationContext,
                "com.ralterio.camera.fileprovider"
            )
        }
    }


    /**
     * QQ回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult==>$data ,requestCode==>$requestCode ,resultCode==>$resultCode")

        // Only these two request codes are forwarded to the Tencent SDK, which then calls
        // loginListener. All other results are ignored.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }

    fun showLoadingDialog() {
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * 第三方用户登录服务器操作
     */
    private fun onSuccLoginData(thirdLoginBean: ThirdLoginBean?) {
        // A null bean does nothing, so the loading dialog stays up and the activity remains open.
        if (thirdLoginBean != null) {
            val code = thirdLoginBean.code
            when (code) {
                // 2000 is the only success code. For example, a code of 4001 shows the toast
                // "error4001" and opens LoginByPhoneActivity.
                2000 -> {
                    //清除登陆标记
                    Constants.intExtraForAutoError = 0
                    hideLoadingDialog()
                    thirdLoginBean.data.let {
                        val access_token = it.access_token
                        val idm_token = it.idm_token
                        val refresh_code = it.refresh_code
                        val userId = it.user_id
                        // The tokens are stored in the global Constants so the rest of the app
                        // sees the session. The user id is written to both USER_ID and userid.
                        Constants.access_token = access_token
                        Constants.idm_token = idm_token
                        Constants.USER_ID = userId
                        Constants.userid = userId
                        Constants.userName = user
                        Constants.LOGOUTTIME = it.logout_time
                        /**
                         * 通知底层SDK登录
                         */
                        Thread {
                            // The native login runs on a background thread using the stored server
                            // domain and area code, with Constants.SEVERDOMAIN and Constants.NC as
                            // defaults. This thread is not awaited, so HomeActivity may start
                            // before it finishes.
                            MNJni.Login(
                                Constants.USER_ID,
                                Constants.idm_token,
                                SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                                SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
                            )
                            // The token is logged only as "***".
                            LogUtil.WriteLog(
                                TAG, "",
                                "........ 自动登陆成功  MNJni.Login:" + Constants.USER_ID + " | "
                                        + "***" + " | "
                                        + SharedPreferUtils.read(
                                    Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN
                                ) + " | " +
                                        SharedPreferUtils.read(
                                            Constants.LOGINFILENAME, "logincode", Constants.NC
                                        )
                            )
                        }.start()

                        // commit writes the values synchronously, so they are saved before the
                        // activity switch below. refresh_id and pwd0 are reset to empty strings.
                        val editor = SharedPreferUtils.getEditor("Info_Login")
                        editor.putString("idm_token", idm_token)
                        editor.putString("access_token", access_token)
                        editor.putString("user_id", userId)
                        editor.putString("USER_ID", userId)
                        editor.putString("refresh_id", "")
                        editor.putString("refresh_code", refresh_code)
                        editor.putString("user0", user)
                        editor.putString("pwd0", "")
                        editor.commit()
                        //标记登录类型
                        LoginPageManager.setLoginRememberType(4)
                        HuaWeiPushClickManager.getInstance().notAotulogin()
                        // goNextActivity also finishes this activity, so back does not return
                        // here.
                        goNextActivity(HomeActivity::class.java)
                    }

                }
                else -> {
                    hideLoadingDialog()
                    ToastUtils.MyToastCenter("error$code")

                    LogUtil.d(TAG, "onSuccLoginData default code==>$code")
                    //重新登录
                    goNextActivity(LoginByPhoneActivity::class.java)
                }
            }
        }
    }

    /**
     * Hides the loading dialog, shows a network error toast and falls back to phone login. The try
     * block guards the UI calls.
     */
    fun onErrorResponse(msg: String?) {
        try {
            hideLoadingDialog()
            ToastUtils.MyToastCenter(getString(R.string.net_err))
            goNextActivity(LoginByPhoneActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到指定页面并关闭当前页面
     *
     * @param cls 目标页面
     */
    private fun goNextActivity(cls: Class<*>) {
        // Starts cls and finishes this activity, so the empty QQ screen is never left on the back
        // stack.
        val intent = Intent(this@LoginQQEmptyActivity, cls)
        startActivity(intent)
        finish()
    }

    /**
     * 获取第三方登录的user_id 和 idm_token 的服务器返回数据
     */
    private fun onMNAccountByThirdResponse(response: ThirdUserInfoBran?) {
        // With a null response, open_id is null and is still stored. lastDomainName is then null
        // too, which sends the user to the binding screen.
        val dataBean = response?.data
        val open_id = dataBean?.open_id
        /*存储open_id*/
        SharedPreferUtils.writeApply("Info_Login", "open_id", open_id)
        Constants.OPENID = open_id
        val lastDomainName = dataBean?.last_domain_name
        // An empty last domain means no account is linked. ThreeInputCodeActivity is opened with
        // third_party_type "QQ" so it can bind one.
        if (lastDomainName.isNullOrEmpty()) {//跳转到绑定手机号码界面
            hideLoadingDialog()
            val intent = Intent(this@LoginQQEmptyActivity, ThreeInputCodeActivity::class.java)
            intent.putExtra("third_party_type", "QQ")
            startActivity(intent)
            finish()
        } else {//说明账号存在
            val phone = dataBean?.phone
            val email = dataBean?.email
            // Phone is preferred over email. For example, phone "" and email "a@b" give user
            // "a@b". If both are empty, the stored "user0" is used.
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                user = SharedPreferUtils.read("Info_Login", "user0", "")
            } else {
                user = if (TextUtils.isEmpty(phone)) email.toString() else phone.toString()
            }
            // The stored server domain is compared with the account's last domain. Its default ""
            // never matches here, because this branch requires a non-empty lastDomainName.
            val mLoginLastCounty =
                SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "")
            val mCurrentCountry = dataBean?.last_domain_name
            //判断当前的手机选择的服务器域名是否和上次登录保存的域名相同
            if (mLoginLastCounty == mCurrentCountry) {
                val lastaccount = SharedPreferUtils.read("Info_Login", "user0", "")
                /**
                 * 如果上次登录的账号和QQ绑定的账号不一致，那么弹出弹窗,询问登录账号
                 */
                if (Constants.intExtraForAutoError == 2
                    && !TextUtils.isEmpty(lastaccount) && !TextUtils.isEmpty(
                        user
                    ) && lastaccount != user
                ) {

                    // The choice dialog appears only when Constants.intExtraForAutoError is 2 and
                    // both account names are non-empty and different. Otherwise the login request
                    // goes ahead directly.
                    if (accountDialog == null) {
                        accountDialog = CoutryOneKeyDiffDialog(
                            this@LoginQQEmptyActivity,
                            object : CoutryOneKeyDiffDialog.OnCallback {
                                override fun onCurrentAccount() {
                                    showLoadingDialog()
                                    // Choosing the current account keeps the QQ login and sends
                                    // the second request.
                                    mViewModel.getMNUserbyCodeData("QQ")
                                }

                                override fun onLastAccount() {
                                    goNextActivity(LoginByPhoneActivity::class.java)
                                }
                            })
                    }
                    // The loading dialog is hidden before the modal dialog opens. The dialog
                    // cannot be cancelled, so only its two buttons can leave it.
                    hideLoadingDialog()
                    accountDialog?.show()
                    accountDialog?.setCanceledOnTouchOutside(false)
                    accountDialog?.setCancelable(false)
                    accountDialog?.setAccount(lastaccount, user)
                } else {
                    // Same domain and no account conflict, so the QQ login continues. The result
                    // comes through thirdLoginLivaData.
                    mViewModel.getMNUserbyCodeData("QQ")
                }
            } else {
                hideLoadingDialog()
                // The domains differ, so the user has to pick one first.
                initDiffDominMNCount(dataBean)
            }
        }
    }

    /**
     * 当服务器存在的 域名 不同于当前手机选择的 域名地址时，弹窗让用户选择登录使用的域名
     */
    private fun initDiffDominMNCount(getDetailBean: ThirdUserInfoBran.DataBean?) {
        // If getJson returned an empty string, Gson yields null and the !! throws
        // NullPointerException here.
        val myDataBean = readJsonData()
        val mAreas = myDataBean!!.areas
        for (areasBean in mAreas) {
            // The first area whose nc equals last_area_code supplies the names and ac.
            if (getDetailBean?.last_area_code == areasBean.nc) {
                cnName = areasBean.cn_name
                enName = areasBean.en_name
                ac = areasBean.ac
                break
            }
        }
        val coutryTipDialog = CoutryTipDialog(
            this@LoginQQEmptyActivity, 2,
            object : CoutryTipDialog.OnSuccCallback {
                override fun onSucc(bean: CountryCodeBean.AreasBean) {}
                // Stores the account's last domain, area code and names in LOGINFILENAME. They are
                // committed before ServerApi.setHost and before the request is sent.
                override fun onOldLoginDomainSate() {
                    LogUtil.i(TAG, "选择上次登录记录进行登录操作")
                    val editor = SharedPreferUtils.getEditor(Constants.LOGINFILENAME)
                    editor.putString("logincounty", getDetailBean?.last_domain_name)
                    editor.putString("logincode", getDetailBean?.last_area_code)
                    editor.putString("logincnname", cnName)
                    editor.putString("loginenname", enName)
                    editor.putString("loginac", ac)
                    editor.commit()
                    ServerApi.setHost()
                    mViewModel.getMNUserbyCodeData("QQ")
                }

                override fun onLoginDomainSucc() {
                    LogUtil.d(TAG, "当前手机的选择记录进行登录")
                    // Keeps the phone's current domain and sends the login request without
                    // changing preferences.
                    mViewModel.getMNUserbyCodeData("QQ")
                }
            })
        coutryTipDialog.show()
        coutryTipDialog.setBtnTxt()
        coutryTipDialog.setCanceledOnTouchOutside(false)
        coutryTipDialog.setCancelable(false)
        // The dialog language follows Constants.system_language. The stored current region name
        // defaults to the coun_china string.
        if ("zh_CN" == Constants.system_language) {
            coutryTipDialog.setSeverDataLogin(
                cnName,
                SharedPreferUtils.read(
                    Constants.LOGINFILENAME,
                    "logincnname",
                    getString(R.string.coun_china)
                )
            )
        } else {
            coutryTipDialog.setSeverDataLogin(
                enName,
                SharedPreferUtils.read(
                    Constants.LOGINFILENAME,
                    "loginenname",
                    getString(R.string.coun_china)
                )
            )
        }
    }

    private fun readJsonData(): CountryCodeBean? {
        // Reads the bundled area list from the assets path "json/code_json.json".
        val jsonData = getJson("json/code_json.json", this@LoginQQEmptyActivity)
        return Gson().fromJson(jsonData, CountryCodeBean::class.java)
    }

    /**
     * 从assets目录中读取json
     */
    fun getJson(fileName: String?, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        // Lines are joined without separators. On IOException the text read so far, possibly
        // empty, is returned. A null fileName throws NullPointerException, which this catch does
        // not handle.
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
