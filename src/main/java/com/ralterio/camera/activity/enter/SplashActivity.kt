/*
 * Runs the app's launch screen. It waits for the privacy agreement, fetches startup content, then
 * signs the saved account in and moves on to HomeActivity on success, or to the login page from
 * LoginPageManager otherwise. Control passes through asynchronous callbacks: ContentRegistory
 * answers into onContentSuccess, the login-method presenter into goAppMethod, DomainHelper and
 * DomainAreaHelper into the domain callbacks, and the login presenter and
 * LoginPhoneAutoRefreshHelper into the login callbacks. When a saved startup ad is shown, sign-in
 * runs behind the ad countdown and its outcome is parked in isPreLoginSucc until isPreLoginOk
 * reads it after the ad ends or is skipped. MyHandler carries a content retry and two ten-second
 * timeouts; isLogin is cleared on the first navigation, after which goLogin and the timeouts do
 * nothing.
 */
package com.ralterio.camera.activity.enter

import MNSDK.MNJni

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.content.Intent

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.prilalix.okhttp.OkHttpUtils
import com.prilalix.views.PrivacyPolicyDlg
import com.tencent.mmkv.MMKV
import com.ralterio.camera.AppConfig
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.DevApi
import com.ralterio.camera.HomeActivity
import com.ralterio.camera.R
import com.ralterio.camera.ServerApi
import com.ralterio.camera.activity.enter.login.response.ContentResponse
import com.ralterio.camera.activity.enter.mvp.LoginPresenter
import com.ralterio.camera.activity.enter.mvp.LoginPresenterImpl
import com.ralterio.camera.activity.enter.mvp.LoginView
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenter
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenterImpl
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodView
import com.ralterio.camera.activity.enter.mvp.phonespecial.PhoneSpecialSocketPresenter
import com.ralterio.camera.activity.enter.mvp.phonespecial.PhoneSpecialSocketPresenterImpl
import com.ralterio.camera.activity.enter.mvp.policy.ContentRegistory
import com.ralterio.camera.activity.enter.utils.LoginPageManager
import com.ralterio.camera.activity.h5.LoadTextH5Activity
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.activity.homepage.AdWebActivity
import com.ralterio.camera.base.AppStatusManager
import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.bean.AutoRefreshBean
import com.ralterio.camera.bean.CountryCodeBean
import com.ralterio.camera.bean.DomainAreaBean
import com.ralterio.camera.bean.DomainBean
import com.ralterio.camera.bean.LoginBeanInfo
import com.ralterio.camera.bean.PushInfoBean
import com.ralterio.camera.bean.SplashGuideBean
import com.ralterio.camera.dialog.CoutryTipDialog
import com.ralterio.camera.presenter.DomainAreaHelper
import com.ralterio.camera.presenter.DomainHelper
import com.ralterio.camera.presenter.LoadAdHelper
import com.ralterio.camera.presenter.LoginPhoneAutoRefreshHelper
import com.ralterio.camera.presenter.viewinface.AutoRefreshToLoginView
import com.ralterio.camera.presenter.viewinface.DomainAreaView
import com.ralterio.camera.presenter.viewinface.DomainView
import com.ralterio.camera.push.HuaWeiPushClickManager
import com.ralterio.camera.push.MyPreferences
import com.ralterio.camera.push.UMengPushHelper
import com.ralterio.camera.tools.AppOpenAcManager
import com.ralterio.camera.tools.DisplayDomainUtils
import com.ralterio.camera.tools.SystemHelper
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.CountDownTimerUtils
import com.ralterio.camera.utils.DeviceBrandUtil
import com.ralterio.camera.utils.GlideUtil
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.SharedPreferUtils
import com.ralterio.camera.utils.Utils
import com.ralterio.camera.yke.MainYkeActivity
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONObject

/**
 * Implements the view and callback interfaces of the helpers and presenters it creates with this
 * as their view, so their answers arrive in the overrides below on this activity.
 */
class SplashActivity : UmengNotifyClickActivity(), DomainView, DomainAreaView,
    AutoRefreshToLoginView, LoginView, ContentRegistory.CallBack, LoginMethodView {
    /**
     * Created with the activity, so it is bound to the looper of the thread building it; nullable
     * only so onDestroy can drop it after clearing its messages.
     */
    private var myHandler: MyHandler? = MyHandler(this)
    /** The messages onPause removed, for onResume to post again. */
    private var pausedMessages: List<Int> = emptyList()
    /**
     * Push payload handed to HomeActivity in goNextTip; filled after the privacy policy is
     * accepted, by onMessage, or from the launch intent's push_info extra, which replaces it when
     * present.
     */
    var push_info: PushInfoBean? = null

    @JvmField
    @BindView(R.id.sp_logo)
    var spLogo: ImageView? = null

    @JvmField
    @BindView(R.id.sp_guide)
    var spGuide: ImageView? = null

    @JvmField
    @BindView(R.id.sg_guide_btn)
    var sgGuideBtn: Button? = null

    @JvmField
    @BindView(R.id.activity_splash)
    var activitySplash: RelativeLayout? = null
    private var domainHelper: DomainHelper? = null
    private var domainAreaHelper: DomainAreaHelper? = null
    private var loginPresenter: LoginPresenter? = null
    private var resource_href: String? = null //广告的点击链接
    private var fristRun: String? = ""
    private var firstTime = 0L
    private var loginPhoneAutoRefreshHelper: LoginPhoneAutoRefreshHelper? = null
    /**
     * Ad display length, read in seconds from the advert and turned into milliseconds in
     * initcacheAd before the countdown uses it.
     */
    private var resource_time = 0
    private var content: String? = null
    private var href_type = 0
    private var coutryTipDialog: CoutryTipDialog? = null
    private var phoneSpecialSocketPresenter: PhoneSpecialSocketPresenter? = null
    /**
     * True once a saved ad is on screen; the login callbacks then park their outcome in
     * isPreLoginSucc instead of navigating straight away.
     */
    private var isPrePerLoad = false
    /**
     * Set when the countdown ends, the skip button is pressed or the user returns from an opened
     * ad; from then on a finished sign-in navigates at once.
     */
    private var isSkipAd = false
    /**
     * Set when the ad is opened or skipped; the countdown stops at its next tick and onResume
     * treats coming back as a skip.
     */
    private var isGoGuide = false
    private val TAG = SplashActivity::class.java.simpleName
    private var contentRegistory: ContentRegistory? = null
    private var loginMethodPresenter: LoginMethodPresenter? = null
    /**
     * Taken from the FromRingActivity extra in goAppMethod and passed on to both HomeActivity and
     * the login page.
     */
    private var isFromRingActivity = false
    /**
     * Domain lookup answer held while the ad is still showing, so isPreLoginOk can open the domain
     * dialog with it later.
     */
    private var mDomainAreaBean: DomainAreaBean? = null
    /**
     * Set whenever the domain dialog is shown; goHomeActivity then skips its elapsed-time check.
     */
    private var isClickCountryDLGTip = false
    /**
     * Saved account name, loaded with pwd in hadAppPermissions; an empty string means nothing is
     * remembered.
     */
    private var user: String? = null
    private var pwd: String? = null
    /**
     * True until the screen first leaves for the login page or HomeActivity; goLogin and both
     * handler timeouts act only while it is true, so a late failure or timeout cannot redirect the
     * user after they have moved on.
     */
    private var isLogin = true
    /**
     * Parked result of the sign-in run behind the ad: -1 still running, 0 failed, timed out or
     * nothing remembered, 1 signed in, 2 domains differ and the dialog is pending, 3 wrong
     * credentials (code 5000), 13 auto-refresh code 5001, 10 any other auto-refresh failure.
     */
    private var isPreLoginSucc = -1
    /**
     * Country code used to choose the login page and the login method; replaced from the stored
     * logincode in initData.
     */
    private var nc: String? = "CN"
    private var isWanton = false

    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    /**
     * Ten seconds in milliseconds: the delay of both timeout messages and the threshold
     * goHomeActivity measures against firstTime.
     */
    private val timeOut = 10 * 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStatusManager.getInstance().setAppStatus(2)
        // A launcher start into a task that already holds screens finishes here, and the
        // isFinishing check below stops setup before any layout is inflated.
        avoidLauncherAgain()
        if (isFinishing) return
        setContentView(R.layout.activity_splash)
        ButterKnife.bind(this)
        // Registered in the app-wide activity stack; onDestroy removes it again.
        BaseApplication.getInstance().mCropActivityStack.addActivity(this)

        //从通知栏点击进入且HomeActivity已存在时，只把APP置顶
        if (HomeActivity.getInstance() != null && UMengPushHelper.isUMenPush) {
            val size = BaseApplication.getInstance().mCropActivityStack.activityList.size
            Log.i(TAG, "SplashActivity  启动页来了 HomeActivity.getInstance() != null  size ==> $size")

            // When the app sits in the background, SystemHelper brings the existing task forward;
            // either way this path returns before the agreement and login flow, so no second
            // sign-in starts.
            if (!SystemHelper.isRunningForeground(this)) { //APP在后台
                LogUtil.i(TAG, "SplashActivity  APP 在后台，将APP置顶")
                SystemHelper.setTopApp(this)
            }
            return
        }

        handleAgreement()
    }

    /**
     * Runs initData at once when the agreement was accepted before; otherwise shows
     * PrivacyPolicyDlg, whose two link callbacks open the policy or terms page in the H5 screen
     * chosen by AppConfig.USER_H5_Privacy_And_Service, and only the OK callback continues the
     * startup.
     */
    private fun handleAgreement() {
        if (hasAgreedAgreement()) {
            initData()
        } else {
            val dialog = PrivacyPolicyDlg(this@SplashActivity)
            dialog.setOnPrivacyPolicyLinstener(object : PrivacyPolicyDlg.OnPrivacyPolicyLinstener {
                override fun onGotoPrivacyPolicy() {
                    if (AppConfig.USER_H5_Privacy_And_Service) {
                        ShopH5Activity.gotoPrivacyPolicy(this@SplashActivity)
                    } else {
                        LoadTextH5Activity.gotoPrivacyPolicy(this@SplashActivity)
                    }
                }

                override fun onGotoUserAgreement() {
                    if (AppConfig.USER_H5_Privacy_And_Service) {
                        ShopH5Activity.gotoTermsOfService(this@SplashActivity)
                    } else {
                        LoadTextH5Activity.gotoTermsOfService(this@SplashActivity)
                    }
                }

                override fun onPrivacyPolicyCancel() {
                    // Declining leaves the flow for MainYkeActivity; isFastClick drops repeated
                    // taps so that activity is started once.
                    if (Utils.isFastClick())
                        return
                    val intent = Intent(this@SplashActivity, MainYkeActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onPrivacyPolicyOk() {
                    // The agreement is saved before initSdk runs, so the next launch takes the
                    // initData branch directly.
                    MyPreferences.getInstance(this@SplashActivity).setAgreePrivacyAgreement(true)
                    BaseApplication.getInstance().initSdk()
                    // Push info is gathered only after the SDKs start and reaches HomeActivity
                    // through push_info in goNextTip.
                    push_info =
                        ActivityBackgroundFCMandUMengManager.getAndCheckPushInfo(
                            this@SplashActivity,
                            null
                        )
                    initData()
                }
            })
            dialog.show()
        }
    }

    /**
     * Reads the flag that onPrivacyPolicyOk stores.
     */
    private fun hasAgreedAgreement(): Boolean {
        return MyPreferences.getInstance(this).hasAgreePrivacyAgreement()
    }

    /**
     * Finishes the activity when it is not the task root and was started as the launcher entry
     * (ACTION_MAIN with CATEGORY_LAUNCHER), as when the icon is tapped while the app's task
     * already holds other screens, so the running task is not restarted from the splash.
     */
    private fun avoidLauncherAgain() {
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    finish()
                    return
                }
            }
        }
    }

    /**
     * Asks the one-tap login SDK to prefetch its login page within timeout milliseconds; both
     * outcomes are only logged. mPhoneNumberAuthHelper must already be set by sdkInit.
     */
    fun accelerateLoginPage(timeout: Int) {
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout,
            object : UMPreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                    LogUtil.e(TAG, "预取号成功: $vendor")
                }

                override fun onTokenFailed(vendor: String, ret: String) {
                    LogUtil.e(TAG, "预取号失败：, $ret")
                }
            })
    }

    /**
     * Creates the UMVerifyHelper with an environment-check listener, sets its SDK info and starts
     * checkEnvAvailable; the answer arrives later in the listener.
     */
    fun sdkInit() {
        val checkEnvListener = object :
            UMTokenResultListener {
            override fun onTokenSuccess(msg: String) {
                try {
                    Log.i(TAG, "onTokenSuccess heckEnvAvailable：$msg")
                    val tokenRet = UMTokenRet.fromJson(msg)
                    // Only a returned code of 600024 triggers the prefetch, with a 5000 ms limit;
                    // an answer that fails to parse is caught and printed.
                    if ("600024" == tokenRet.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(msg: String) {
                isSimError = true
                LogUtil.e(TAG, "LoginPageManager onTokenFailed checkEnvAvailable：$msg")
            }
        }
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, checkEnvListener)
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper!!.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
        }
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper!!.checkEnvAvailable(2)
        }
    }

    /**
     * Starts the startup chain once the agreement is in place: one-tap SDK check, country code and
     * language, socket mode, the ten-second startup timeout (message 11), and last the content
     * request whose answer drives everything after it.
     */
    private fun initData() {
        sdkInit()
        nc = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
        initLanguage()
        if ("true" != fristRun) {
            LogUtil.WriteLog(TAG, "", "=== 进入启动页 SplashActivity ===")
        }
        val phoneSpecial =
            SharedPreferUtils.read_bool("Info_Login", "phoneSpecial")
        // A phone already flagged as special switches MNJni to socket mode 1 unless Build.MODEL is
        // listed in Constants.miSpecies; an unflagged phone asks PhoneSpecialSocketPresenter
        // instead.
        if (phoneSpecial) {
            if (!listOf(*Constants.miSpecies).contains(Build.MODEL)) {
                MNJni.SetSocketMode(1)
            }
        } else {
            phoneSpecialSocketPresenter = PhoneSpecialSocketPresenterImpl()
            if (phoneSpecialSocketPresenter != null) {
                phoneSpecialSocketPresenter!!.getSpecialPhone()
            }
        }

        //启动页登录超时
        myHandler!!.sendEmptyMessageDelayed(11, timeOut.toLong())
        // Its success calls onContentSuccess, which continues with hadAppPermissions.
        contentRegistory = ContentRegistory(this)
        contentRegistory!!.getContent()
    }

    /**
     * Both outcomes of the login-method lookup continue into goAppMethod, so a failed lookup does
     * not stall the splash.
     */
    override fun onLoginMethodSuccess() {
        goAppMethod()
    }

    override fun onLoginMethodError() {
        goAppMethod()
    }

    /**
     * Loads the remembered account and picks the login-method call: with neither a refresh code
     * nor a full user/password pair it waits for getLoginMethod to answer through
     * onLoginMethodSuccess or onLoginMethodError; with saved credentials it fires
     * getLoginMethodNoCallBack and goes into goAppMethod at once. It also reruns after a
     * permission result.
     */
    private fun hadAppPermissions() {
        user = SharedPreferUtils.read("Info_Login", "user0", "")
        pwd = SharedPreferUtils.read("Info_Login", "pwd0", "")
        if (TextUtils.isEmpty(
                SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                )
            ) && (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd))
        ) {
            loginMethodPresenter = LoginMethodPresenterImpl(this)
            // The logged value is the cached method under the key nc plus "method", e.g. CNmethod
            // for nc CN, or -1 when none is cached.
            LogUtil.i(
                TAG,
                "HJZ 没有账号记忆记录 去调服务接口 找到优先登录的方式：" + MMKV.defaultMMKV().getInt(nc + "method", -1)
            )
            LogUtil.i(TAG, " NC:" + nc)
            if (loginMethodPresenter != null) {
                loginMethodPresenter!!.getLoginMethod(nc)
            }
        } else {
            LogUtil.i(TAG, "HJZ 有账号记忆记录")
            loginMethodPresenter = LoginMethodPresenterImpl(this)
            nc = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC)
            if (loginMethodPresenter != null) {
                loginMethodPresenter!!.getLoginMethodNoCallBack(nc)
            }
            goAppMethod()
        }
    }

    /**
     * Starts SDK log writing, then branches: the first run under the isNewFirstUuid9 flag opens
     * the guide page; otherwise an empty stored logincounty fetches the initial domain through
     * DomainHelper, and a stored one goes through the saved ad.
     */
    private fun goAppMethod() {
        BaseApplication.getInstance().startWriteSdkLog()
        val isNewFirstUuid =
            SharedPreferUtils.getBoolean("isFirst", "isNewFirstUuid9", true)
        // The flag is cleared before the guide opens, so later launches skip the guide.
        if (isNewFirstUuid) {
            SharedPreferUtils.write_bool("isFirst", "isNewFirstUuid9", false)
            openGuideActivity()
        } else {
            if ("yes" == intent.getStringExtra("FromRingActivity")) {
                isFromRingActivity = true
            }
            // Start of the ten-second window that goHomeActivity measures.
            firstTime = System.currentTimeMillis()
            val counties =
                SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "")
            // With no stored domain, onDomainSucc or onDomainError answers next; this route shows
            // no ad, so isPrePerLoad stays false.
            if (TextUtils.isEmpty(counties)) {
                domainHelper = DomainHelper(this)
                domainHelper!!.getDomain()
                LogUtil.i(TAG, "老app升级新app(之前非国际化过度到国际化的一个版本处理)。")
            } else {
                initcacheAd()
                // LoadAdHelper requests guide banner and guide data; the ad shown on this launch
                // is read from storage by initcacheAd.
                val loadAdHelper = LoadAdHelper()
                loadAdHelper.loadGuideBannerData()
                loadAdHelper.loadGuideData()
            }
        }
    }

    /**
     * Shows a saved startup ad when its key, its JSON and its image file are all present and its
     * end time has not passed, then starts the background sign-in and the countdown; each other
     * case goes to goNextLogin with no ad.
     */
    private fun initcacheAd() {
        val adInfoPath = SharedPreferUtils.read("appLoading", "appLoadingKey", "")
        val adInfoContent = SharedPreferUtils.read("appLoading", "appLoading", "")
        if (!TextUtils.isEmpty(adInfoPath) && !TextUtils.isEmpty(adInfoContent)) {
            // The stored key names a further preference that holds the image file path.
            val appLoadingImgPath = SharedPreferUtils.read("appLoading", adInfoPath, "")
            if (File(appLoadingImgPath).exists() && !TextUtils.isEmpty(appLoadingImgPath)) {
                LogUtil.i(TAG, "有广告$appLoadingImgPath")
                val appLoadingBean =
                    Gson().fromJson(adInfoContent, SplashGuideBean::class.java)
                // Only the first advert of the first list entry is used.
                val list = appLoadingBean.list
                val entry = list[0]
                val advert = entry.adverts[0]
                // An end_time of 0 means no expiry; a nonzero time at or before now drops the ad,
                // e.g. an end time one millisecond ago goes straight to goNextLogin.
                if (advert.end_time != 0L && advert.end_time <= System.currentTimeMillis()) {
                    //超出时间范围不显示启动页广告
                    goNextLogin()
                } else {
                    resource_href = advert.resource_href //广告的点击链接
                    content = advert.content
                    val showType = advert.resource_type //广告的展示类型
                    resource_time = advert.resource_time
                    // Seconds become milliseconds: a resource_time of 5 gives a 5000 ms countdown.
                    resource_time = resource_time * 1000
                    href_type = advert.href_type //广告的点击事件的类型
                    // Types 2 and 3 load the file with Glide and type 1 with GlideUtil; for any
                    // other type nothing is loaded, yet the ad view, skip button and countdown are
                    // still shown.
                    when (showType) {
                        3 -> {
                            Glide.with(this@SplashActivity).load(appLoadingImgPath)
                                .into(spGuide!!)
                        }
                        2 -> Glide.with(this@SplashActivity).load(appLoadingImgPath)
                            .into(spGuide!!)
                        1 -> GlideUtil.getInstance()
                            .load(this@SplashActivity, spGuide, appLoadingImgPath)
                    }
                    spGuide!!.visibility = View.VISIBLE
                    spLogo!!.visibility = View.GONE
                    sgGuideBtn!!.visibility = View.VISIBLE
                    // Set before goPreLogin, because the login callbacks read it to decide whether
                    // to park their result.
                    isPrePerLoad = true
                    goPreLogin()
                    //倒计时
                    initSkipTimer()
                }
            } else {
                goNextLogin()
            }
        } else {
            goNextLogin()
        }
    }

    /**
     * Used when no ad is shown: with a saved refresh code or a full user/password pair it asks
     * DomainAreaHelper for the account's last domain, answered in onSuccDomainAreaData or
     * onErrorDomainArea; with nothing saved it opens the login page with type 0.
     */
    private fun goNextLogin() {
        if (!TextUtils.isEmpty(
                SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                )
            )
        ) {
            LogUtil.WriteLog(
                TAG, "",
                "短信验证码自动状态都被记住, 请求账号上次登录的域名"
            )
            domainAreaHelper = DomainAreaHelper(this)
            // user may be empty here, since only the refresh code is checked on this branch.
            domainAreaHelper!!.getUserDomainData(user)
        } else if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            LogUtil.WriteLog(
                TAG, "",
                "账号和密码都被记住, 请求账号上次登录的域名"
            )
            LogUtil.d(
                DevApi.HJZLOG,
                "Start 直接登录 发起获取域名请求===》" + System.currentTimeMillis()
            )
            domainAreaHelper = DomainAreaHelper(this)
            domainAreaHelper!!.getUserDomainData(user)
        } else {
            LogUtil.i(TAG, "账号和密码 没被记住")
            goLogin("null")
        }
    }

    /**
     * Background counterpart of goNextLogin started alongside the ad: the same domain lookup when
     * credentials exist, otherwise it parks 0 so the end of the countdown opens the login page.
     */
    private fun goPreLogin() {
        if (TextUtils.isEmpty(
                SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                )
            ) && (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd))
        ) {
            isPreLoginSucc = 0
            LogUtil.i(TAG, "预登录失败。。。。。 账号和密码 没被记住")
        } else {
            domainAreaHelper = DomainAreaHelper(this)
            domainAreaHelper!!.getUserDomainData(user)
        }
    }

    /**
     * Counts down resource_time in one-second ticks, updating the skip button label; when it runs
     * out the ad counts as skipped and isPreLoginOk decides where to go.
     */
    private fun initSkipTimer() {
        val timer: CountDownTimerUtils = object : CountDownTimerUtils(resource_time.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isFinishing) {
                    // The seconds shown are truncated: 4300 ms left shows 4 after the skip text.
                    sgGuideBtn!!.text = String.format(
                        Locale.CHINA,
                        "%s%ds",
                        getString(R.string.ad_skip),
                        millisUntilFinished / 1000
                    )
                }
                // Stops once the ad was opened or skipped, or the activity is finishing; those
                // paths drive navigation themselves.
                if (isGoGuide) {
                    this.cancel()
                }
                if (isFinishing) {
                    this.cancel()
                }
            }

            override fun onFinish() {
                isSkipAd = true
                LogUtil.i(TAG, "倒计时结束$resource_time")
                isPreLoginOk()
            }
        }
        timer.start()
    }

    /**
     * Acts on the result parked during the ad: 2 opens the domain dialog with the saved answer, 1
     * goes to HomeActivity, 3, 13 and 10 open the login page with errorpwd, PhoneAutonetok5001 and
     * PhoneAutonetok, and -1 waits, leaving the next login callback to navigate because isSkipAd
     * is now set.
     */
    private fun isPreLoginOk() {
        if (isPreLoginSucc == 2) {
            initPopDominDialog(mDomainAreaBean)
            LogUtil.i(TAG, "isPreLoginSucc == 2")
        } else if (isPreLoginSucc == 1) {
            goNextTip()
            LogUtil.i(TAG, "预登录成功")
        } else if (isPreLoginSucc == 0) {
            LogUtil.i(TAG, "预登录失败" + isPreLoginSucc)
            // For 0 the login page type depends on saved data: nothing remembered gives "null"
            // (type 0), otherwise "netok" (type 4).
            if ("" == SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                ) && ("" == user || "" == pwd)) {
                goLogin("null")
            } else {
                goLogin("netok")
            }
        } else if (isPreLoginSucc == 3) {
            goLogin("errorpwd")
        } else if (isPreLoginSucc == -1) {
            LogUtil.i(TAG, "还在预登录中")
        } else if (isPreLoginSucc == 13) { //预登录：短信验证登录5001
            goLogin("PhoneAutonetok5001")
        } else if (isPreLoginSucc == 10) {
            goLogin("PhoneAutonetok")
        }
    }

    /**
     * Stores the resource-defined language tag; initPopDominDialog compares it with zh_CN to
     * choose Chinese or English area names.
     */
    private fun initLanguage() {
        Constants.system_language = getString(R.string.app_language)
        SharedPreferUtils.write("Info_Login", "system_language", Constants.system_language)
    }

    /**
     * Answer to the first-run domain fetch: a returned area becomes the current domain through
     * DisplayDomainUtils, and sign-in starts with initPage either way.
     */
    override fun onDomainSucc(domainBean: DomainBean) { //初始化请求的域名
        val area = domainBean.area
        if (area != null) {
            val bean = CountryCodeBean.AreasBean()
            bean.domain = area.domain
            bean.ac = area.ac
            bean.cn_name = area.cn_name
            bean.en_name = area.en_name
            bean.nc = area.nc
            DisplayDomainUtils.getInstance().domainChanged(bean)
        }
        initPage()
    }

    /**
     * Without a domain the login page opens with type 2.
     */
    override fun onDomainError(msg: String) {
        goLogin("poor")
    }

    /**
     * Handles the account's last-used domain: code 2000 signs in directly when that domain is
     * empty, nothing is stored locally or it equals the stored logincounty, and otherwise asks the
     * user through the domain dialog; code 5000 opens the login page as errorpwd and any other
     * code as netok.
     */
    override fun onSuccDomainAreaData(succDomain: DomainAreaBean) {
        if (succDomain.code == 2000) {
            LogUtil.d(DevApi.HJZLOG, "Start 直接登录 域名响应===》" + System.currentTimeMillis())
            val last_domain_name = succDomain.last_domain_name
            if (last_domain_name != null && "" != last_domain_name) {
                var cacheDomain =
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "")
                LogUtil.i(TAG, "当前域名:${cacheDomain}上次域名：$last_domain_name")
                // Example: stored X and last X sign in now; stored X and last Y differ, so the
                // flow goes on below to the dialog.
                if ("" == cacheDomain || last_domain_name == cacheDomain) {
                    initPage()
                    return
                }
                // The user now decides, so the startup timeout is withdrawn; a choice in the
                // dialog posts message 12 instead.
                myHandler!!.removeMessages(11)
                if (isPrePerLoad) {
                    // After skipping the dialog opens at once; while the ad still runs the answer
                    // is parked as 2 and shown by isPreLoginOk when the ad ends, with no sign-in
                    // started yet.
                    if (isSkipAd) {
                        initPopDominDialog(succDomain)
                    } else {
                        isPreLoginSucc = 2
                        mDomainAreaBean = succDomain
                    }
                } else {
                    initPopDominDialog(succDomain)
                }
            } else {
                LogUtil.i(TAG, "上次域名：null")
                initPage()
            }
        } else if (succDomain.code == 5000) {
            goLogin("errorpwd")
        } else {
            goLogin("netok")
        }
    }

    /**
     * Shows the domain-choice dialog, built once and reused. Either choice restarts the ten-second
     * window, posts timeout message 12 and signs in through initPage; the second choice first
     * switches the current domain to the account's last one.
     */
    private fun initPopDominDialog(succDomain: DomainAreaBean?) {
        if (coutryTipDialog == null) {
            coutryTipDialog = CoutryTipDialog(this, 2, object : CoutryTipDialog.OnSuccCallback {
                // Keeps the domain currently selected on this phone.
                override fun onLoginDomainSucc() {
                    LogUtil.i(TAG, "当前手机的选择记录进行登录")
                    firstTime = System.currentTimeMillis()
                    myHandler!!.sendEmptyMessageDelayed(12, timeOut.toLong())
                    initPage()
                }

                override fun onOldLoginDomainSate() {
                    LogUtil.i(TAG, "选择上次登录记录进行登录操作")
                    firstTime = System.currentTimeMillis()
                    myHandler!!.sendEmptyMessageDelayed(12, timeOut.toLong())
                    // With no saved answer there is nothing to switch to, so sign-in uses the
                    // current domain.
                    if (succDomain == null) {
                        initPage()
                        return
                    }
                    // Without an area in the answer, its last domain and area code are used and
                    // the stored phone prefix is kept.
                    val axbean = CountryCodeBean.AreasBean()
                    axbean.domain = succDomain.area?.domain ?: succDomain.last_domain_name
                    axbean.ac = succDomain.area?.ac ?: SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", "")
                    axbean.cn_name = succDomain.area?.cn_name
                    axbean.en_name = succDomain.area?.en_name
                    axbean.nc = succDomain.area?.nc ?: succDomain.last_area_code
                    DisplayDomainUtils.getInstance().domainChanged(axbean)
                    initPage()
                }

                override fun onSucc(bean: CountryCodeBean.AreasBean) {}
            })
        }
        isClickCountryDLGTip = true
        coutryTipDialog!!.show()
        coutryTipDialog!!.setBtnTxt() //重新设置一下按钮文案
        // Back and outside touches cannot close the dialog; one of its buttons must be chosen.
        coutryTipDialog!!.setCanceledOnTouchOutside(false)
        coutryTipDialog!!.setCancelable(false)
        // Labels show the server's area name and the stored local one, in Chinese only when the
        // language tag is zh_CN; the stored name falls back to R.string.coun_china.
        if (succDomain!!.area != null) {
            if ("zh_CN" == Constants.system_language) {
                coutryTipDialog!!.setSeverDataLogin(
                    succDomain.area.cn_name,
                    SharedPreferUtils.read(
                        Constants.LOGINFILENAME,
                        "logincnname",
                        getString(R.string.coun_china)
                    )
                )
            } else {
                coutryTipDialog!!.setSeverDataLogin(
                    succDomain.area.en_name,
                    SharedPreferUtils.read(
                        Constants.LOGINFILENAME,
                        "loginenname",
                        getString(R.string.coun_china)
                    )
                )
            }
        }
    }

    /**
     * A failed domain lookup does not block: sign-in goes on with the current domain.
     */
    override fun onErrorDomainArea(ms: String) {
        LogUtil.WriteLog(TAG, "", "....请求域名失败，initPage .....")
        initPage()
    }

    /**
     * Ad image taps follow the advert link and skip taps end the ad; both share the global
     * Constants.ISCLICK debounce, which onStop resets.
     */
    @OnClick(R.id.sp_guide, R.id.sg_guide_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.sp_guide -> {
                // An ad without a link ignores taps.
                if (resource_href != null && "" != resource_href) {
                    if (!Constants.ISCLICK) {
                        return
                    }
                    Constants.ISCLICK = false
                    isGoGuide = true
                    // Links matching the listed shopping hosts go to the matching AppOpenAcManager
                    // opener with the click type and title; any other link opens in AdWebActivity.
                    // The splash is not finished, and onResume picks the flow up when the user
                    // returns.
                    if (resource_href!!.contains("taobao.com") || resource_href!!.contains("tmall.com")) {
                        AppOpenAcManager.openTaoBaoApp(
                            href_type,
                            this@SplashActivity,
                            content,
                            resource_href
                        )
                        return
                    }
                    if (resource_href!!.contains("jd.com")) {
                        AppOpenAcManager.openJingDongApp(
                            href_type,
                            this@SplashActivity,
                            content,
                            resource_href
                        )
                        return
                    }
                    if (resource_href!!.contains("yangkeduo.com") || resource_href!!.contains("pinduoduo.com")) {
                        AppOpenAcManager.openPinDuoDuoApp(
                            href_type,
                            this@SplashActivity,
                            content,
                            resource_href
                        )
                        return
                    }
                    val intent = Intent(this@SplashActivity, AdWebActivity::class.java)
                    intent.putExtra("resource_href", resource_href)
                    LogUtil.i(TAG, resource_href)
                    intent.putExtra("title", content)
                    startActivity(intent)
                }
            }
            R.id.sg_guide_btn -> {
                if (!Constants.ISCLICK) {
                    return
                }
                Constants.ISCLICK = false
                // Marks the ad as done and stops the countdown, then acts on whatever the
                // background sign-in has reached.
                isSkipAd = true
                isGoGuide = true
                isPreLoginOk()
            }
        }
    }

    /**
     * Handles a notification click through UmengNotifyClickActivity: the body JSON becomes a
     * UMessage and push info; a running HomeActivity receives it directly and the splash closes,
     * otherwise a flag is set and push_info later travels with goNextTip. A body that fails to
     * parse is ignored.
     */
    override fun onMessage(pintent: Intent?) {
        super.onMessage(pintent)
        if (pintent == null) {
            LogUtil.i(TAG, "sss onMessage::::")
            return
        }
        LogUtil.i(TAG, "sss upush onMessage::" + pintent.getStringExtra("body"))
        try {
            val message = pintent.getStringExtra("body")
            if (message != null) {
                val msg = UMessage(JSONObject(message))
                push_info =
                    ActivityBackgroundFCMandUMengManager.getAndCheckPushInfo(this, msg)
                if (HomeActivity.getInstance() != null) { //app已经启动了HomeActivity
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("push_info", push_info)
                    startActivity(intent)
                    finish()
                } else {
                    Constants.isPushClickComing = true
                }
            }
        } catch (e: Exception) {
            // 忽略解析错误
        }
    }

    override fun onResume() {
        super.onResume()
        // The retry and timeouts onPause took off the queue are posted again, the timeouts for a
        // full timeOut.
        for (what in pausedMessages) {
            myHandler!!.sendEmptyMessageDelayed(what, if (what == 10) 1000L else timeOut.toLong())
        }
        pausedMessages = emptyList()
        // Coming back from an opened ad counts as skipping it, so the parked sign-in result is
        // acted on now.
        if (isGoGuide) { //监测是否从点击广告回来了
            LogUtil.i(TAG, "记录从广告回来 onResume()")
            isGoGuide = false
            isSkipAd = true

            isPreLoginOk()
        }
    }

    override fun onStop() {
        super.onStop()
        // Re-enables taps for the next time the screen shows, since a tap that opened another
        // screen left ISCLICK false.
        Constants.ISCLICK = true
    }

    override fun onPause() {
        super.onPause()
        // Pending retries and timeouts are dropped while the screen is paused, e.g. while the ad
        // page is open, so none can fire in the background; onResume posts them again.
        pausedMessages = listOf(10, 11, 12).filter { myHandler!!.hasMessages(it) }
        // Removed only after recording, so pausedMessages still lists what was queued.
        myHandler!!.removeMessages(10)
        myHandler!!.removeMessages(11)
        myHandler!!.removeMessages(12)
    }

    /**
     * Detaches the login, auto-refresh, domain, socket, content and login-method helpers, clears
     * all three handler messages and drops the handler, dismisses a showing domain dialog, and
     * removes the activity from the app stack.
     */
    override fun onDestroy() {
        if (loginPresenter != null) {
            loginPresenter!!.unAttachView()
        }
        if (loginPhoneAutoRefreshHelper != null) {
            loginPhoneAutoRefreshHelper!!.onDestory()
        }
        super.onDestroy()
        myHandler!!.removeMessages(10)
        myHandler!!.removeMessages(11)
        myHandler!!.removeMessages(12)
        if (myHandler != null) {
            myHandler = null
        }
        if (domainHelper != null) {
            domainHelper!!.onDestory()
        }
        if (coutryTipDialog != null) {
            if (coutryTipDialog!!.isShowing()) {
                coutryTipDialog!!.dismiss()
            }
        }
        if (phoneSpecialSocketPresenter != null) {
            phoneSpecialSocketPresenter!!.unAttachView()
        }
        if (contentRegistory != null) {
            contentRegistory!!.onDestory()
        }
        if (loginMethodPresenter != null) {
            loginMethodPresenter!!.unAttachView()
        }
        DeviceBrandUtil.destroyContext()
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this@SplashActivity)
    }

    /**
     * Answer of the refresh-code sign-in: 2000 stores the new tokens, starts the MNJni login and
     * then navigates or parks 1; 5001 and 5005 lead to the login page as PhoneAutonetok5001, with
     * 5001 parking 13 while the ad runs; any other code leads there as PhoneAutonetok or parks 10.
     */
    override fun onSuccAutoRefreshToLoginData(loginBean: AutoRefreshBean) {
        when (loginBean.code) {
            2000 -> {
                val access_token = loginBean.access_token
                val idm_token = loginBean.idm_token
                val refresh_code = loginBean.refresh_code
                val refresh_id = loginBean.refresh_id
                val user_id = loginBean.user_id
                val editor = SharedPreferUtils.getEditor("Info_Login")
                editor.putString("idm_token", idm_token)
                editor.putString("access_token", access_token)
                editor.putString("user_id", user_id)
                editor.putString("USER_ID", user_id)
                editor.putString("refresh_id", refresh_id)
                editor.putString("refresh_code", refresh_code)
                // The new refresh code and id replace the stored ones, so the next launch
                // refreshes with them.
                editor.commit()
                Constants.access_token = access_token
                Constants.idm_token = idm_token
                Constants.USER_ID = user_id
                Constants.userid = user_id
                Constants.LOGOUTTIME = loginBean.logout_time
                // MNJni.Login runs on its own thread with the user id, idm token and the stored
                // domain and country code, falling back to SEVERDOMAIN and NC, so the native call
                // stays off the main thread.
                Thread {
                    val log = Constants.USER_ID + " | " +
                            SharedPreferUtils.read(
                                Constants.LOGINFILENAME,
                                "logincounty",
                                Constants.SEVERDOMAIN
                            ) + " | " + SharedPreferUtils.read(
                        Constants.LOGINFILENAME,
                        "logincode",
                        Constants.NC
                    )
                    LogUtil.WriteLog(
                        TAG, "",
                        "........ 短信自动登陆成功" + "  开始mnsdk登录：MNJni.Login:$log"
                    )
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
                Constants.userName = user
                if (isPrePerLoad) {
                    // 2 means the domain dialog was already answered and this sign-in came from
                    // its choice, so it goes home without parking.
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  ")
                        goHomeActivity()
                    } else {
                        // After the ad ended it goes home at once; while the ad runs it parks 1
                        // and withdraws the startup timeout, which would otherwise overwrite the
                        // result with 0.
                        if (isSkipAd) {
                            goNextTip()
                        } else {
                            myHandler!!.removeMessages(11)
                            isPreLoginSucc = 1
                            LogUtil.i(TAG, "HOST:记录预下载成功  ")
                        }
                    }
                } else {
                    goHomeActivity()
                    LogUtil.i(TAG, "HOST:不代表预登录..." + ServerApi.HOST)
                }
            }
            5001 -> {
                if (isPrePerLoad) {
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  ")
                        goLogin("PhoneAutonetok5001")
                        LogUtil.WriteLog(
                            TAG, "",
                            "........ 短信自动登陆 失败code 5001:" + Gson().toJson(loginBean)
                        )
                    } else {
                        // Parks 13 and withdraws the startup timeout; isPreLoginOk maps 13 to
                        // PhoneAutonetok5001.
                        myHandler!!.removeMessages(11)
                        isPreLoginSucc = 13
                    }
                } else {
                    LogUtil.WriteLog(
                        TAG, "",
                        "........ 短信自动登陆 失败code 5001:" + Gson().toJson(loginBean)
                    )
                    goLogin("PhoneAutonetok5001")
                }
            }
            // 5005 opens the login page at once, whatever the ad state.
            5005 -> {
                LogUtil.WriteLog(
                    TAG, "",
                    "........ 短信自动登陆 失败code 5005:" + Gson().toJson(loginBean)
                )
                goLogin("PhoneAutonetok5001")
            }
            else -> {
                if (isPrePerLoad) {
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  自动登陆失败 ")
                        goLogin("PhoneAutonetok")
                        LogUtil.WriteLog(
                            TAG, "",
                            "........default  短信自动登陆 失败数据 :" + Gson().toJson(loginBean)
                        )
                    } else {
                        // Parks 10, which isPreLoginOk maps to PhoneAutonetok.
                        isPreLoginSucc = 10
                    }
                } else {
                    goLogin("PhoneAutonetok")
                    LogUtil.WriteLog(
                        TAG, "",
                        "........ 短信自动登陆 失败数据 :" + Gson().toJson(loginBean)
                    )
                }
            }
        }
    }

    /**
     * A failed refresh request retries through message 10, which requests content again and so
     * reruns the chain from hadAppPermissions.
     */
    override fun onErrorAutoRefreshToLoginData(ms: String) {
        LogUtil.i(TAG, "onError  onError  onErrorAutoRefreshToLoginData  $ms")
        if (myHandler != null) {
            myHandler!!.sendEmptyMessageDelayed(10, 1000)
        }
    }

    override fun onContentSuccess(content: ContentResponse) {
        hadAppPermissions()
    }

    /**
     * Counts onError calls for the life of the screen; it is never reset.
     */
    private var errorCountTip = 0
    /**
     * The first 14 failures each schedule a retry one second later through message 10; the 15th
     * opens the login page with type 2.
     */
    override fun onError(ms: String) {
        LogUtil.i(TAG, "onError  onError  onError  $ms")
        errorCountTip++
        if (errorCountTip == 15) {
            goLogin("poor")
        } else {
            if (myHandler != null) {
                myHandler!!.sendEmptyMessageDelayed(10, 1000)
            }
        }
    }

    /**
     * 启动引导界面
     */
    protected fun openGuideActivity() {
        // The splash finishes, so back from the guide does not return here.
        startActivity(Intent(this@SplashActivity, GuidePageActivity::class.java))
        finish()
    }

    /**
     * Signs in with what is saved: a refresh code goes to LoginPhoneAutoRefreshHelper (answer in
     * onSuccAutoRefreshToLoginData), else a user/password pair goes to LoginPresenterImpl (answer
     * in onLoginSuccess or onLoginFail), else the login page opens with type 0. A saved refresh
     * code wins over a password.
     */
    private fun initPage() {
        if (!TextUtils.isEmpty(
                SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                )
            )
        ) { //记住了refresh_code，走短信登录的自动刷新
            LogUtil.d(DevApi.HJZLOG, "AutoRefreshToLoginData==>" + System.currentTimeMillis())
            loginPhoneAutoRefreshHelper = LoginPhoneAutoRefreshHelper(this)
            loginPhoneAutoRefreshHelper!!.AutoRefreshToLoginData(
                SharedPreferUtils.read(
                    "Info_Login",
                    "refresh_code",
                    ""
                ), SharedPreferUtils.read("Info_Login", "refresh_id", "")
            )
        } else if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            LogUtil.d(DevApi.HJZLOG, "Start 直接登录 登录请求===》" + System.currentTimeMillis())
            loginPresenter = LoginPresenterImpl(this)
            if (loginPresenter != null) {
                loginPresenter!!.onLoginAction(user, pwd)
            }
        } else {
            goLogin("null")
        }
    }

    /**
     * Answer of the password sign-in: 2000 sets the session in Constants, starts the MNJni login,
     * stores tokens and then navigates or parks 1; 5000 means wrong credentials and parks 3 during
     * the ad; 5005 opens the login page as netok; other codes open it as netok or park 0.
     */
    override fun onLoginSuccess(loginBean: LoginBeanInfo) {
        var mAccess_token: String? = ""
        LogUtil.d(DevApi.HJZLOG, "Start 直接登录 登录响应===》" + System.currentTimeMillis())
        when (loginBean.code) {
            2000 -> {
                LogUtil.WriteLog(
                    TAG, "",
                    "........ 账号密码组合 自动登陆成功 onResponse:" + loginBean.code
                )
                // A missing access token is kept as an empty string in Constants and in storage.
                mAccess_token = loginBean.access_token
                if (mAccess_token == null) {
                    mAccess_token = ""
                }
                val user_id = loginBean.user_id
                Constants.access_token = mAccess_token
                Constants.idm_token = loginBean.idm_token
                Constants.USER_ID = user_id
                Constants.userid = user_id
                Constants.userName = user
                Constants.LOGOUTTIME = loginBean.logout_time
                val editor = SharedPreferUtils.getEditor("Info_Login")
                // Constants are filled before this thread starts, so it reads the new user id and
                // idm token.
                Thread {
                    val log = Constants.USER_ID + " | " +
                            SharedPreferUtils.read(
                                Constants.LOGINFILENAME,
                                "logincounty",
                                Constants.SEVERDOMAIN
                            ) + " | " + SharedPreferUtils.read(
                        Constants.LOGINFILENAME,
                        "logincode",
                        Constants.NC
                    )
                    LogUtil.WriteLog(
                        TAG, "",
                        "........ 账号密码组合 自动登陆成功 开始MNSDK登录： MNJni.Login:$log"
                    )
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
                editor.putString("idm_token", loginBean.idm_token)
                editor.putString("access_token", Constants.access_token)
                editor.putString("user_id", user_id)
                editor.putString("USER_ID", user_id)
                editor.commit()
                if (isPrePerLoad) {
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  ")
                        goHomeActivity()
                    } else {
                        if (isSkipAd) {
                            goNextTip()
                        } else {
                            myHandler!!.removeMessages(11)
                            isPreLoginSucc = 1
                            LogUtil.i(TAG, "HOST:记录预下载成功  ")
                        }
                    }
                } else {
                    LogUtil.d(
                        DevApi.HJZLOG,
                        "Start 直接登录 goHomeActivity===》" + System.currentTimeMillis()
                    )
                    goHomeActivity()
                    LogUtil.d(TAG, "HOST:不代表预登录...goHomeActivity（）" + ServerApi.HOST)
                }
            }
            5000 -> {
                if (isPrePerLoad) {
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  ")
                        goLogin("errorpwd")
                        LogUtil.WriteLog(
                            TAG, "",
                            "........账号密码组合 自动登陆失败 错误5000:" + Gson().toJson(loginBean)
                        )
                    } else {
                        // Parks 3 and withdraws the startup timeout; isPreLoginOk later opens the
                        // login page with errorpwd.
                        myHandler!!.removeMessages(11)
                        isPreLoginSucc = 3
                    }
                } else {
                    LogUtil.WriteLog(
                        TAG, "",
                        "........账号密码组合 自动登陆失败 密码或者账号错误5000:" + Gson().toJson(
                            loginBean
                        )
                    )
                    goLogin("errorpwd")
                }
            }
            5005 -> {
                LogUtil.WriteLog(
                    TAG, "",
                    "........账号密码组合 自动登陆失败 密码或者账号错误 5005:" + Gson().toJson(loginBean)
                )
                goLogin("netok")
            }
            else -> {
                if (isPrePerLoad) {
                    if (isPreLoginSucc == 2) {
                        LogUtil.i(TAG, "HOST:提前知道提示了域名不统一,所以此处不做成功提示  自动登陆失败 ")
                        goLogin("netok")
                        LogUtil.WriteLog(
                            TAG, "",
                            "........账号密码组合 default  自动登陆失败 密码或者账号错误:" + Gson().toJson(loginBean)
                        )
                    } else {
                        // With 0, isPreLoginOk chooses netok here, since this path only runs when
                        // user and password are saved.
                        isPreLoginSucc = 0
                    }
                } else {
                    goLogin("netok")
                    LogUtil.WriteLog(
                        TAG, "",
                        "........账号密码组合  自动登陆失败 :" + Gson().toJson(loginBean)
                    )
                }
            }
        }
    }

    /**
     * A failed password request retries through message 10, restarting from the content request.
     */
    override fun onLoginFail(ms: String) {
        LogUtil.i(TAG, "onError  onError  onLoginFail  $ms")
        if (myHandler != null) {
            myHandler!!.sendEmptyMessageDelayed(10, 1000)
        }
    }

    /**
     * Always ends in goNextTip; the time since firstTime compared with timeOut only decides which
     * log line is written, and is not checked once the domain dialog has been shown.
     */
    private fun goHomeActivity() {
        LogUtil.WriteLog(TAG, "", "........ goHomeActivity  isLogin : $isLogin")
        val currentTimeMillis = System.currentTimeMillis()
        if (!isClickCountryDLGTip) {
            if (currentTimeMillis - firstTime > timeOut) {
                LogUtil.WriteLog(
                    TAG,
                    "",
                    "........超过了10秒：" + (currentTimeMillis - firstTime)
                )
                goNextTip()
                return
            }
        }
        goNextTip()
        LogUtil.i(
            TAG,
            "........ 10秒之内： " + (currentTimeMillis - firstTime)
        )
    }

    /**
     * Leaves for HomeActivity with push info, device info, the feedback flag, push state and the
     * ring flag, and clears isLogin so later failures and timeouts no longer redirect.
     */
    private fun goNextTip() {
        LogUtil.i(TAG, "........ goHomeActivity  goNextTip()触发 ")
        isLogin = false
        // A push_info extra on the launch intent replaces any push info gathered earlier and marks
        // a push click.
        val pushBean = intent.getSerializableExtra("push_info") as PushInfoBean?
        if (pushBean != null) {
            LogUtil.i(TAG, "........ MNJni goHomeActivity pushBean != null ")
            push_info = pushBean
            Constants.isPushClickComing = true
        }
        // Device info and the feedback flag come from the launch intent and are forwarded
        // unchanged.
        val devicesBean = intent.getSerializableExtra("device_info") as DevicesBean?
        val isfeedback = intent.getBooleanExtra("feedback", false)
        val push_state = intent.getStringExtra("push_state")
        HuaWeiPushClickManager.getInstance().loginSuccess("SplashActivity")
        LogUtil.d(DevApi.HJZLOG, "Start goNextTip===》" + System.currentTimeMillis())
        val intent = Intent(this@SplashActivity, HomeActivity::class.java)
        intent.putExtra("feedback", isfeedback)
        intent.putExtra("push_info", push_info)
        intent.putExtra("push_state", push_state)
        intent.putExtra("play_ring", isFromRingActivity)
        intent.putExtra("device_info", devicesBean)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the login page once, guarded by isLogin; LoginPageManager builds the intent from nc
     * and the mapped comeType.
     */
    private fun goLogin(falg: String) {
        if (isLogin) {
            isLogin = false
            LogUtil.WriteLog(TAG, "", "....登录失败，前往登录页...")
            var comeType = 0 //0表示默认进入的
            // "null" maps to 0, "poor" to 2 and any other flag to 4, e.g. "errorpwd" or
            // "PhoneAutonetok5001" give 4.
            comeType =
                if ("null" == falg) 0 else if ("poor" == falg) 2 else 4
            val intent =
                if (nc == null) null else LoginPageManager.goLoinPage(nc, this, comeType)
            if (isFromRingActivity && intent != null) {
                intent.putExtra("FromRingActivity", "yes")
            }
            // Types 2 and 4 are also passed as the comeType extra and set
            // Constants.intExtraForAutoError to 2.
            if (comeType == 2 || comeType == 4) {
                if (intent != null) {
                    intent.putExtra("comeType", comeType)
                }
                Constants.intExtraForAutoError = 2
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Back is swallowed on the splash so the startup flow cannot be left halfway; other keys get
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever the permission result, the account and login-method step runs again.
        hadAppPermissions()
    }

    /**
     * Delivers the delayed startup messages: 10 repeats the content request, 11 is the startup
     * timeout from initData and 12 the timeout after a domain-dialog choice. Both timeouts act
     * only while isLogin is still true.
     */
    private class MyHandler(activity: SplashActivity) : Handler() {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory;
         * messages arriving after it is collected are dropped.
         */
        private val mActivity: WeakReference<SplashActivity>
        override fun handleMessage(msg: Message) {
            if (mActivity.get() != null) {
                when (msg.what) {
                    10 -> mActivity.get()!!.contentRegistory!!.getContent()
                    11 -> {
                        LogUtil.i(mActivity.get()!!.TAG, "........ goHomeActivity  handleMessage:  case 11 ")
                        if (mActivity.get()!!.isLogin) {
                            LogUtil.WriteLog(
                                mActivity.get()!!.TAG,
                                "",
                                "取消网络请求 -- 11" + mActivity.get()!!.isLogin
                            )
                            // Requests tagged with this handler are cancelled; then, while the ad
                            // still runs, the timeout is parked as 0 for the countdown to act on,
                            // and otherwise the login page opens with type 2.
                            OkHttpUtils.getInstance().cancelTag(this)
                            if (mActivity.get()!!.isPrePerLoad) {
                                if (mActivity.get()!!.isSkipAd) {
                                    mActivity.get()!!.goLogin("poor")
                                } else {
                                    mActivity.get()!!.isPreLoginSucc = 0
                                    LogUtil.i(
                                        mActivity.get()!!.TAG,
                                        "goHomeActivity handler 11"
                                    )
                                }
                            } else {
                                mActivity.get()!!.goLogin("poor")
                            }
                        }
                    }
                    // Same handling as message 11, for the window started by a domain-dialog
                    // choice.
                    12 -> if (mActivity.get()!!.isLogin) {
                        LogUtil.WriteLog(mActivity.get()!!.TAG, "", "取消网络请求 -- 12")
                        OkHttpUtils.getInstance().cancelTag(this)
                        if (mActivity.get()!!.isPrePerLoad) {
                            if (mActivity.get()!!.isSkipAd) {
                                mActivity.get()!!.goLogin("poor")
                            } else {
                                mActivity.get()!!.isPreLoginSucc = 0
                                LogUtil.i(
                                    mActivity.get()!!.TAG,
                                    "goHomeActivity handler 12"
                                )
                            }
                        } else {
                            mActivity.get()!!.goLogin("poor")
                        }
                    }
                }
            }
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    companion object {
        /** 一键登录环境检测失败时置为true */
        @JvmField
        var isSimError = false
    }
}
