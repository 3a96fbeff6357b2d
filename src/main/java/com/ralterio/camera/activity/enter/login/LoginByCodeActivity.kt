/*
 * Runs a phone-number and SMS-code login screen: the user picks an area code and a data-center
 * area, asks for a code, then logs in. Taps go through onClick, which starts view-model requests;
 * the LiveData observers set up in registersObserve send each reply to onGetSms,
 * onSuccDomainAreaData, onGoHome or onErrorResponse. Unless Constants.isCountryClick is set, a
 * login tap first fetches the user's last domain, and a mismatch with the stored logincounty shows
 * a dialog before initGoLogin runs. A successful login fills Constants and the Info_Login
 * preferences, starts the native login on a worker thread and opens HomeActivity. The ac field and
 * the "+code" label are kept in step by the picker result, the domain listener and the hidden
 * domain dialog.
 */
package com.ralterio.camera.activity.enter.login

import MNSDK.MNJni

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.prilalix.views.ChangeDomainDialog
import com.prilalix.views.LoadingDialog
import com.ralterio.camera.AppConfig
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.CountryCodeActivity
import com.ralterio.camera.activity.enter.login.response.LoginRegisterResponse
import com.ralterio.camera.activity.enter.login.viewmodel.LoginBaseResponse
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.activity.h5.LoadTextH5Activity
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.bean.DomainAreaBean
import com.ralterio.camera.databinding.ActivityLoginByCodeBinding
import com.ralterio.camera.dialog.CoutryTipDialog
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.tools.DisplayDomainUtils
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
import com.ralterio.camera.utils.spannable.ClickLineSpanListener
import com.ralterio.camera.utils.spannable.SpannableStringUtils

import java.util.Locale

/**
 * The activity is its own click listener, so onClick tells the views apart by comparing the
 * clicked view with binding fields by identity.
 */
class LoginByCodeActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any other use, because it is lateinit and reading it earlier
     * throws.
     */
    lateinit var binding : ActivityLoginByCodeBinding
    companion object {
        /**
         * Extra key sent to CountryCodeActivity. Its value is the same number used as the request
         * code (areaInt or codeInt), and onActivityResult branches on that code.
         */
        const val intType = "intype"
        private const val TAG = "LoginByCodeActivity"
        /**
         * Serves as a request code in onActivityResult and also as the value passed to
         * LoginPageManager.setLoginRememberType after a successful login.
         */
        private const val pwdInt = 2
        private const val areaInt = 1
        /**
         * Request code for the area-code picker, whose result rewrites ac and the "+code" label.
         */
        private const val codeInt = 9
    }

    /**
     * Set in registersObserve, which onCreate calls last, so it is ready before any tap can reach
     * it.
     */
    private lateinit var mViewModel: LoginViewModel

    private var country: String? = null
    /**
     * Mirrors the agreement checkbox. Sending a code and logging in both stop with a toast while
     * it is false, and it starts out false.
     */
    private var isCheck = false
    private var isFromRingActivity = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Counts title taps made while the phone field holds "stage" or "Stage". Reaching 6 opens the
     * domain dialog and resets the count, and tapping either picker also resets it.
     */
    private var tipCount = 0

    private var countryID = "" 
    /**
     * Filled from the phone field on a login tap, with spaces removed, and passed to
     * getUserDomainData.
     */
    var user = "";  // 只是用户名或者手机号 不带@
    var cn_name = ""
    var en_name = ""
    /**
     * Area code without the plus sign, 86 by default. It is sent with the SMS request and serves
     * as the fallback area code in onOldLoginDomainSate.
     */
    var ac = "86"
    /**
     * Registered with DisplayDomainUtils in onCreate and unregistered in onDestroy, so it only
     * updates this screen while the activity is alive.
     */
    var mBaseDomainlistener=BaseDomainChangeListener()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
                binding=ActivityLoginByCodeBinding.inflate(layoutInflater)
        val view=binding.root
        setContentView(view)
        // Puts the activity on the app's activity stack, where goNextActivity and onGoHome close
        // other login screens by class name. onDestroy removes it again.
        BaseApplication.getInstance().mCropActivityStack.addActivity(this)
        StatusUtils.setFullScreenStatur(this)
        StatusUtils.setLightStatusBarIcon(this, true)
        StatusUtils.setPaddingSmart(this, binding.loginAreaCountry)
        StatusUtils.setPaddingSmart(this, binding.title)
        StatusUtils.setPaddingSmart(this, binding.back)

        loadingDialog = LoadingDialog(this)
        // Registered before any domain change can come from this screen's dialogs, so the label
        // and ac stay in step with it.
        DisplayDomainUtils.getInstance().registerListener(mBaseDomainlistener)
        initLanguage()
        initListener()
        registersObserve() // 注册livedata
    }

    private fun initLanguage() {
        // Later code compares this value with "zh_CN" to choose between Chinese and English area
        // names, and it is also saved to the Info_Login preferences.
        Constants.system_language = getString(R.string.app_language)
        SharedPreferUtils.write("Info_Login", "system_language", Constants.system_language)
    }

    private fun initListener() {
        // Content type 0 is used when the label reads "+86" and -1 otherwise. The same check runs
        // again wherever the area code changes, in onActivityResult and onAcAndNcChanged.
        if (binding.loginCode.text=="+86"){
            binding.etPhone.setContentType(0)
        }else{
            binding.etPhone.setContentType(-1)
        }
        binding.back.setOnClickListener(this)
        binding.loginByCode.setOnClickListener(this)
        binding.loginGo.setOnClickListener(this)
        binding.loginPhoneHint.setOnClickListener(this)
        binding.title.setOnClickListener(this)
        binding.loginCode.setOnClickListener(this)
        binding.loginAreaCountry.setOnClickListener(this)
        binding.registerCheck.setOnClickListener(this)

        // The clear-field hint is shown only while the phone field has focus and holds something
        // other than spaces.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (TextUtils.isEmpty(binding.etPhone.text.toString().replace(" ",""))) {
                    binding.loginPhoneHint.visibility = View.GONE
                } else {
                    binding.loginPhoneHint.visibility = View.VISIBLE
                }
            } else {
                binding.loginPhoneHint.visibility = View.GONE
            }
        }

        binding.etPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Spaces are removed before the check, so a field holding only spaces counts as
                // empty.
                if (binding.etPhone.text.toString().replace(" ","") == "") {
                    binding.loginPhoneHint.visibility = View.GONE
                } else {
                    binding.loginPhoneHint.visibility = View.VISIBLE
                }
                // Login is enabled only when both fields are non-empty. The code field's watcher
                // repeats this check, so an edit in either field updates the button; for example,
                // phone "138 0000" with an empty code leaves it disabled.
                if(binding.etPhone.text.toString().replace(" ","").length >0 &&  binding.etVn.text.toString().length >0){
                    binding.loginGo.setEnabled(true)
                    binding.loginGo.background = ContextCompat.getDrawable(this@LoginByCodeActivity, R.drawable.button_selector)
                }else{
                    binding.loginGo.setEnabled(false)
                    binding.loginGo.setBackgroundResource(R.mipmap.btn_cannot)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the phone also clears the code. That fires the code field's watcher,
                // which disables the login button.
                if (s.toString() == ""){
                    binding.loginPhoneHint.visibility = View.GONE
                    binding.etVn.setText("")
                }
            }
        })

        binding.etVn.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(binding.etPhone.text.toString().replace(" ","").length >0 &&  binding.etVn.text.toString().length >0){
                    binding.loginGo.setEnabled(true)
                    binding.loginGo.background = ContextCompat.getDrawable(this@LoginByCodeActivity, R.drawable.button_selector)
                }else{
                    binding.loginGo.setEnabled(false)
                    binding.loginGo.setBackgroundResource(R.mipmap.btn_cannot)
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })

        // The span is built with clickable parts, and LinkMovementMethod must be set, or taps on
        // those parts are not delivered to the listener.
        binding.tvUsePrivacyPolicy.text = getUsePrivacyPolicy()
        binding.tvUsePrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Formats the agreement sentence so that the user-agreement and privacy-policy substrings
     * become clickable spans. The listener gets the clicked substring's text, and
     * AppConfig.USER_H5_Privacy_And_Service decides which H5 activity shows the page.
     */
    fun getUsePrivacyPolicy(): SpannableString {
        val text = getString(R.string.tv_login_agree_policy)
        val user_agreement = getString(R.string.tv_user_agreement)
        val privacy_policy = getString(R.string.tv_privacy_policy)
        return SpannableStringUtils().formatSpannable(
            ClickLineSpan(ContextCompat.getColor(this, R.color.style_blue_2_color), false,
                object : ClickLineSpanListener {
                    override fun ClickLineSpan(widget: View, context: String) {
                        // Any span text other than the user-agreement string opens the privacy
                        // policy.
                        if (user_agreement == context) {
                            // 用户协议
                            if (AppConfig.USER_H5_Privacy_And_Service){
                                ShopH5Activity.gotoTermsOfService(this@LoginByCodeActivity)
                            }else{
                                LoadTextH5Activity.gotoTermsOfService(this@LoginByCodeActivity)
                            }

                        } else {
                            // 隐私协议
                            if (AppConfig.USER_H5_Privacy_And_Service){
                                ShopH5Activity.gotoPrivacyPolicy(this@LoginByCodeActivity)
                            }else{
                                LoadTextH5Activity.gotoPrivacyPolicy(this@LoginByCodeActivity)
                            }

                        }
                    }
                })
            , text, user_agreement, privacy_policy
        ).build()
    }

    private fun registersObserve() {

        // Scoped to this activity through ViewModelProvider(this), so all four LiveData streams
        // below belong to the same view model.
        mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        mViewModel.getLoginSmsLiveData().observe(this) {
            LogUtil.d(TAG, "LoginRepository loginSmsLiveData===>${it?.msg},${it?.code}")
            // Dismisses the loading dialog shown by the send-code tap before the reply is handled.
            closePro()
            onGetSms(it)
        }

        mViewModel.getLoginRegisterLiveData().observe(this) {
            LogUtil.d(TAG, "LoginRepository loginRegisterLiveData===>${it?.msg},${it?.code}")
            // The loading dialog is dismissed inside onGoHome's branches, because the success
            // branch must store data first.
            onGoHome(it)
        }

        mViewModel.getUserDomainedLiveData().observe(this) {
            LogUtil.d(TAG, "LoginRepository userDomainedLiveData===>${it?.msg},${it?.code}")
            onSuccDomainAreaData(it)
        }

        mViewModel.getLoginErrorLiveData().observe(this) {
            LogUtil.d(TAG, "LoginRepository loginErrorLiveData===>${it}")
            // Any failing request ends here with a generic network-error toast.
            onErrorResponse(it)
        }
    }

    /**
     * 获取验证码
     */
    private fun onGetSms(smsBeans: LoginBaseResponse?) {
        // Only code 2000 locks the send button and starts the 60-second countdown. Any other code,
        // or a null response, leaves the button enabled and shows the SMS error.
        when(smsBeans?.code) {
            2000 -> {
                binding.loginByCode.isEnabled = false
                // countDownTimer is declared at the end of the class but is set during
                // construction, so it exists before any reply arrives.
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
     * 登录
     */
    private fun onGoHome(registerResult: LoginRegisterResponse?) {
        // 5002 means a wrong code and 2000 means success. Other replies show msg and code joined
        // as one string; for example, msg "x" with code 5001 shows "x5001".
        when(registerResult?.code) {
            5002 -> {
                closePro()
                ToastUtils.MyToastCenter(getString(R.string.login_error_code))
            }
            2000 -> {
                val idm_token = registerResult?.idm_token
                val refresh_id = registerResult?.refresh_id
                val refresh_code = registerResult?.refresh_code
                val access_token = registerResult?.access_token
                val user_id = registerResult?.user_id
                // Constants must be filled before the thread below starts, because MNJni.Login is
                // passed Constants.USER_ID and Constants.idm_token.
                Constants.access_token = access_token
                Constants.idm_token = idm_token
                Constants.USER_ID = user_id
                Constants.userid = user_id
                Constants.LOGOUTTIME = registerResult?.logout_time!!
                Constants.userName = binding.etPhone.text.toString().replace(" ","").trim()

                // The native login runs on a new thread, off the main thread. Its domain and area
                // come from the logincounty and logincode preferences, falling back to
                // Constants.SEVERDOMAIN and Constants.NC.
                Thread(Runnable {
                    MNJni.Login(
                        Constants.USER_ID,
                        Constants.idm_token,
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
                    )
                }).start()

                // Saves the tokens and ids under fixed keys, plus the user name under "user0" and
                // under a key equal to the phone number itself. commit writes synchronously before
                // the screen changes.
                val editor = SharedPreferUtils.getEditor("Info_Login")
                editor.putString("idm_token", idm_token)
                editor.putString("access_token", access_token)
                editor.putString("user_id", user_id)
                editor.putString("USER_ID", user_id)
                editor.putString("refresh_id", refresh_id)
                editor.putString("refresh_code", refresh_code)
                editor.putString("user0", Constants.userName)
                editor.putString(binding.etPhone.text.toString().replace(" ","").trim(), Constants.userName)
                editor.commit()
                closePro()
                // Records the login type as pwdInt (2) through LoginPageManager.
                LoginPageManager.setLoginRememberType(pwdInt)
                HuaWeiPushClickManager.getInstance().notAotulogin();
                // Opens the home screen, closes the overseas and password login screens through
                // the activity stack, then finishes this one.
                goNextActivity(HomeActivity::class.java)
                BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginByOverSeaActivity::class.java.name)
                finish()
            }
            else -> {
                closePro()
                ToastUtils.MyToastCenter(registerResult?.msg + registerResult?.code)
            }
        }

    }

    /**
     * 判断上次域名
     */
    fun onSuccDomainAreaData(domainAreaBean: DomainAreaBean?) {
        // A null response, a code other than 2000, an empty last_domain_name, or a last domain
        // equal to the stored logincounty all go straight to initGoLogin. Only a differing last
        // domain shows the dialog.
        if (domainAreaBean != null) {
            when(domainAreaBean.code) {
                2000 -> {
                    val last_domain = domainAreaBean.last_domain_name
                    if (last_domain.isNullOrEmpty()) {
                        LogUtil.d(
                            TAG,
                            "上次域名：null"
                        )
                        initGoLogin()

                    }else{
                        val logincounty=SharedPreferUtils.read(
                            Constants.LOGINFILENAME,
                            "logincounty",
                            Constants.SEVERDOMAIN
                        )
                        LogUtil.d(
                            TAG,
                            "当前域名:$logincounty" +"上次域名："+last_domain
                        )
                        if (last_domain==logincounty){
                            initGoLogin()
                        }else{
                            // The loading dialog is hidden while the choice dialog is up. The
                            // callbacks that go on to log in show it again.
                            closePro()
                            val dialog = CoutryTipDialog(
                                this,
                                2,
                                object : CoutryTipDialog.OnSuccCallback{
                                    // Does nothing, so picking a country inside the dialog sends
                                    // no login request.
                                    override fun onSucc(bean: CountryCodeBean.AreasBean) {
                                        // 弹框中，直接点击切换国家列表
                                    }

                                    // Keeps the current domain and logs in with it.
                                    override fun onLoginDomainSucc() {
                                        // 展示当前登录域名
                                        loadingDialog?.show()
                                        initGoLogin()
                                    }

                                    // Switches to the last used domain and area before logging in,
                                    // so the request uses that domain's area code. Without an area
                                    // in the response the screen's area code is kept.
                                    override fun onOldLoginDomainSate() {
                                        // 展示上次使用的登录域名
                                        loadingDialog?.show()

                                        val areasBean = CountryCodeBean.AreasBean()
                                        areasBean.domain =domainAreaBean.last_domain_name
                                        areasBean.ac =domainAreaBean.area?.ac ?: ac
                                        areasBean.cn_name =domainAreaBean.area?.cn_name
                                        areasBean.en_name =domainAreaBean.area?.en_name
                                        areasBean.nc =domainAreaBean.last_area_code
                                        DisplayDomainUtils.getInstance().domainChanged(areasBean)
                                        initGoLogin()
                                    }

                                })
                            dialog.show()//展示弹框
                            dialog.setBtnTxt()
                            // When the response has an area, the dialog shows the server's area
                            // name next to the locally stored one, in Chinese or English by
                            // system_language; coun_china is used when no name is stored. Without
                            // an area, those texts are not set.
                            if (domainAreaBean.area != null) {
                                if ("zh_CN" == Constants.system_language) {
                                    dialog.setSeverDataLogin(
                                        domainAreaBean.area.cn_name,
                                        SharedPreferUtils.read(
                                            Constants.LOGINFILENAME,
                                            "logincnname",
                                            getString(R.string.coun_china)
                                        )
                                    )
                            

                                }else{
                                    dialog.setSeverDataLogin(   domainAreaBean.area.en_name,
                                        SharedPreferUtils.read(
                                            Constants.LOGINFILENAME,
                                            "loginenname",
                                            getString(R.string.coun_china)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                else ->{
                    initGoLogin()
                }
            }
        }else{
            initGoLogin()
        }
    }

    /**
     * 验证码登录
     */
    private fun initGoLogin() {
        // Reads all login inputs at call time. nc drops the first character of the label, so "+86"
        // becomes "86", and region is the stored logincode, with Constants.NC as the fallback.
        val phone = binding.etPhone.text.toString().replace(" ","").trim()
        val code = binding.etVn.text.toString().trim()
        val srtcode = binding.loginCode.text//areacode
        val nc = srtcode.subSequence(1, binding.loginCode.text.length)
        // The OS release string and a model string such as the brand joined with the model by a
        // space are sent with the login request.
        val system_Version = android.os.Build.VERSION.RELEASE //获取当前系统版本
        val phone_model = android.os.Build.BRAND + " " + android.os.Build.MODEL
        val region= SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
        val deviceID=Utils.getUniqueDeviceID()
        mViewModel.loginRegister(
            phone, code, nc.toString(), "Android", "4.9.1", system_Version, phone_model,region, deviceID
        )

    }

    fun onErrorResponse(msg: String?) {
        // Dismissing the dialog and showing the toast are wrapped together, so an exception from
        // either is printed instead of thrown.
        try {
            closePro()
            ToastUtils.MyToastCenter(getString(R.string.net_err))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Besides starting the next activity, this closes LoginByPwdActivity through the activity
     * stack.
     */
    private fun goNextActivity(c: Class<*>) {
        startActivity(Intent(this, c))
        BaseApplication.getInstance().mCropActivityStack.isNeedFinishActivity(LoginByPwdActivity::class.java.name)
    }

    private fun closePro() {
        if (loadingDialog!=null)
            loadingDialog!!.dismiss()
    }

    override fun onClick(v: View) {
        // Taps for which Utils.isFastClick() returns true are dropped before any branch runs.
        if (Utils.isFastClick()) return
        when {
            v === binding.back -> {
                finish()
            }
            v === binding.loginByCode -> {
                //发送验证码
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                // A code is sent only when codeValid passes. The request carries the phone with
                // spaces removed, Constants.system_language and ac, and the reply goes to
                // onGetSms.
                if (codeValid()) {
                    loadingDialog?.show()
                    val phone = binding.etPhone.text.toString().replace(" ","").trim()
                    val lan=Constants.system_language
                    mViewModel.getPhoneSms(phone,lan,false,ac)

                }
            }
            v === binding.loginGo -> {
                //判断当前域名和上次登录邮箱域名是否相同；
                if (!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree))
                    return
                }
                    // Both fields are re-read here, so the values sent are what is on screen at
                    // tap time, not what the watchers last saw.
                    user = binding.etPhone.text.toString().replace(" ","").trim();
                    val psw = binding.etVn.text.toString().trim()
                    if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(psw)) {
                        // With no network, the loading dialog is never shown and no request is
                        // made.
                        if (!SystemLocale.isNetworkAvailable(this)){
                            ToastUtils.MyToastCenter(resources.getString(R.string.Err_NetConnect))
                            return;
                        }
                        loadingDialog?.show()
                        // When isCountryClick is false, the server is asked for the user's last
                        // domain and onSuccDomainAreaData decides what happens next. When it is
                        // true, login starts at once.
                        if (!Constants.isCountryClick){
                            mViewModel.getUserDomainData(user)
                        }else{
                            initGoLogin()
                        }
                    } else {
                        ToastUtils.MyToastCenter(resources.getString(R.string.Err_USER_NULL))
                    }

            }
            v === binding.loginPhoneHint -> {
                binding.etPhone.setText("")
            }
            v === binding.title -> {
                // 6连击 切换数据中心地址
                val agent = binding.etPhone.text.toString().replace(" ", "")
                // The trim removes spaces and control characters, and only "stage" or "Stage"
                // counts. tipCount is checked on every title tap, so six matching taps in a row
                // open the dialog.
                if ("stage" == agent.trim { it <= ' ' } || "Stage" == agent.trim { it <= ' ' }) {

                    tipCount++
                }

                if (tipCount == 6) {
                    val logincode = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "")
                    // The entered name is lowercased to form the host prefix and uppercased to
                    // form the area code and display name. For example, "ab" gives area code "AB",
                    // the name app_mn_name + "-AB", and ac "86".
                    val changeDomainDialog = ChangeDomainDialog(this, logincode) { text ->
                        val lowerName = text.lowercase(Locale.getDefault())
                        val finaDomain = "$lowerName.camera-cloud.example"
                        val upperName = text.uppercase(Locale.getDefault())
                        val name = getString(R.string.app_mn_name) + "-" + upperName
                        initLoginSeverDada(finaDomain, upperName, name, name, "86")
                    }
                    changeDomainDialog.show()
                    tipCount = 0
                }
            }
            v === binding.loginAreaCountry -> {
                tipCount = 0
                val intent = Intent(this@LoginByCodeActivity, CountryCodeActivity::class.java)
                intent.putExtra(intType, areaInt)
                // The picker's reply comes back to onActivityResult under request code areaInt.
                startActivityForResult(intent, areaInt)
            }
            v === binding.loginCode -> {
                tipCount = 0
                val intent = Intent(this@LoginByCodeActivity, CountryCodeActivity::class.java)
                intent.putExtra(intType, codeInt)
                startActivityForResult(intent, codeInt)
            }
            v === binding.registerCheck -> {
                // The checkbox state is kept in the view tag: "on" turns off, and any other string
                // turns on. isCheck and the icon are updated to match.
                val tag = binding.registerCheck.tag as String
                if ("on" == tag) {
                    this.isCheck = false
                    binding.registerCheck.tag = "off"
                    binding.registerCheck.setImageResource(R.mipmap.login_btn_check)
                } else {
                    this.isCheck = true
                    binding.registerCheck.tag = "on"
                    binding.registerCheck.setImageResource(R.mipmap.login_btn_check_pre)
                }
            }

        }
    }

    /**
     * 数据中心切换后
     */
    private fun initLoginSeverDada(
        severDomain: String,
        cn: String,
        cnName: String,
        enName: String,
        ac: String
    ) {
        // Builds an area from the given values and broadcasts it through
        // DisplayDomainUtils.domainChanged. It also writes the label and ac directly, with ac
        // changed only when the new value is non-empty.
        val areasBean = CountryCodeBean.AreasBean()
        areasBean.domain = severDomain
        areasBean.ac = ac
        areasBean.cn_name = cnName
        areasBean.en_name = enName
        areasBean.nc = cn
        DisplayDomainUtils.getInstance().domainChanged(areasBean)
        // 界面显示
        if ("zh_CN" == Constants.system_language) {
            binding.loginAreaCountry.text = cnName
        } else {
            binding.loginAreaCountry.text = enName
        }
        if (!TextUtils.isEmpty(ac)) {
            binding.loginCode.text = "+$ac"
            this.ac = ac
        }
        LogUtil.i(
            TAG,
            "  第一次ServerApi.setHost():" + ServerApi.HOST
        )
    }

    private fun codeValid(): Boolean {
        val phone = binding.etPhone.text.toString().replace(" ","").trim()
        // A value containing "@" is turned down with the same message as a malformed number,
        // because only phone numbers can receive codes.
        if (phone.contains("@")) {
            ToastUtils.MyToastCenter(resources.getString(R.string.registe_nona))
            return false
        }

        if (!TextUtils.isEmpty(phone)) {
            // Non-empty values must pass PatternVerify.verifyMobile; an empty value gets its own
            // message. Only a passing number returns true.
            if (PatternVerify.verifyMobile(phone.trim { it <= ' ' })) {
                return true
            } else {
                ToastUtils.MyToastCenter(resources.getString(R.string.registe_nona))
            }
        } else {
            ToastUtils.MyToastCenter(resources.getString(R.string.register_phoneempty))
        }
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored. areaInt and pwdInt only update the area label, in
        // Chinese or English.
        data?.let { result ->
            when(requestCode){
                areaInt ->{
                    val cnsName = result.getStringExtra("cns_name")
                    val ensName = result.getStringExtra("ens_name")
                    LogUtil.d(TAG, "切换数据中心返回: cns_name==>$cnsName,ens_name==>$ensName")

                    if ("zh_CN" == Constants.system_language) {
                        // 界面显示
                        binding.loginAreaCountry.text = cnsName
                    } else {
                        binding.loginAreaCountry.text = ensName
                    }
                }
                pwdInt -> {
                    val cnsName = result.getStringExtra("cns_name")
                    val ensName = result.getStringExtra("ens_name")
                    LogUtil.d(TAG, "切换数据中心返回: cns_name==>$cnsName,ens_name==>$ensName")
                    if ("zh_CN" == Constants.system_language) {
                        binding.loginAreaCountry.text = cnsName
                    } else {
                        binding.loginAreaCountry.text = ensName
                    }
                }
                codeInt -> {
                    // The picker returns the code with a leading character, so "+44" becomes ac
                    // "44" and the label "+44". The phone field then uses content type -1 because
                    // the label is not "+86".
                    ac = result.getStringExtra("ac").toString()
                    ac = ac.substring(1, ac.length)
                    LogUtil.d(TAG, "切换数据中心返回: acName==>$ac")
                    binding.loginCode.text = "+$ac"
                    if (binding.loginCode.text=="+86"){
                        binding.etPhone.setContentType(0)
                    }else{
                        binding.etPhone.setContentType(-1)

                    }
                }
            }

        }
        
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onCreate and stops the resend countdown. isCountryClick
        // is reset so the next login screen queries the user's domain again.
        loadingDialog?.dismissDestroy()
        countDownTimer.cancel()
        Constants.isCountryClick=false
        DisplayDomainUtils.getInstance().unregisterListener(mBaseDomainlistener)
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this)

    }

    

    /**
     * An inner class, so it can write to binding and ac when DisplayDomainUtils reports a change.
     */
    inner class BaseDomainChangeListener : DisplayDomainUtils.DomainChangeListener {
        override fun onDomainChanged(areasBean: CountryCodeBean.AreasBean) {
            if ("zh_CN" == Constants.system_language) {
                // 界面显示
                binding.loginAreaCountry.text = areasBean.cn_name
            } else {
                // 国际版
                binding.loginAreaCountry.text = areasBean.en_name
            }
        }

        /**
         * Updates ac and the label together; nc is not used here.
         */
        override fun onAcAndNcChanged(lcoal_ac: String, nc: String) {
            ac = lcoal_ac
            binding.loginCode.text = "+$lcoal_ac"
            if (binding.loginCode.text=="+86"){
                binding.etPhone.setContentType(0)
            }else{
                binding.etPhone.setContentType(-1)

            }
        }
    }




    /**
     * Counts down 60000 ms in 1000 ms steps. The label shows whole seconds using integer division,
     * so 59400 ms shows "59s".
     */
    private val countDownTimer: CountDownTimerUtils = object : CountDownTimerUtils(60*1000,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Once the activity is finishing, the label is no longer written and the timer cancels
            // itself.
            if(!this@LoginByCodeActivity.isFinishing) {
                binding.loginByCode.text = (millisUntilFinished / 1000).toString() + "s"
            }
            if(this@LoginByCodeActivity.isFinishing){
                cancel()
            }

        }

        // Enables the send button again and restores its text, so another code can be requested.
        override fun onFinish() {
            binding.loginByCode.isEnabled = true
            binding.loginByCode.text = resources.getString(R.string.rister_getcall)
        }
    }
}
