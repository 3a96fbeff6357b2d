/*
 * Runs a phone-number login screen: the user types a number, requests an SMS code through
 * LoginViewModel, and submits a login that may first ask the server which domain the account last
 * used. QQ, WeChat, Facebook and TikTok sign-in hand an SDK token to the same view model. Every
 * server result comes back through the LiveData observers set up in registersObserve and is routed
 * to a handler. The selected server area arrives from DisplayDomainUtils in
 * BaseDomainChangeListener, which updates the area label, host and visible third-party buttons. On
 * success, tokens go into Constants and SharedPreferences, MNJni.Login runs on a worker thread,
 * and the screen opens HomeActivity and finishes.
 */
package com.ralterio.camera.activity.enter.login

import MNSDK.MNJni
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.prilalix.player.tools.AbilitySetListener
import com.prilalix.player.tools.AbilitySetManager
import com.prilalix.views.ChangeDomainDialog
import com.prilalix.views.LoadingDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.ClientCheckActivity
import com.ralterio.camera.activity.enter.CountryCodeActivity
import com.ralterio.camera.activity.enter.ThreeInputCodeActivity
import com.ralterio.camera.activity.enter.login.response.LoginRegisterResponse
import com.ralterio.camera.activity.enter.login.viewmodel.LoginBaseResponse
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenterImpl
import com.ralterio.camera.activity.enter.mvp.phonespecial.PhoneSpecialSocketPresenter
import com.ralterio.camera.activity.enter.mvp.phonespecial.PhoneSpecialSocketPresenterImpl
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.activity.homepage.LivePlayActivity
import com.ralterio.camera.base.AppStatusManager
import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.bean.CountryCodeBean.AreasBean
import com.ralterio.camera.bean.DomainAreaBean
import com.ralterio.camera.databinding.ActivityLoginByPhoneBinding
import com.ralterio.camera.dialog.CoutryOneKeyDiffDialog
import com.ralterio.camera.dialog.CoutryTipDialog
import com.ralterio.camera.presenter.threelogin.bean.ThirdLoginBean
import com.ralterio.camera.presenter.threelogin.bean.ThirdUserInfoBran
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.push.MyPreferences
import com.ralterio.camera.tools.DisplayDomainUtils
import com.ralterio.camera.tools.ThirdLoginManager
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.CountDownTimerUtils
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.PatternVerify
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.StatusUtils
import com.ralterio.camera.utils.SystemLocale
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.utils.Utils
import com.ralterio.camera.utils.spannable.ClickLineSpan
import com.ralterio.camera.utils.spannable.SpannableStringUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Locale
import org.json.JSONObject

/**
 * Shared mutable state here ties the flows together: user, thirdPartyType and intExtra are written
 * by one path and read later by asynchronous result handlers. The agreement flag isCheck gates
 * every request button. mViewModel is lateinit and only exists after onCreate has run
 * registersObserve.
 */
class LoginByPhoneActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in initServer from the SIM country ISO code in upper case, and only written to the log.
     */
    private var countryID: String = ""
    /**
     * Mirrors the agreement checkbox and is flipped in the registerCheck branch of onClick. While
     * it is false, the SMS, login and all four third-party buttons show the enter_to_agree toast
     * and stop.
     */
    private var isCheck: Boolean = false
    private lateinit var binding: ActivityLoginByPhoneBinding
    private var country: String? = null

    /**
     * goNextActivity takes its device-ability branch only when this is true.
     */
    private var isFromRingActivity = false
    private var wxapi: IWXAPI? = null
    /**
     * Dialing code without its leading plus, starting at "86". onAcAndNcChanged and the codeInt
     * activity result both replace it, and the SMS request sends it.
     */
    var acName: String = "86"

    /**
     * Created in initThreeVisible only when the QQ button is made visible, so every QQ call goes
     * through a safe call and does nothing while it is null.
     */
    var mTencent: Tencent? = null
    /**
     * Created lazily by initFacebookSdk. onActivityResult passes every result to it before
     * anything else, which is how Facebook login results reach the registered callback.
     */
    private var mCallbackManager: CallbackManager? = null
    private var tiktokOpenApi: TikTokOpenApi? = null

    /**
     * Counts down 60000 ms in 1000 ms steps. The label shows whole seconds by integer division, so
     * a tick at 42300 ms left shows "42s". It is started only when the SMS request returns code
     * 2000.
     */
    private val countDownTimer: CountDownTimerUtils = object : CountDownTimerUtils(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Views are left untouched once the activity is finishing, and the timer then cancels
            // itself so no later tick runs.
            if (!isFinishing) {
                binding.loginByCode.text = "${millisUntilFinished / 1000}s"
            }

            if (isFinishing) {
                cancel()
            }
        }

        // After 60 seconds the SMS button is re-enabled with its original text, so the user can
        // request a new code.
        override fun onFinish() {
            binding.loginByCode.isEnabled = true
            binding.loginByCode.text = resources.getString(R.string.rister_getcall)
        }

    }
    /**
     * Used as the intent extra key, so the extra is read under the literal name "comeType".
     */
    var comeType = "comeType"

    /**
     * Read from the "isYk" extra. When set, initThirdLogin hides all four third-party buttons. The
     * first SMS tap clears it after its one-time setup.
     */
    var isYke = false;

    private var loadingDialog: LoadingDialog? = null
    /**
     * Counts taps on the title toward the sixth tap that opens the domain dialog. Taps on the
     * password, area and code buttons reset it to 0.
     */
    private var tipCount = 0
    /**
     * onPause sets this to 1 and onResume sets it to 0. The WeChat, QQ and Facebook handlers
     * return at once while it is 1.
     */
    var wechatTip = 0
    /**
     * Created once on first need in onMNAccountByThirdResponse and reused after that. Its
     * callbacks are bound only at creation.
     */
    var accountDialog: CoutryOneKeyDiffDialog? = null

    lateinit var mViewModel: LoginViewModel

    /**
     * Written by each third-party path before its request. It is sent to getMNUserbyCodeData and
     * to ThreeInputCodeActivity, and it starts as "QQ".
     */
    var thirdPartyType = "QQ"
    /**
     * The getter is exposed to Java as getUser_2. user holds the account name: the typed phone for
     * SMS login, or the phone, email or saved name chosen in the third-party path. That value is
     * saved as user0 after a third-party login.
     */
    @get:JvmName("getUser_2")
    var user: String = ""
    /**
     * Created and asked for the phone list only in initLoginSeverDada, and only when the
     * phoneSpecial flag is not stored yet.
     */
    private var phoneSpecialSocketPresenter: PhoneSpecialSocketPresenter? = null

    /**
     * Order matters: binding must exist before the domain listener is registered, because its
     * callbacks write to binding views. registersObserve must run before any click can reach
     * mViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStatusManager.getInstance().setAppStatus(2)
        binding = ActivityLoginByPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = LoadingDialog(this)
        // Registered here and unregistered in onDestroy with the same field instance, so the
        // listener is not left attached to a destroyed activity.
        DisplayDomainUtils.getInstance().registerListener(mBaseDomainlistener)
        isYke = intent.getBooleanExtra("isYk", false);
        initStatusBar()
        initListener()
        initLanguage()
        initThirdLogin()
        registersObserve()

        // Prefills the number from the saved "user0" only when that value passes verifyMobile, so
        // a saved email address is never put into the phone field.
        if (LoginPageManager.isOneKeyCome) {
            user = SharedPreferUtils.read(Constants.Info_Login, "user0", "")
            if (user != null && PatternVerify.verifyMobile(user)) {
                binding.etPhone.setText(user)
            }
        }

        // intExtra keeps the launch type for later. Values 2 or 4, or the global
        // intExtraForAutoError of 2, prefill the saved number. 2 and 4 also allow the
        // account-mismatch dialog in the third-party flow.
        intExtra = intent.getIntExtra(comeType, 0)
        if (intExtra == 2 || intExtra == 4 || Constants.intExtraForAutoError == 2) {
            user = SharedPreferUtils.read(Constants.Info_Login, "user0", "")

            if (user != null && PatternVerify.verifyMobile(user)) {
                binding.etPhone.setText(user)
            }
        }
        Constants.pageType = 2
    }


    var intExtra = 0
    /**
     * Held in a field so that registerListener and unregisterListener both receive the same
     * object.
     */
    var mBaseDomainlistener: BaseDomainChangeListener = BaseDomainChangeListener()

    override fun onResume() {
        super.onResume()
        // Clearing the pause flag here lets the third-party buttons work again after returning
        // from another app.
        wechatTip = 0
        // On every resume, hands the class name of LoginUMPhoneActivity to the activity stack's
        // isNeedFinishActivity.
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginUMPhoneActivity::class.java.name)
    }

    override fun onPause() {
        super.onPause()
        wechatTip = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onTick and onFinish from writing to views of a destroyed
        // activity.
        loadingDialog?.dismissDestroy()
        countDownTimer.cancel()
        // Resetting isCountryClick makes the next login tap on a new screen ask the server for the
        // account's domain again instead of logging in directly.
        Constants.isCountryClick = false
        DisplayDomainUtils.getInstance().unregisterListener(mBaseDomainlistener)

        // Balances the addActivity call made in initStatusBar.
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this)
    }

    /**
     * Pushes this activity onto the application's activity stack (removed again in onDestroy),
     * switches to full screen with dark status bar icons, and pads the area button and title so
     * they sit below the status bar.
     */
    internal fun initStatusBar() {
        val cropActivityStack = BaseApplication.getInstance().mCropActivityStack
        cropActivityStack.addActivity(this)
        StatusUtils.setFullScreenStatur(this)
        StatusUtils.setLightStatusBarIcon(this, true)
        StatusUtils.setPaddingSmart(this, binding.loginAreaCountry)
        StatusUtils.setPaddingSmart(this, binding.title)

    }

    /**
     * For the isYke launch, all third-party buttons are hidden. Otherwise initThreeVisible decides
     * per SDK from the stored domain.
     */
    private fun initThirdLogin() {
        if (isYke) {
            binding.loginQq.visibility = View.GONE
            binding.loginWechat.visibility = View.GONE
            binding.loginFb.visibility = View.GONE
            binding.loginTiktok.visibility = View.GONE
        } else {
            LogUtil.d("HJZ", "logincounty 11::" + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN))
            //初始化三方登录
            initThreeVisible()

        }

    }

    /**
     * Each observer is tied to this activity's lifecycle, so results that arrive after destruction
     * are dropped. The SMS observer closes the loading dialog itself, while the other handlers
     * close it per result code.
     */
    private fun registersObserve() {
        mViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        mViewModel.loginSmsLiveData.observe(this) {
            LogUtil.d(TAG, "LoginRepository loginSmsLiveData===>${it?.msg},${it?.code}")
            closePro()
            onGetSms(it)
        }
        mViewModel.loginRegisterLiveData.observe(this) {
            LogUtil.d(TAG, "LoginRepository loginRegisterLiveData===>${it?.msg},${it?.code}")
            onGoHome(it)
        }
        mViewModel.thirdMNAccountCallLiveData.observe(this) {
            LogUtil.d(TAG, "LoginRepository thirdMNAccountCallLiveData===>${it?.msg},${it?.code}")
            onMNAccountByThirdResponse(it)
        }
        mViewModel.thirdLoginLivaData.observe(this) {
            LogUtil.d(TAG, "LoginRepository thirdLoginLivaData===>${it?.msg},${it?.code}")
            onSuccLoginData(it)
        }
        mViewModel.userDomainedLiveData.observe(this) {
            LogUtil.d(TAG, "LoginRepository userDomainedLiveData===>${it?.msg},${it?.code}")
            onSuccDomainAreaData(it)
        }
        mViewModel.loginErrorLiveData.observe(this) {
            LogUtil.d(TAG, "LoginRepository loginErrorLiveData===>$it")
            onErrorResponse(it)
        }

    }

    /**
     * Code 2000 starts the countdown and locks the button. Any other code, including a null
     * response where response?.code is null, leaves the button enabled and shows the SMS error
     * toast.
     */
    private fun onGetSms(response: LoginBaseResponse?) {
        when (response?.code) {
            2000 -> {
                binding.loginByCode.isEnabled = false
                countDownTimer.start()
                ToastUtils.MyToastCenter(getString(R.string.code_send))
            }

            else -> {
                binding.loginByCode.isEnabled = true
                ToastUtils.MyToastCenter(getString(R.string.login_error_sms))
            }
        }
    }

    /**
     * Code 2000 completes the login: tokens go into Constants and preferences, native login
     * starts, and HomeActivity opens. 5002 and 6004 show the same wrong-code toast, and any other
     * code shows the raw message and code.
     */
    private fun onGoHome(response: LoginRegisterResponse?) {

        when (response?.code) {
            2000 -> {
                val idm_token = response?.idm_token
                val refresh_code = response?.refresh_code
                val refresh_id = response?.refresh_id
                val access_token = response?.access_token

                val user_id = response?.user_id
                Constants.access_token = access_token
                Constants.idm_token = idm_token
                Constants.USER_ID = user_id
                Constants.userid = user_id
                val logout_time = response?.logout_time!!
                Constants.LOGOUTTIME = logout_time
                // The stored user name is the phone text without spaces, and the same value is
                // written to "user0" below for prefilling.
                Constants.userName = binding.etPhone.textWithoutSpace


                // The native login runs on its own thread so it does not block the UI thread. The
                // domain and area code come from preferences, falling back to
                // Constants.SEVERDOMAIN and Constants.NC.
                Thread {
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
                    )
                }.start()
                // Saves the tokens and ids under Info_Login. "user0" holds the last name used for
                // prefill, and an extra entry uses the phone number itself as both key and value.
                val userInfo = SharedPreferUtils.getEditor(Constants.Info_Login)
                userInfo.putString("idm_token", idm_token)
                userInfo.putString("access_token", access_token)
                userInfo.putString("user_id", user_id)
                userInfo.putString("USER_ID", user_id)
                userInfo.putString("refresh_id", refresh_id)
                userInfo.putString("refresh_code", refresh_code)
                userInfo.putString("user0", Constants.userName)
                userInfo.putString(binding.etPhone.textWithoutSpace, Constants.userName)
                // commit writes at once, so the values are on disk before HomeActivity starts
                // below.
                userInfo.commit()
                // Remember type 2 marks an SMS login. The third-party success path stores 4
                // instead.
                LoginPageManager.setLoginRememberType(2)

                closePro()
                HuaWeiPushClickManager.getInstance().notAotulogin()
                goNextActivity(HomeActivity::class.java)
                finish()

            }

            5002 -> {
                closePro()
                ToastUtils.MyToastCenter(getString(R.string.login_error_code))
            }


            6004 -> {
                closePro()
                ToastUtils.MyToastCenter(getString(R.string.login_error_code))
            }
            else -> {
                closePro()
                // Message and code are joined with no separator: msg "fail" with code 5003 shows
                // "fail5003", and a null response shows "nullnull".
                ToastUtils.MyToastCenter("${response?.msg}${response?.code}")
            }
        }
    }

    /**
     * The open id is stored first in all cases. An empty last_domain_name sends the user to
     * ThreeInputCodeActivity. Otherwise the account name is chosen, and the stored domain is
     * compared with the account's last domain.
     */
    private fun onMNAccountByThirdResponse(response: ThirdUserInfoBran?) {
        var dataBean = response?.data
        val openId = dataBean?.open_id
        SharedPreferUtils.writeApply(Constants.Info_Login, "open_id", openId)
        Constants.OPENID = openId
        if (dataBean?.last_domain_name.isNullOrEmpty()) {
            closePro()
            var intent = Intent(this@LoginByPhoneActivity, ThreeInputCodeActivity::class.java)
            intent.putExtra("third_party_type", thirdPartyType);
            startActivity(intent)
            LogUtil.d("LoginRepository", "小白用户")
        } else {
            var phone = dataBean?.phone
            var email = dataBean?.email
            // Phone wins over email. When both are empty, the saved "user0" is used. For example,
            // phone "" with email "a@b" gives "a@b".
            user = if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                SharedPreferUtils.read(Constants.Info_Login, "user0", "")
            } else if (TextUtils.isEmpty(phone)) {
                email.toString()
            } else {
                phone.toString()
            }
            // The stored domain defaults to "" here, so on a device with no stored domain any
            // non-empty last domain counts as different and leads to the country dialog.
            if (SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "") == dataBean?.last_domain_name) {
                LogUtil.d("LoginRepository", "数据中心相同")
                val userTemp = SharedPreferUtils.read(Constants.Info_Login, "user0", "")
                // The mismatch dialog is shown only when launched with type 2 or 4 and both the
                // saved and the new names are non-empty and differ. For example, saved "A" and
                // current "B" ask which to use; otherwise the account is requested at once.
                if ((intExtra == 2 || intExtra == 4) && !TextUtils.isEmpty(userTemp) && !TextUtils.isEmpty(user) && userTemp != user) {
                    if (accountDialog == null) {
                        accountDialog = CoutryOneKeyDiffDialog(this@LoginByPhoneActivity, object : CoutryOneKeyDiffDialog.OnCallback {
                            override fun onLastAccount() {
                            }

                            override fun onCurrentAccount() {
                                mViewModel.getMNUserbyCodeData(thirdPartyType)
                            }
                        })
                    }
                    // Shown before it is made non-cancelable and given both names, so the user
                    // must pick a button to leave it.
                    accountDialog?.show()
                    accountDialog?.setCanceledOnTouchOutside(false)
                    accountDialog?.setCancelable(false)
                    accountDialog?.setAccount(userTemp, user)
                } else {
                    mViewModel.getMNUserbyCodeData(thirdPartyType)
                }
            } else {
                // Different data center: the loading dialog is closed so the country choice dialog
                // can take input.
                closePro()
                LogUtil.d("LoginRepository", "不相同")
                initDiffDominMNCount(dataBean)
            }
        }
    }

    var cn_name: String = ""
    var ac: String = ""
    var en_name: String = ""
    /**
     * Looks up the display names and dialing code for the account's last area by matching
     * last_area_code against each area's nc in the bundled JSON, and stops at the first match. If
     * nothing matches, cn_name, en_name and ac keep whatever they held before.
     */
    private fun initDiffDominMNCount(mnAccount: ThirdUserInfoBran.DataBean?) {
        val bean = readJsonData()
        for (area in bean!!.getAreas()) {
            if (mnAccount?.last_area_code.equals(area.getNc())) {
                cn_name = area.getCn_name()
                en_name = area.getEn_name()
                ac = area.getAc()
                break
            }
        }

        // onLoginDomainSucc keeps the current domain. onOldLoginDomainSate switches to the
        // account's last domain first. Both then run the same mismatch check before requesting the
        // account.
        val coutryTipDialog = CoutryTipDialog(this, 2, object : CoutryTipDialog.OnSuccCallback {
            override fun onLoginDomainSucc() {
                LogUtil.d(TAG, "当前手机的选择记录进行登录")
                val savedUser = SharedPreferUtils.read(Constants.Info_Login, "user0", "")
                if ((intExtra == 2 || intExtra == 4) && !TextUtils.isEmpty(savedUser) && !TextUtils.isEmpty(user) && savedUser != user) {
                    var accountDialog = CoutryOneKeyDiffDialog(this@LoginByPhoneActivity, object : CoutryOneKeyDiffDialog.OnCallback {
                        override fun onLastAccount() {
                        }

                        override fun onCurrentAccount() {
                            mViewModel.getMNUserbyCodeData(thirdPartyType)
                        }
                    })
                    accountDialog.show()
                    accountDialog.setCanceledOnTouchOutside(false)
                    accountDialog.setCancelable(false)
                    accountDialog.setAccount(savedUser, user)
                } else {
                    mViewModel.getMNUserbyCodeData(thirdPartyType)
                }
            }

            override fun onSucc(bean: AreasBean) {}


            // Builds an AreasBean from the account's last domain and area code plus the names
            // found above, and hands it to DisplayDomainUtils before requesting the account.
            override fun onOldLoginDomainSate() {
                LogUtil.i(TAG, "选择上次登录记录进行登录操作")
                val bean = AreasBean()
                bean.domain = mnAccount?.last_domain_name
                bean.ac = ac
                bean.cn_name = cn_name
                bean.en_name = en_name
                bean.nc = mnAccount?.last_area_code

                DisplayDomainUtils.getInstance().domainChanged(bean)

                val savedUser = SharedPreferUtils.read(Constants.Info_Login, "user0", "")
                if ((intExtra == 2 || intExtra == 4) && !TextUtils.isEmpty(savedUser) && !TextUtils.isEmpty(user) && savedUser != user) {
                    var accountDialog = CoutryOneKeyDiffDialog(this@LoginByPhoneActivity, object : CoutryOneKeyDiffDialog.OnCallback {
                        override fun onLastAccount() {
                        }

                        override fun onCurrentAccount() {
                            mViewModel.getMNUserbyCodeData(thirdPartyType)
                        }
                    })
                    accountDialog.show()
                    accountDialog.setCanceledOnTouchOutside(false)
                    accountDialog.setCancelable(false)
                    accountDialog.setAccount(savedUser, user)
                } else {
                    mViewModel.getMNUserbyCodeData(thirdPartyType)
                }
            }
        })

        coutryTipDialog.show()
        coutryTipDialog.setBtnTxt()
        coutryTipDialog.setCanceledOnTouchOutside(false)
        coutryTipDialog.setCancelable(false)

        // The dialog gets the account's area name and the current area name in the app language.
        // When no current name is stored, the coun_china string is used.
        if ("zh_CN" == Constants.system_language) {
            coutryTipDialog.setSeverDataLogin(cn_name, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)))
        } else {
            coutryTipDialog.setSeverDataLogin(en_name, SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)))
        }
    }


    /**
     * Every button shares this activity as its click listener, and onClick tells them apart by
     * view identity.
     */
    private fun initListener() {
        binding.loginPhonePwd.setOnClickListener(this)
        binding.loginCode.setOnClickListener(this)
        binding.loginByCode.setOnClickListener(this)
        binding.loginAreaCountry.setOnClickListener(this)
        binding.loginGo.setOnClickListener(this)
        binding.loginWechat.setOnClickListener(this)
        binding.loginQq.setOnClickListener(this)
        binding.loginFb.setOnClickListener(this)
        binding.loginTiktok.setOnClickListener(this)
        binding.loginPhoneHint.setOnClickListener(this)
        binding.title.setOnClickListener(this)
        binding.registerCheck.setOnClickListener(this)
        // The clear hint shows only while the phone field has focus and is non-empty, and hides on
        // losing focus.
        binding.etPhone.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (TextUtils.isEmpty(binding.etPhone.textWithoutSpace)) {
                    binding.loginPhoneHint.visibility = View.GONE
                } else {
                    binding.loginPhoneHint.visibility = View.VISIBLE
                }
            } else {
                binding.loginPhoneHint.visibility = View.GONE
            }
        }

        // The login button is enabled only while both the phone and code fields are non-empty. The
        // early return keeps the enabled style. Otherwise the disabled background is applied.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etPhone.textWithoutSpace == "") {
                    binding.loginPhoneHint.visibility = View.GONE
                } else {
                    binding.loginPhoneHint.visibility = View.VISIBLE
                }
                if (binding.etPhone.text.toString().isNotEmpty()) {
                    if (binding.etVn.text.toString().isNotEmpty()) {
                        binding.loginGo.isEnabled = true
                        binding.loginGo.background = ContextCompat.getDrawable(this@LoginByPhoneActivity, R.drawable.button_selector)
                        return
                    }

                }
                binding.loginGo.isEnabled = false
                binding.loginGo.setBackgroundResource(R.mipmap.btn_cannot)

            }

            override fun afterTextChanged(s: Editable?) {
                // Emptying the phone field also clears the code field, which disables the login
                // button through the code watcher.
                if (s.toString() == "") {
                    binding.loginPhoneHint.visibility = View.GONE
                    binding.etVn.setText("")
                }

            }
        })

        // Same enabling rule as the phone watcher, so typing in either field updates the login
        // button.
        binding.etVn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etPhone.text.toString().isNotEmpty()) {
                    if (binding.etVn.text.toString().isNotEmpty()) {
                        binding.loginGo.isEnabled = true
                        binding.loginGo.background = ContextCompat.getDrawable(this@LoginByPhoneActivity, R.drawable.button_selector)
                        return
                    }

                }
                binding.loginGo.isEnabled = false
                binding.loginGo.setBackgroundResource(R.mipmap.btn_cannot)

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // LinkMovementMethod is needed for the ClickLineSpan inside the text to receive taps.
        binding.tvUsePrivacyPolicy.setText(getUsePrivacyPolicy());
        binding.tvUsePrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement sentence from three strings and attaches one blue underlined
     * ClickLineSpan, handled by LoginByPhoneUsePrivacyClickListener, to the user agreement and
     * privacy policy parts.
     */
    fun getUsePrivacyPolicy(): SpannableString {

        // 预置好要添加的内容
        val strNext = getString(R.string.tv_login_agree_policy)
        val strUser = getString(R.string.tv_user_agreement)
        val strPrivacy = getString(R.string.tv_privacy_policy)
        // 创建一个 SpannableString对象

        return SpannableStringUtils()
            .formatSpannable(
                ClickLineSpan(
                    ContextCompat.getColor(
                        this, R.color.style_blue_2_color
                    ), false, LoginByPhoneUsePrivacyClickListener(strUser, this)
                ), strNext, strUser, strPrivacy

            )
            .build()
    }

    /**
     * The app_language resource becomes Constants.system_language, and every "zh_CN" check on this
     * screen uses it to choose Chinese or English area names.
     */
    private fun initLanguage() {
        Constants.system_language = getString(R.string.app_language)
        SharedPreferUtils.write(Constants.Info_Login, "system_language", Constants.system_language)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.loginPhonePwd -> {
                // Repeated taps within isFastClick's window are ignored, so two password screens
                // are not opened.
                if (Utils.isFastClick()) return
                tipCount = 0
                var intent = Intent(this@LoginByPhoneActivity, LoginByPwdActivity::class.java)
                intent.putExtra("domain", binding.loginAreaCountry.text.toString())
                intent.putExtra("isYke", isYke);
                // pwdInt is the request code, so the returned area names are handled in
                // onActivityResult.
                startActivityForResult(intent, pwdInt)
            }
            binding.loginAreaCountry -> {
                if (Utils.isFastClick()) return
                tipCount = 0
                var intent = Intent(this@LoginByPhoneActivity, CountryCodeActivity::class.java)
                // intType tells CountryCodeActivity which mode to open in, and the same constant
                // is the request code, so areaInt and codeInt results are handled apart.
                intent.putExtra(intType, areaInt)
                startActivityForResult(intent, areaInt)

            }
            binding.loginCode -> {
                if (Utils.isFastClick()) return
                tipCount = 0
                var intent = Intent(this@LoginByPhoneActivity, CountryCodeActivity::class.java)
                intent.putExtra(intType, codeInt)
                startActivityForResult(intent, codeInt)

            }

            binding.loginByCode -> { //发短信
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                if (Utils.isFastClick()) return

                // On the first SMS tap of an isYke launch, the privacy agreement is recorded, the
                // SDKs are initialised, a first-run flag is written and login methods are loaded
                // for the stored code. Clearing isYke makes this happen once.
                if (isYke) {
                    isYke = false;
                    MyPreferences.getInstance(this).setAgreePrivacyAgreement(true);
                    BaseApplication.getInstance().initSdk()
                    SharedPreferUtils.write_bool("isFirst", "isNewFirstUuid9", false)
                    LoginMethodPresenterImpl().getLoginMethod(
                        SharedPreferUtils.read(
                            Constants.LOGINFILENAME,
                            "logincode",
                            Constants.NC
                        )
                    )
                }
                // The loading dialog opened here is closed by the SMS observer when the result
                // arrives.
                if (codeValid()) {
                    loadingDialog?.show()
                    val phone = binding.etPhone.textWithoutSpace
                    val language = Constants.system_language
                    mViewModel.getPhoneSms(phone, language, false, acName)
                }
            }
            binding.loginGo -> {
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                // user is set from the typed phone before validation, so later handlers read the
                // number that was actually submitted.
                user = binding.etPhone.textWithoutSpace
                val pwd = binding.etVn.text.toString().trim()
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.MyToastCenter(
                        resources.getString(R.string.Err_USER_NULL)
                    )
                    return
                }
                if (!SystemLocale.isNetworkAvailable(this@LoginByPhoneActivity)) {
                    ToastUtils.MyToastCenter(
                        resources.getString(R.string.Err_NetConnect)
                    )
                } else {
                    loadingDialog?.show()
                    // Unless an area was picked by hand, the server is first asked for the
                    // account's domain, and onSuccDomainAreaData then decides whether to log in.
                    // After a manual pick the login is sent directly.
                    if (!Constants.isCountryClick) {
                        mViewModel.getUserDomainData(user)
                    } else {
                        initGoLogin()
                    }
                }
            }
            binding.loginWechat -> {
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                if (Utils.isFastClick()) return

                if (wechatTip == 1) {
                    return
                }
                // Sends a WeChat auth request for snsapi_userinfo with a fixed state string; the
                // reply arrives outside this activity.
                if (wxapi!!.isWXAppInstalled) {
                    ToastUtils.MyToastCenter(getString(R.string.third_code_startwechat))
                    thirdPartyType = "WeChat"
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "prilalix_wechat_sdk_callback"
                    wxapi!!.sendReq(req)
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.third_code_nowechat))
                }
            }

            binding.loginQq -> {
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                if (Utils.isFastClick()) return
                if (wechatTip == 1) {
                    return
                }

                LogUtil.i(TAG, " mTencent.login(this, all, loginListener);" + mTencent?.isQQInstalled(this))
                // QQ login starts only when the SDK reports QQ installed. Results come through
                // onActivityResult into loginListener.
                if (mTencent?.isQQInstalled(this) == true) {
                    ToastUtils.MyToastCenter(getString(R.string.third_code_startqq))
                    mTencent?.login(this, "all", loginListener)
                    LogUtil.i(TAG, " mTencent.login(this, all, loginListener);")
                } else {
                    ToastUtils.MyToastCenter(getString(R.string.third_code_noqq))
                }
                mTencent?.logout(this)

            }

            binding.loginFb -> {
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                loginFacebook()
            }

            binding.loginTiktok -> {
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                if (Utils.isFastClick()) return
                // Requests basic user info with a fixed state. If initTiktok has not run, the safe
                // call makes this tap do nothing.
                val request = Authorization.Request()
                request.scope = "user.info.basic"
                request.state = "nn"
                tiktokOpenApi?.authorize(request)
            }

            binding.loginPhoneHint -> {
                binding.etPhone.setText("")
            }

            binding.title -> {
                // The pre-increment counts this tap. Taps 1 to 5 do nothing and the 6th opens the
                // dialog. A 7th tap with no reset becomes 1 again, because the dialog callback is
                // what sets the counter back to 0.
                LogUtil.d(TAG, "tipCount==>${++tipCount}")
                if (tipCount > 6) {
                    tipCount = 1
                }
                if (tipCount == 6) {
                    val logincode = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "")
                    // The typed name builds the server settings: "ab" gives the domain
                    // "ab.cloudhost.example", nc "AB", and both area names "<app name>-AB". The
                    // stored dialing code is kept, with "86" as its default.
                    val changeDomainDialog = ChangeDomainDialog(
                        this@LoginByPhoneActivity,
                        logincode
                    ) { newDominName: String ->
                        val mSeverdomain = newDominName.lowercase(Locale.getDefault()) + ".cloudhost.example"
                        val mNc = newDominName.uppercase(Locale.getDefault())
                        val nameNow = getString(R.string.app_mn_name)
                        val mCnName = "$nameNow-$mNc"
                        val mEnName = "$nameNow-$mNc"

                        val mAc = SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", "86")
                        initLoginSeverDada(mSeverdomain, mNc, mCnName, mEnName, mAc)
                        tipCount = 0
                    }
                    changeDomainDialog.show()
                }
            }

            binding.registerCheck -> {
                // The checkbox view must carry a String tag, because the cast throws otherwise.
                // "on" switches to off and any other value switches to on.
                val tag = binding.registerCheck.getTag() as String
                if ("on" == tag) {
                    isCheck = false
                    binding.registerCheck.setTag("off")
                    binding.registerCheck.setImageResource(R.mipmap.login_btn_check)
                } else {
                    isCheck = true
                    binding.registerCheck.setTag("on")
                    binding.registerCheck.setImageResource(R.mipmap.login_btn_check_pre)
                }
            }
        }
    }

    /**
     * Receives area changes from DisplayDomainUtils while this screen is registered and mirrors
     * them into the area label, the server setup and the dialing code.
     */
    inner class BaseDomainChangeListener : DisplayDomainUtils.DomainChangeListener {

        /**
         * 域名变化时回调
         *
         * @param areasBean 当前域名国家码
         */
        override fun onDomainChanged(areasBean: AreasBean) {
            LogUtil.d("HJZ", "onDomainChanged" + Gson().toJson(areasBean))
            if ("zh_CN" == Constants.system_language) {
                binding.loginAreaCountry.setText(areasBean.cn_name)
            } else {
                binding.loginAreaCountry.setText(areasBean.en_name)
            }
            // Besides updating the label, every area change goes through initServer, which may set
            // the host or apply the new area.
            initServer(areasBean)

        }

        /**
         * 电话国家编码
         */
        override fun onAcAndNcChanged(ac: String, nc: String) {
            // The dialing code is shown with a plus. "+86" sets the phone field's content type to
            // 0, and any other code sets it to -1.
            acName = ac
            binding.loginCode.text = "+$acName"
            if (binding.loginCode.getText() == "+86") {
                binding.etPhone.setContentType(0)
            } else {
                binding.etPhone.setContentType(-1)
            }
        }
    }


    /**
     * If a domain is already stored, the cached host is set and only the label is refreshed.
     * Otherwise this is the first run, and the given area is applied through initLoginSeverDada.
     */
    private fun initServer(areasBean: AreasBean) {
        // The SIM country and device locale are read only for the log line below.
        val telephonyManager: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        countryID = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        country = Locale.getDefault().country

        val loginCounty: String = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "")
        LogUtil.d(TAG, "CountryID--->>> $countryID  ,countryLan--->>> $country , loginCounty => $loginCounty , areasBean==> ${Gson().toJson(areasBean)}")

        if ("" != SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "")) {
            ServerApi.setHost()
            if ("zh_CN" == Constants.system_language) {
                initCountryTip("logincnname")
            } else {
                initCountryTip("loginenname")
            }
            LogUtil.d(TAG, "取缓存:" + ServerApi.HOST)
        } else {
            LogUtil.d(TAG, "第一次")

            val mSeverdomain = areasBean.domain
            val mNc = areasBean.nc
            val mCnName = areasBean.cn_name
            val mEnName = areasBean.en_name
            val mAc = areasBean.ac
            initLoginSeverDada(mSeverdomain, mNc, mCnName, mEnName, mAc)
        }

    }
    /**
     * The label is overwritten only when a non-empty name is stored under the given key, so an
     * empty store keeps the current text.
     */
    private fun initCountryTip(nameKey: String) {
        val countryTip: String = SharedPreferUtils.read(Constants.LOGINFILENAME, nameKey, "")
        if ("" != countryTip) {
            binding.loginAreaCountry.text = countryTip
        }
    }

    /**
     * Parses the bundled json/code_json.json asset into a CountryCodeBean that holds the area
     * list.
     */
    private fun readJsonData(): CountryCodeBean? {//解析数据
        val json = getJson("json/code_json.json", this)
        val gson = Gson()
        val countryCodeBean = gson.fromJson(json, CountryCodeBean::class.java)
        return countryCodeBean
    }

    /**
     * Lines are appended without separators, so the result is one string with no line breaks. On
     * an IOException the stack trace is printed and whatever was read so far is returned, possibly
     * "".
     */
    fun getJson(fileName: String?, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = java.lang.StringBuilder()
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


    /**
     * Builds an AreasBean with code 2 and pushes it to DisplayDomainUtils, then recomputes
     * third-party visibility for the new domain. Last, it sets the socket mode from the stored
     * phone list, or fetches that list when it is not stored.
     */
    private fun initLoginSeverDada(sDomain: String, nc: String, cnName: String, enName: String, ac: String) {
        val areasBean = AreasBean()
        areasBean.nc = nc
        areasBean.ac = ac
        areasBean.domain = sDomain
        areasBean.code = 2
        areasBean.en_name = enName
        areasBean.cn_name = cnName

        DisplayDomainUtils.getInstance().domainChanged(areasBean)
        initThreeVisible()//第三方登录显示

        // With the flag stored, SetSocketMode(1) is called only when this device model is not in
        // Constants.miSpecies. Without it, the presenter requests the list.
        if (SharedPreferUtils.read_bool(Constants.Info_Login, "phoneSpecial")) {
            val phoneType = Constants.miSpecies.toList()
            if (!phoneType.contains(Build.MODEL)) {
                MNJni.SetSocketMode(1);
            }
        } else {
            phoneSpecialSocketPresenter = PhoneSpecialSocketPresenterImpl()
            phoneSpecialSocketPresenter!!.getSpecialPhone();
        }
    }

    //QQ
    var loginListener: IUiListener = object : BaseUiListener() {
        // Sets the third-party type to QQ before parsing, so the later account lookup and input
        // screen get the right type.
        override fun doComplete(values: JSONObject?) {
            ToastUtils.MyToastCenter(getString(R.string.third_code_succ))
            thirdPartyType = "QQ"
            initOpenidAndToken(values)
        }
    }

    /**
     * 初始化token,拿去请求后台换取User数据
     *
     * @param jsonObject 拿到的Json
     */
    fun initOpenidAndToken(jsonObject: JSONObject?) {
        // JSONObject.getString throws when a key is missing. The catch then swallows it, so no
        // request is sent and the loading dialog is not shown.
        try {
            val token = jsonObject?.getString("access_token")
            val expires = jsonObject?.getString("expires_in")
            val openId = jsonObject?.getString("openid")
            LogUtil.d(TAG, "doComplete initOpenidAndToken==>expires--》$expires,,,,openId===>$openId")
            // The token is applied to mTencent only when token, expiry and open id are all
            // non-empty. The request below is sent either way.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent?.setAccessToken(token, expires)
                mTencent?.openId = openId
            }
            SharedPreferUtils.writeApply(Constants.Info_Login, "qq_open_id", openId)
            Constants.code = token
            LogUtil.i(TAG, "----与云服务器交互")
            loadingDialog?.show()
            mViewModel.getThirdMNUserInfo("QQ", token)
        } catch (e: Exception) {
        }
    }

    /**
     * Spaces are removed before checking, so "138 0000 0000" is checked as "13800000000". Input
     * containing "@" is rejected as not a phone number. Empty input gets its own toast, and
     * anything else must pass verifyMobile.
     */
    private fun codeValid(): Boolean {
        val text = binding.etPhone.text
        val phone: String
        var isValid = true
        phone = text.toString().replace(" ", "").trim { it <= ' ' }

        if (!phone.contains("@")) {
            if (!TextUtils.isEmpty(phone)) {
                isValid = PatternVerify.verifyMobile(phone)
                if (!isValid) {
                    ToastUtils.MyToastCenter(
                        resources.getString(R.string.registe_nona)
                    )
                }
            } else {
                ToastUtils.MyToastCenter(
                    resources.getString(R.string.register_phoneempty)
                )
                isValid = false
            }
        } else {
            ToastUtils.MyToastCenter(resources.getString(R.string.registe_nona))
            isValid = false
        }
        return isValid
    }

    private fun closePro() {
        loadingDialog?.dismiss()
    }

    /**
     * In the ring branch, the device from the "device_info" extra gets its ability set loaded by
     * serial number. Success opens live play for that device, and failure opens the given class.
     */
    private fun goNextActivity(cls: Class<*>) {
        if (isFromRingActivity) {
            val device_info = intent.getSerializableExtra("device_info") as DevicesBean?
            val abilitySetManager = AbilitySetManager(this, object : AbilitySetListener {
                override fun onAbilitySetFinished(isNewProtocol: Boolean, devicesBean: DevicesBean) {
                    val intent = Intent(this@LoginByPhoneActivity, LivePlayActivity::class.java)
                    intent.putExtra("device_info", devicesBean)
                    intent.putExtra("FromRingActivity", "yes")
                    startActivity(intent)
                }

                override fun onAbilitySetFailed() {
                    val intent = Intent(this@LoginByPhoneActivity, cls)
                    startActivity(intent)
                }
            })
            abilitySetManager.abilitySetBySn(device_info!!.sn)
        } else {
            val intent = Intent(this@LoginByPhoneActivity, cls)
            startActivity(intent)
        }
    }

    /**
     * Every result goes to Facebook's callback manager first. Only results that carry data are
     * handled below, and each is matched by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                areaInt -> {
                    val cnName = data.getStringExtra("cns_name")
                    val enName = data.getStringExtra("ens_name")

                    LogUtil.d(TAG, "切换数据中心返回: cns_name==>${cnName},ens_name==>$enName")
                    if ("zh_CN" == Constants.system_language) {
                        binding.loginAreaCountry.text = cnName
                    } else {
                        binding.loginAreaCountry.text = enName
                    }
                    initThreeVisible()

                }
                pwdInt -> {
                    val cnName = data.getStringExtra("cns_name")
                    val enName = data.getStringExtra("ens_name")

                    LogUtil.d(TAG, "切换数据中心返回: cns_name==>${cnName},ens_name==>$enName")
                    if ("zh_CN" == Constants.system_language) {
                        binding.loginAreaCountry.text = cnName
                    } else {
                        binding.loginAreaCountry.text = enName
                    }

                }
                codeInt -> {
                    // The ac extra's first character is dropped, so "+44" becomes "44".
                    acName = data.getStringExtra("ac").toString()
                    acName = acName.substring(1, acName.length)
                    LogUtil.d(TAG, "切换数据中心返回: acName==>$acName")
                    binding.loginCode.text = "+$acName"
                    if (binding.loginCode.getText() == "+86") {
                        binding.etPhone.setContentType(0)
                    } else {
                        binding.etPhone.setContentType(-1)
                    }

                }

                // This request code's result is handed to the Tencent SDK with loginListener,
                // which ends in initOpenidAndToken.
                10102 -> {
                    Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
                }

                11101 -> {
                    Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
                }
            }
        }
    }


    /**
     * QQ and WeChat each show when their app id is non-empty and the app is installed. For the
     * three listed stored domains, Facebook and TikTok are hidden. For every other domain,
     * Facebook and TikTok follow the same id-and-installed rule, and QQ and WeChat are hidden.
     */
    private fun initThreeVisible() {
        val qqAppId: String = "YOUR_QQ_APP_ID"
        if (!TextUtils.isEmpty(qqAppId) && ThirdLoginManager.hadQQ()) {
            Tencent.setIsPermissionGranted(true)
            binding.loginQq.visibility = View.VISIBLE
            // The Tencent instance is built with the app's file provider authority. Clicks on the
            // QQ button use it.
            mTencent = Tencent.createInstance(qqAppId, applicationContext, "com.ralterio.camera.fileprovider")
            binding.loginQq.visibility = View.VISIBLE

        } else {
            binding.loginQq.visibility = View.GONE
        }

        val wATChatAppId: String = ""

        if (!TextUtils.isEmpty(wATChatAppId) && ThirdLoginManager.hadWechat()) {
            binding.loginWechat.visibility = View.VISIBLE
            // The WeChat API is created and registered with the same app id that decided the
            // button's visibility.
            wxapi = WXAPIFactory.createWXAPI(this, wATChatAppId, false);
            wxapi?.registerApp(wATChatAppId);
        } else {
            binding.loginWechat.visibility = View.GONE
        }

        // Reads the stored domain with Constants.SEVERDOMAIN as the default, so with nothing
        // stored the default domain decides.
        if (SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) == "cn.cloudhost.example" || SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) == "ts.cloudhost.example" || SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) == "ds.cloudhost.example") {
            binding.loginFb.visibility = View.GONE
            binding.loginTiktok.visibility = View.GONE
        } else {
            // 初始化Facebook
            val fbAppId: String = getString(R.string.facebook_app_id)
            if (!TextUtils.isEmpty(fbAppId) && ThirdLoginManager.hadFacebook()) {
                binding.loginFb.visibility = View.VISIBLE
                initFacebookSdk()
            } else {
                binding.loginFb.visibility = View.GONE
            }

            //初始化tiktok
            val tiktokAppId: String = getString(R.string.tiktok_app_id)
            if (!TextUtils.isEmpty(tiktokAppId) && ThirdLoginManager.hadTiktok()) {
                binding.loginTiktok.visibility = View.VISIBLE
                initTiktok()
            } else {
                binding.loginTiktok.visibility = View.GONE
            }
            binding.loginQq.visibility = View.GONE
            binding.loginWechat.visibility = View.GONE
        }

    }

    private fun initTiktok() {
        tiktokOpenApi = TikTokOpenApiFactory.create(this)
    }


    /**
     * Uses the native Facebook app when present, with fallback, and asks for email, public_profile
     * and user_friends. The result reaches the callback set up in initFacebookSdk through
     * onActivityResult.
     */
    private fun loginFacebook() {
        if (Utils.isFastClick()) return

        if (wechatTip == 1) {
            return
        }
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            .logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_friends"))
    }

    /**
     * The callback manager is created only once, but the callback is registered on every call, and
     * initThreeVisible calls this whenever Facebook is shown.
     */
    private fun initFacebookSdk() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create()
        }
        LoginManager.getInstance().registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Log.i(TAG, "registerCallback::onSuccess()")
                loginResult.accessToken.applicationId
                // The Facebook token becomes Constants.code and is sent as a FaceBook third-party
                // lookup with the loading dialog open.
                val token = loginResult.accessToken.token
                loadingDialog?.show()
                Constants.code = token
                LogUtil.i(TAG, "----与云服务器交互")
                thirdPartyType = "FaceBook"
                mViewModel.getThirdMNUserInfo("FaceBook", token)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                Log.i(TAG, "registerCallback::onError ==> ${error.message}")
                ToastUtils.MyToast(getString(com.ralterio.camera.R.string.facebook_login_authorization_failed))
            }
        })
    }

    /**
     * A null bean is ignored. Code 2000 stores the session like the SMS path but with remember
     * type 4, an empty refresh_id and an empty pwd0. Other codes close the loading dialog and show
     * a toast, except 5005, which opens ClientCheckActivity.
     */
    private fun onSuccLoginData(thirdLoginBean: ThirdLoginBean?) {
        if (thirdLoginBean != null) {
            when (thirdLoginBean.getCode()) {
                2000 -> {
                    loadingDialog?.dismiss()

                    val data = thirdLoginBean.getData()
                    val access_token = data.access_token
                    val idm_token = data.idm_token
                    val refresh_code = data.refresh_code
                    val user_id = data.user_id//设置数据

                    Constants.access_token = access_token
                    Constants.idm_token = idm_token
                    Constants.USER_ID = user_id
                    Constants.userid = user_id

                    // The name saved as user0 is the one chosen in onMNAccountByThirdResponse, not
                    // the phone field.
                    Constants.userName = user
                    Constants.LOGOUTTIME = data.logout_time
                    Thread {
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
                        )
                        // Logs the user id, domain and area code that were sent to the native
                        // login.
                        LogUtil.WriteLog("LoginByPhoneActivity", "", "........ 自动登陆成功  MNJni.Login:" + "${Constants.USER_ID + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)}")
                    }.start()
                    val userInfo = SharedPreferUtils.getEditor(Constants.Info_Login)
                    userInfo.putString("idm_token", idm_token)
                    userInfo.putString("access_token", access_token)
                    userInfo.putString("user_id", user_id)
                    userInfo.putString("USER_ID", user_id)

                    userInfo.putString("refresh_id", "")
                    userInfo.putString("refresh_code", refresh_code)
                    userInfo.putString("user0", user)
                    userInfo.putString("pwd0", "")
                    // commit writes at once, so HomeActivity starts with the new tokens already
                    // stored.
                    userInfo.commit()
                    LoginPageManager.setLoginRememberType(4)
                    HuaWeiPushClickManager.getInstance()
                        .notAotulogin()
                    startActivity(Intent(this@LoginByPhoneActivity, HomeActivity::class.java))
                    finish()
                }

                3003 -> {
                    closePro()
                    ToastUtils.MyToastCenter(getString(R.string.third_code_isbinded_qq))
                }

                5000 -> {
                    closePro()
                    ToastUtils.MyToastCenter(getString(R.string.enter_code))
                }

                5006 -> {
                    closePro()
                    ToastUtils.MyToastCenter(getString(R.string.tv_user_does_not_exist))
                }
                5005 -> {
                    closePro()
                    val intent = Intent(this@LoginByPhoneActivity, ClientCheckActivity::class.java)
                    // ClientCheckActivity gets user only while the phone field is non-empty, and
                    // "" otherwise.
                    val phone = binding.etPhone.text.toString().replace(" ", "").trim { it <= ' ' }
                    intent.putExtra("user0", if (TextUtils.isEmpty(phone)) "" else user)
                    startActivity(intent)
                }
                else -> {
                    loadingDialog?.dismiss()
                    ToastUtils.MyToastCenter("error" + thirdLoginBean.getCode());
                    LogUtil.d(TAG, "onSuccLoginData default code==>${thirdLoginBean.getCode()}")
                }
            }
        }
    }


    /**
     * A null result, a non-2000 code, an empty last domain, or a last domain equal to the stored
     * one all log in at once. Only a different last domain stops to show the country dialog.
     */
    fun onSuccDomainAreaData(domainAreaBean: DomainAreaBean?) {

        if (domainAreaBean == null) {
            initGoLogin()
            return
        }
        val lastDomainName: String? = domainAreaBean.last_domain_name
        if (domainAreaBean.code == 2000) {
            if (lastDomainName.isNullOrEmpty()) {
                LogUtil.d(TAG, "上次域名：" + "null")
                initGoLogin()

            } else {
                val mDamain = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN)
                LogUtil.d(TAG, "当前域名:$mDamain" + "上次域名：" + lastDomainName)
                // The stored domain defaults to Constants.SEVERDOMAIN, so with nothing stored the
                // server's domain is compared with that default.
                if (lastDomainName == mDamain) { //若当前域名跟服务器返回域名一致 继续登录
                    initGoLogin()
                } else {
                    closePro()
                    //弹出登录提示弹窗
                    val coutryTipDialog = CoutryTipDialog(this@LoginByPhoneActivity, 2, object : CoutryTipDialog.OnSuccCallback {
                        // Keeping the current domain reopens the loading dialog closed above and
                        // logs in without switching.
                        override fun onLoginDomainSucc() {
                            loadingDialog?.show()
                            initGoLogin()
                        }

                        // This rebuilds an AreasBean from the server's last domain and area and
                        // switches to it before logging in, so the request goes to the account's
                        // own data center. Without an area in the response the screen's area code
                        // is kept.
                        override fun onOldLoginDomainSate() {
                            loadingDialog?.show()
                            val bean = AreasBean()
                            bean.domain = lastDomainName
                            bean.ac = domainAreaBean.getArea()?.getAc() ?: acName
                            bean.cn_name = domainAreaBean.getArea()?.getCn_name()
                            bean.en_name = domainAreaBean.getArea()?.getEn_name()
                            bean.nc = domainAreaBean.getLast_area_code()
                            DisplayDomainUtils.getInstance().domainChanged(bean)
                            initGoLogin()
                        }

                        override fun onSucc(bean: AreasBean) {


                        }
                    })
                    coutryTipDialog.show()
                    coutryTipDialog.setBtnTxt()
                    // Without an area in the response, the dialog is shown without the two area
                    // names.
                    if (domainAreaBean.area != null) {
                        if ("zh_CN" == Constants.system_language) {
                            coutryTipDialog.setSeverDataLogin(domainAreaBean.getArea().getCn_name(), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)))
                        } else {
                            coutryTipDialog.setSeverDataLogin(domainAreaBean.getArea().getEn_name(), SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)))
                        }
                    }

                }
            }
        } else {
            initGoLogin()
        }

    }


    /**
     * The dialing code is the area-code label without its first character, so "+44" gives "44".
     * The second field's trimmed text is sent as the credential, together with platform "Android",
     * a fixed app version string, the OS release, brand and model joined by a space, the stored
     * area code and a device id.
     */
    private fun initGoLogin() {
        val phone: String = binding.etPhone.textWithoutSpace
        val pwd: String = binding.etVn.text.toString().trim { it <= ' ' }
        val ac: String = binding.loginCode.text.subSequence(1, binding.loginCode.text.length).toString()



        val systemVersion : String = "${Build.VERSION.RELEASE}"
        val brand : String = "${Build.BRAND + ' ' + Build.MODEL}"
        val nc : String = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
        val uuid : String = Utils.getUniqueDeviceID()

        mViewModel.loginRegister(
            phone,
            pwd,
            ac,
            "Android",
            "4.9.1",
            systemVersion,
            brand,
            nc,
            uuid
        )
    }

    /**
     * The message is only logged by the observer. The user always sees the generic net_err toast,
     * and the loading dialog is closed.
     */
    fun onErrorResponse(msg: String?) {
        try {
            closePro()
            ToastUtils.MyToastCenter(getString(R.string.net_err))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request codes 1, 2 and 9 must differ so onActivityResult can tell the area, password and
     * dialing-code results apart. intType is the extra key that tells CountryCodeActivity which
     * mode to open in.
     */
    companion object {
        private const val TAG = "LoginByPhoneActivity"
        private const val codeInt = 9
        private const val pwdInt = 2
        private const val areaInt = 1
        const val intType = "intype"

    }


    /**
     * onComplete casts the response to JSONObject, which throws if the SDK delivers another type,
     * and passes it to doComplete, which does nothing unless overridden as in loginListener.
     * Errors and cancels only show toasts and log.
     */
    open inner class BaseUiListener : DefaultUiListener() {
        override fun onComplete(response: Any) {
            LogUtil.i(TAG, "onComplete==>")
            doComplete(response as JSONObject)
        }

        protected open fun doComplete(values: JSONObject?) {}
        override fun onError(uiError: UiError) {
            ToastUtils.MyToastCenter("onCancel" + uiError.errorMessage)
            LogUtil.d(TAG, "onError==>${uiError.errorMessage},,,,${uiError.errorCode}")
        }

        override fun onCancel() {
            ToastUtils.MyToastCenter(getString(R.string.third_code_cancel))
            LogUtil.d(TAG, "onCancel==>")

        }

        override fun onWarning(warningCode: Int) {
            LogUtil.i(TAG, "onWarning==>")
        }
    }
}
