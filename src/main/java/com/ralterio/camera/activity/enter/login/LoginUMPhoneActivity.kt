/*
 * Runs the carrier one-tap phone login. On create it sets up the UMVerify helper and its auth
 * page, then asks for a login token with a 10-second timeout while a loading dialog is shown. A
 * token goes to LoginViewModel.oneClickLogin, and the view model's live data then leads either to
 * goHomeSucc, which stores credentials, logs into MNJni and opens HomeActivity, or to
 * LoginByPhoneActivity. Token failures, parse errors, network errors and the dialog timeout all
 * fall back to that phone login screen. A listener registered with DisplayDomainUtils keeps the
 * area label current and, when no login domain is cached, feeds the area back as the server domain
 * and sets the socket mode.
 */
package com.ralterio.camera.activity.enter.login

import MNSDK.MNJni
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.prilalix.views.LoadingDialog
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.login.response.LoginRegisterResponse
import com.ralterio.camera.activity.enter.login.umengonekey.AuthPageConfig
import com.ralterio.camera.activity.enter.login.umengonekey.BaseUIConfig
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.activity.enter.mvp.phonespecial.PhoneSpecialSocketPresenterImpl
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.base.AppStatusManager
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.databinding.ActivityLoginUmphoneBinding
import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.tools.DisplayDomainUtils
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.StatusBarUtil
import com.ralterio.camera.utils.StatusUtils
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.utils.Utils
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

/**
 * Implementing OnTimerOutListener lets the loading dialog end the wait through OnReqTimerOut.
 */
class LoginUMPhoneActivity: AppCompatActivity(), View.OnClickListener, LoadingDialog.OnTimerOutListener {

    private lateinit var binding: ActivityLoginUmphoneBinding

    private var sdkAvailable = true
    /**
     * Created in sdkInit and handed to BaseUIConfig.init, so sdkInit has to run before that call
     * in onCreate.
     */
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    private var mTokenResultListener: UMTokenResultListener? = null
    /**
     * Released once a token arrives and on every fallback path taken from the token listener.
     */
    private var mUIConfig: AuthPageConfig? = null

    private var loadingDialog: LoadingDialog? = null

    private var phoneSpecialSocketPresenter: PhoneSpecialSocketPresenterImpl? = null

    /**
     * Built the first time the accounts differ and reused after that; setAccount refreshes its
     * text on each show.
     */
    var accountDialog: CoutryOneKeyDiffDialog?= null

    companion object {
        private const val TAG = "LoginUMPhoneActivity"
        const val intType = "intype"
        /**
         * Lives in the companion object, so all instances share it; initCountryTip and
         * initLoginSeverDada overwrite it with the name shown in the label.
         */
        private var areaCountry = "中国" //默认区域
    }
    /**
     * Replaced by onAcAndNcChanged and passed as the ac of the area that initLoginSeverDada
     * builds.
     */
    var acName = "86"

    /**
     * Read from the intent extra whose key is the value of comeType; in onGoHome only 2 and 4 lead
     * to the stored-account comparison.
     */
    var intExtra = 0
    var comeType = "comeType"

    /**
     * The order matters: sdkInit creates the helper that BaseUIConfig.init receives, and
     * registersObserve sets the lateinit mViewModel before getLoginToken can trigger
     * getResultWithToken, which would otherwise throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginUmphoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LogUtil.i("LoginPageManager","LoginUMPhoneActivity")
        StatusUtils.setFullScreenStatur(this)
        StatusUtils.setLightStatusBarIcon(this, true)
        StatusBarUtil.setPaddingSmart(this,binding.ivBackground)
        AppStatusManager.getInstance().setAppStatus(2);//一键登录
        BaseApplication.getInstance().mCropActivityStack.addActivity(this)
        DisplayDomainUtils.getInstance().registerListener(mBaseDomainlistener)
        initListener()
        initView()
        sdkInit()
        //其他登录初始化
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper)
        //绑定数据监听
        registersObserve()
        //获取token
        getLoginToken(10 * 1000)
    }

    //limitThirdLogin
    private fun initView() {
        // Each third-party button is shown only when its string literal is non-empty; as written,
        // QQ is shown and WeChat is hidden.
        if (TextUtils.isEmpty("101947419")) {
            binding.loginQq.visibility =View.GONE
        } else {
            binding.loginQq.visibility =View.VISIBLE
        }
        if (TextUtils.isEmpty("")) {
            binding.loginWechat.visibility =View.GONE
        } else {
            binding.loginWechat.visibility =View.VISIBLE
        }
        Constants.pageType = 1
        intExtra = intent.getIntExtra(comeType, 0)
        // Copies the entry type into a global field in Constants so that code outside this
        // activity can read it.
        Constants.intExtraForAutoError = intExtra

    }

    fun initListener() {
        binding.loginPhonePwd.setOnClickListener(this)
        binding.loginPhoneSms.setOnClickListener(this)
    }

    private lateinit var mViewModel: LoginViewModel
    private fun registersObserve() {
        // Scoped to this activity, so the same view model survives a configuration change.
        mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mViewModel.loginLiveData.observe(this) { loginResponse ->
            LogUtil.d(TAG, "LoginRepository loginLiveData===>$loginResponse")
            // A null response is ignored, and the screen keeps waiting.
            if (loginResponse != null) {
                onGoHome(loginResponse)
            }
        }
        // Every error value, null included, goes to onErrorResponse and ends on the phone login
        // screen.
        mViewModel.loginErrorLiveData.observe(this) { msg ->
            LogUtil.d(TAG, "LoginRepository loginErrorLiveData===>$msg")
            onErrorResponse(msg)
        }
    }

    //监听域名的改变，重新设置请求接口的地址
    var mBaseDomainlistener: BaseDomainChangeListener = BaseDomainChangeListener()

    open inner class BaseDomainChangeListener : DisplayDomainUtils.DomainChangeListener {
        // Shows cn_name when the system language is zh_CN and en_name otherwise; initServer may
        // then replace it with the cached name.
        override fun onDomainChanged(areasBean: CountryCodeBean.AreasBean) {
            if ("zh_CN" == Constants.system_language) {
                binding.loginAreaCountry.setText(areasBean.cn_name)
            } else {
                binding.loginAreaCountry.setText(areasBean.en_name)
            }
            LogUtil.d(TAG, "LoginUMPhoneActivity initServer  initServer ")
            initServer(areasBean)
        }

        // Only the ac is kept; nc is ignored here.
        override fun onAcAndNcChanged(ac: String, nc: String) {
            acName = ac
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause unregisters the listener, so it registers again here (and hears the stored area).
        DisplayDomainUtils.getInstance().registerListener(mBaseDomainlistener)
        mUIConfig?.onResume()
    }

    fun sdkInit() {
        //SDK初始化：
        val infos: String =
            "YOUR_UMVERIFY_AUTH_SDK_INFO"
        // One listener takes both auth-page events and token results, so onTokenSuccess branches
        // on the returned code.
        mTokenResultListener = object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                LogUtil.e(TAG, "onTokenSuccess s==>：")

                try {
                    val ret = UMTokenRet.fromJson(s)
                    // The two checks are independent: 600001 only dismisses the loading dialog,
                    // while 600000 carries the token that is sent to the server.
                    if ("600001" == ret.code) {
                        hideLoadingDialog()
                        LogUtil.d(TAG, "唤起授权页成功：$s")
                    }
                    if ("600000" == ret.code) {
                        LogUtil.d(TAG, "获取token成功：")
                        getResultWithToken(ret.token)
                        mUIConfig?.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.d(TAG, "Exception Exception  Exception" + e.message)
                    goNextActivity(LoginByPhoneActivity::class.java)
                    mUIConfig?.release()
                }
            }

            override fun onTokenFailed(s: String) {
                LogUtil.e(TAG, "获取token失败：$s")
                hideLoadingDialog()
                try {
                    val ret = UMTokenRet.fromJson(s)

                    //点击切换按钮，用户手动触发关闭页面
                    if ("700000" != ret?.code) {
                        LogUtil.e(TAG, "授权一键登录失败切换到其他登录方式")
                        goNextActivity(LoginByPhoneActivity::class.java)
                        mPhoneNumberAuthHelper?.quitLoginPage()
                        mUIConfig?.release()
                    } else if ("700000" == ret?.code) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    goNextActivity(LoginByPhoneActivity::class.java)
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    mUIConfig?.release()
                }
            }
        }
        // The helper is bound to the listener above, so every result of getLoginToken arrives
        // there.
        mPhoneNumberAuthHelper =
            UMVerifyHelper.getInstance(this, mTokenResultListener)

        //setAuthSDKInfo输入密钥
        mPhoneNumberAuthHelper?.setAuthSDKInfo(infos)

        //日志开关，可以打印sdk关键执行信息
        mPhoneNumberAuthHelper?.setLoggerEnable(false)

        //mobile、unicom、telecom、null(上述三种都不是)
        LogUtil.d(TAG, "currentCarrierName: $" + mPhoneNumberAuthHelper?.currentCarrierName)
    }

    //获取loginToken
    fun getLoginToken(timeout: Int) {
        // The auth page is configured before the token request so the page opens with this config.
        mUIConfig?.configAuthPage()
        showLoadingDialog()
        mPhoneNumberAuthHelper?.getLoginToken(this, timeout)
    }

    /**
     * Each call creates a new dialog and drops the reference to any earlier one. Its 10000 ms
     * timeout equals the 10*1000 token timeout from onCreate; if it fires first, OnReqTimerOut
     * moves on to phone login.
     */
    fun showLoadingDialog() {
        loadingDialog = LoadingDialog(this)
        loadingDialog?.setTimeOut(10000)
        loadingDialog?.show()
        loadingDialog?.setReqTimeOutLintener(this)
        loadingDialog?.setCancelEnable(false)
    }

    //关闭加载动画
    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * A null token sends no request and leaves the screen as it is.
     */
    fun getResultWithToken(token: String?) {

        if (token != null) {
            // Falls back to Constants.NC when no code is stored; goHomeSucc reads the same key for
            // MNJni.Login.
            var loginCode = SharedPreferUtils.read(
                Constants.LOGINFILENAME,
                "logincode",
                Constants.NC
            )
            val deviceId = Utils.getUniqueDeviceID()
            var release = Build.VERSION.RELEASE
            // The device label joins brand and model with a space, so BRAND "acme" and MODEL "X1"
            // give "acme X1".
            mViewModel.oneClickLogin(
                token,"Android",
                loginCode,
                deviceId,
                "4.9.1",
                release,
                Build.BRAND + " " + Build.MODEL,
            )
        }
    }
    override fun onPause() {
        super.onPause()
        DisplayDomainUtils.getInstance().unregisterListener(mBaseDomainlistener);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down both the loading dialog and the UMVerify auth page so neither outlives the
        // activity.
        loadingDialog?.dismissDestroy()
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

    //登录失败
    fun onErrorResponse(msg: String?) {
        // Any exception thrown while falling back is only printed, so a failure here leaves the
        // user on this screen.
        try {
            hideLoadingDialog()
            mPhoneNumberAuthHelper?.hideLoginLoading()
            ToastUtils.MyToastCenter(getString(R.string.net_err))
            goNextActivity(LoginByPhoneActivity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //初始化国家
    private fun initServer(areasBean: CountryCodeBean.AreasBean) {
        // A non-empty cached "logincounty" means the area was already chosen, so only the label is
        // restored; an empty value counts as a first run and uses the incoming area.
        val logindomain = SharedPreferUtils.read(
            Constants.LOGINFILENAME,
            "logincounty",
            ""
        )
        if ("" != logindomain) {
            if ("zh_CN" == Constants.system_language) {
                initCountryTip("logincnname")
            } else {
                initCountryTip("loginenname")
            }
            LogUtil.d(TAG, "取缓存:" + ServerApi.HOST)
        } else {
            LogUtil.d(TAG, "第一次")
            val domain = areasBean.domain
            val nc = areasBean.nc
            val cn_name = areasBean.cn_name
            val en_name = areasBean.en_name
            // The ac comes from acName, which is "86" unless onAcAndNcChanged has run.
            initLoginSeverDada(domain, nc, cn_name, en_name, acName)
        }
    }

    //初始化国家——tip
    private fun initCountryTip(type: String) {
        // The key is "logincnname" or "loginenname", depending on the system language.
        val strTip = SharedPreferUtils.read(
            Constants.LOGINFILENAME,
            type,
            ""
        )
        LogUtil.d(TAG, "initCountryTip==>$strTip")
        // Only a null read leaves the label alone; an empty string is shown as is.
        if (strTip != null) {
            binding.loginAreaCountry.setText(strTip)
            areaCountry = strTip
        }
    }

    //初始化国家
    private fun initLoginSeverDada(domain: String, nc: String, cn_name: String, en_name: String,userAc:String) {
        // Builds a new area from the given fields and reports it to
        // DisplayDomainUtils.domainChanged as the current domain.
        val areasBeanDefault = CountryCodeBean.AreasBean()
        areasBeanDefault.domain = domain
        areasBeanDefault.ac = userAc
        areasBeanDefault.cn_name = cn_name
        areasBeanDefault.en_name = en_name
        areasBeanDefault.nc = nc
        DisplayDomainUtils.getInstance().domainChanged(areasBeanDefault)

        if ("zh_CN" == Constants.system_language) {
            binding.loginAreaCountry.setText(cn_name)
            areaCountry = cn_name
        } else {
            binding.loginAreaCountry.setText(en_name)
            areaCountry = en_name
        }

        LogUtil.i(
            TAG,
            "  第一次ServerApi.setHost():" + ServerApi.HOST
        )

        // When the "phoneSpecial" flag is true, socket mode 1 is set for every model except the
        // three listed; when it is false, the presenter requests that data instead.
        if (SharedPreferUtils.read_bool(
                "Info_Login",
                "phoneSpecial"
            )
        ) {
            //除以下机型外切换socket模式
            if (Build.MODEL != "M2011K2C" && Build.MODEL != "M2011J18C" && Build.MODEL != "M2012K11C") {
                MNJni.SetSocketMode(1)
            }
        } else {
            phoneSpecialSocketPresenter = PhoneSpecialSocketPresenterImpl()
            phoneSpecialSocketPresenter!!.getSpecialPhone()
        }
    }

    private fun onGoHome(response: LoginRegisterResponse?) {
        // Only code 2000 counts as success.
        if (response?.code == 2000) {
            val mUser = SharedPreferUtils.read(
                "Info_Login",
                "user0", ""
            )
            LogUtil.i(TAG, "LoginRepository mUser===>$mUser,,phone==>${response.phone}")
            if (TextUtils.isEmpty(mUser) || TextUtils.isEmpty(response.phone) || (intExtra != 2 && intExtra != 4)) {
                goHomeSucc(response)
            } else if (mUser != response.phone) {
                mPhoneNumberAuthHelper?.hideLoginLoading()
                LogUtil.i(TAG, "LoginRepository mUser22222===>$mUser,,phone==>${response.phone}")
                mPhoneNumberAuthHelper?.quitLoginPage()
                mUIConfig?.release()

                if (accountDialog==null){
                    accountDialog =  CoutryOneKeyDiffDialog(this, object : CoutryOneKeyDiffDialog.OnCallback {
                        override fun onCurrentAccount() {
                            goHomeSucc(response)
                        }

                        override fun onLastAccount() {
                            if (mUser!!.contains("@")) {
                                goNextActivity(LoginByOverSeaActivity::class.java)
                            } else {
                                goNextActivity(LoginByPhoneActivity::class.java)
                            }
                        }
                    })
                }
                accountDialog?.show()
                accountDialog?.setCanceledOnTouchOutside(false)
                accountDialog?.setCancelable(false)
                accountDialog?.setAccount(mUser, response.phone)
            } else {
                goHomeSucc(response)
            }
        } else {
            mPhoneNumberAuthHelper?.hideLoginLoading()
            // The toast shows the raw code: code 4001 shows "4001", and a null response shows
            // "null", because toString on a null Int? returns "null".
            ToastUtils.MyToastCenter(response?.code.toString())
            goNextActivity(LoginByPhoneActivity::class.java)
        }
    }

    private fun goHomeSucc(response: LoginRegisterResponse) {

        val idm_token = response.idm_token
        val refresh_code = response.refresh_code
        val refresh_id = response.refresh_id
        val accessToken = response.access_token
        val userId = response.user_id

        // Constants is filled before the thread below starts, because MNJni.Login reads USER_ID
        // and idm_token from it.
        Constants.access_token = accessToken
        Constants.idm_token = idm_token
        Constants.USER_ID = userId
        Constants.userid = userId
        Constants.LOGOUTTIME = response.logout_time
        Constants.userName = response.phone

        //调通用sdk登录
        Thread {
            // Runs on a plain background thread, so the activity goes on to save preferences and
            // open home without waiting for this call.
            MNJni.Login(
                Constants.USER_ID,
                Constants.idm_token,
                SharedPreferUtils.read(
                    Constants.LOGINFILENAME,
                    "logincounty",
                    Constants.SEVERDOMAIN
                ),
                SharedPreferUtils.read(
                    Constants.LOGINFILENAME,
                    "logincode",
                    Constants.NC
                )
            );
        }.start()

        //保存sharepreference
        val prefs: SharedPreferences.Editor = SharedPreferUtils.getEditor("Info_Login");
        prefs.putString("idm_token", idm_token)
        prefs.putString("access_token", accessToken)
        prefs.putString("user_id", userId)
        prefs.putString("USER_ID", userId)
        prefs.putString("refresh_id", refresh_id)
        prefs.putString("refresh_code", refresh_code)
        prefs.putString("user0", Constants.userName)
        // Uses the phone number itself as the key, with the same phone as the value.
        prefs.putString(response.phone, Constants.userName)

        // commit writes synchronously, so the credentials are stored before HomeActivity starts.
        prefs.commit()

        hideLoadingDialog()
        //设置登录方式
        LoginPageManager.setLoginRememberType(1)

        //设置为非启动app启动的自登录
        HuaWeiPushClickManager.getInstance().notAotulogin()

        mPhoneNumberAuthHelper?.hideLoginLoading()//隐藏登录loading
        goNextActivity(HomeActivity::class.java)
    }

    /**
     * Starts the target without finishing this activity; each caller decides whether to finish.
     */
    private fun goNextActivity(c: Class<*>) {
        val intent = Intent(this@LoginUMPhoneActivity, c)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Both buttons start their login screen and finish this one, so back does not return to
        // one-tap login.
        if (v == binding.loginPhonePwd) {
            goNextActivity(LoginByPwdActivity::class.java)
            finish()
        }else if (v == binding.loginPhoneSms) {
            goNextActivity(LoginByCodeActivity::class.java)
            finish()
        }
    }



    /**
     * Called when the loading dialog runs out of time: opens phone login and finishes this
     * activity.
     */
    override fun OnReqTimerOut() {
        LogUtil.d(TAG, "OnReqTimerOut")
        goNextActivity(LoginByPhoneActivity::class.java)
        finish()
    }
}
