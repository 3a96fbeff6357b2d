/*
 * Runs the account registration screen, where the user enters a phone number or email, can request
 * a verification code, types a password twice and must tick the agreement box. The country code
 * starts at "86" and changes through the country picker results or the domain listener. Whether
 * the code row is shown depends on an MMKV int stored under nc + "code". A code request goes
 * through RegisterNewHelper and comes back in NewRegisterSucc or NewRegisterError, which start or
 * reset a 60-second countdown. Registering either validates the code through ValidateHelper and
 * then calls SetPwdHelper from onValidateSuc, or calls SetPwdHelper directly; the static
 * Constants.ISCLICK flag blocks repeated taps, and PointRegisterHelper receives timing statistics
 * from each callback.
 */
package com.ralterio.camera.activity.enter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prilalix.views.LoadingDialog;
import com.tencent.mmkv.MMKV;
import com.ralterio.camera.AppConfig;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenter;
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodPresenterImpl;
import com.ralterio.camera.activity.enter.mvp.oversea.LoginMethodView;
import com.ralterio.camera.activity.h5.LoadTextH5Activity;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.CountryCodeBean;
import com.ralterio.camera.presenter.PointRegisterHelper;
import com.ralterio.camera.presenter.RegisterNewHelper;
import com.ralterio.camera.presenter.SetPwdHelper;
import com.ralterio.camera.presenter.ValidateHelper;
import com.ralterio.camera.presenter.viewinface.RegisterNewView;
import com.ralterio.camera.presenter.viewinface.SetPwdView;
import com.ralterio.camera.presenter.viewinface.ValidateView;
import com.ralterio.camera.tools.DisplayDomainUtils;
import com.ralterio.camera.utils.CodeProperties;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.CountDownTimerUtils;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.PatternVerify;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.Validate;
import com.ralterio.camera.utils.spannable.ClickLineSpan;
import com.ralterio.camera.utils.spannable.ClickLineSpanListener;
import com.ralterio.camera.utils.spannable.SpannableStringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class RegisterActivity extends AppCompatActivity implements ValidateView,RegisterNewView,SetPwdView,LoginMethodView {

    private static final String TAG = "RegisterActivity";
    /**
     * Kept without a leading "+"; the picker result and onAcAndNcChanged replace it, and it is
     * passed to getNewCode and setPwd.
     */
    private String _mCountryCode = "86";
    private ValidateHelper validateHelper;
    /**
     * Only codeValid updates this (false when the input contains "@"); the register button reads
     * whatever the last code request left, or true by default.
     */
    private boolean isMobileRegister = true;
    private String userName;
    /**
     * Set by valid() only when both password entries match; sent to setPwd and written to
     * preferences on success.
     */
    private String password;
    /**
     * Taken from etPwd when register is tapped; that field holds the verification code, not a
     * password.
     */
    private String verifyCode;
    private SetPwdHelper setPwdHelper;
    private LoadingDialog loadingDialog;
    private RegisterNewHelper registerNewHelper;
    private PointRegisterHelper pointRegisterHelper;
    /**
     * True only when the code request answered 2000; passed to the statistics call.
     */
    boolean isCodeReponse;
    /**
     * Set once in onCreate, so every statistics report measures from when the screen was created.
     */
    private long clickTime;
    /**
     * Read from the "logincode" preference with Constants.NC as the fallback, and passed to every
     * setPwd call.
     */
    private String dataDomainNc;
    private String language;//本地系统语言
    private long getVcodeTime;//收发送验证码时间
    /**
     * Only ever incremented in the code shown, once per code request that passes validation and
     * the ISCLICK guard.
     */
    private int clickVcodeNum = 0;//发送验证码按钮次数
    /**
     * Restamped whenever the trimmed code text becomes exactly six characters long.
     */
    private long inputVCodeTime;//输入框输入完6位数时间
    private long registerTime;//在注册按钮点击时间
    /*** 当前国家码对应的地区 ***/
    private String nc;
    /**
     * Created only when the initial nc lacks code support; onDestroy detaches it if it exists.
     */
    private LoginMethodPresenter loginMethodPresenter;
    /**
     * Mirrors the code row's visibility; the register button uses it to choose between checking
     * the code first and setting the password directly.
     */
    private boolean mIsVisible;

    /**
     * Shows or hides the tip, code field, get-code button and line together, so they never
     * disagree, and records the choice for the register button.
     */
    private void setVnVisible(boolean isVisible) {
        if (isVisible){
            loginVnTip.setVisibility(View.VISIBLE);
            etPwd.setVisibility(View.VISIBLE);
            registerGetcode.setVisibility(View.VISIBLE);
            loginVnLine.setVisibility(View.VISIBLE);
            mIsVisible = true;
        }else {
            loginVnTip.setVisibility(View.GONE);
            etPwd.setVisibility(View.GONE);
            registerGetcode.setVisibility(View.GONE);
            loginVnLine.setVisibility(View.GONE);
            mIsVisible = false;
        }
    }

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it, so the
     * watchers and setVnVisible must only run after that call.
     */
    @BindView(R.id.title)
    TextView title;
    //输入框
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Despite its name this field holds the verification code: its text becomes verifyCode and
     * reaching six characters stamps inputVCodeTime.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;
    //获取验证码
    @BindView(R.id.register_getcode)
    TextView registerGetcode;
    @BindView(R.id.register_login)
    Button registerLogin;
    @BindView(R.id.back)
    ImageView ivBack;
    //服务协议隐私协议
    @BindView(R.id.terms_privacy)
    TextView termsPrivacy;
    /**
     * First password entry, the one valid() checks with Validate.isNumAndChar.
     */
    @BindView(R.id.rest_pwds_1)
    EditText restPwds1;
    /**
     * Second password entry; its length alone enables the register button, and valid() requires it
     * to equal the first.
     */
    @BindView(R.id.rest_pwds_2)
    EditText restPwds_2;
    @BindView(R.id.login_area_country)
    TextView loginAreaCountry;
    @BindView(R.id.country_code)
    TextView countryCodeText;
    /**
     * Tapping this opens the picker with request 9; the resultCode 9 branch writes the chosen "ac"
     * here and also updates nc and the code row.
     */
    @BindView(R.id.login_code)
    TextView loginCode;
    @BindView(R.id.login_vn_tip)
    TextView loginVnTip;
    @BindView(R.id.login_vn_line)
    TextView loginVnLine;
    /**
     * Its tag toggles between "on" and "off"; a null initial tag counts as off, so the first tap
     * turns agreement on.
     */
    @BindView(R.id.register_check)
    ImageView registerCheck;
    @BindView(R.id.show_pwd_hint_1)
    ImageView showPwd1;
    @BindView(R.id.show_pwd_hint_2)
    ImageView showPwd2;
    @BindView(R.id.reg_clear)
    ImageView regClear;

    /**
     * Starts false, so both code and register requests are refused with a toast until the user
     * ticks the box.
     */
    private boolean isCheck = false;
    /**
     * Each flag is true while its password field shows plain text.
     */
    private boolean isEye1 = false;
    private boolean isEye2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Added to the shared activity stack here and removed in onDestroy.
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        ButterKnife.bind(this);
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this,true);
        StatusUtils.setPaddingSmart(this,loginAreaCountry);
        StatusUtils.setPaddingSmart(this,title);
        StatusUtils.setPaddingSmart(this,ivBack);
        // Each helper gets this activity as its view, and its results come back through the
        // interface methods below.
        validateHelper = new ValidateHelper(this);
        registerNewHelper = new RegisterNewHelper(this);
        setPwdHelper = new SetPwdHelper(this);
        pointRegisterHelper = new PointRegisterHelper();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingAVColor(R.color.style_blue_2_color);
        // Gives the loading dialog a 30 * 1000 = 30000 ms timeout.
        loadingDialog.setTimeOut(30 * 1000);

        language = Locale.getDefault().getLanguage();
        // Registered here and unregistered in onDestroy, so domain changes stop touching views
        // after the screen is gone.
        DisplayDomainUtils.getInstance().registerListener(mBaseDomainlistener);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only when the trimmed input is non-empty.
                if(etPhone.getText().toString().trim().length()>0){
                    regClear.setVisibility(View.VISIBLE);
                } else {
                    regClear.setVisibility(View.GONE);
                }

                /** 若输入@下面申请验证码按钮一直打开 因为邮箱验证码一直打开**/
                if (etPhone.getText().toString().trim().contains("@")) {
                    setVnVisible(true);

                } else {
                    /** 当输入的不是邮箱，则根据国家码返回的数据 决定是否支持邮箱验证码登录 **/
                    if (!TextUtils.isEmpty(nc)){
                        // The MMKV int under nc + "code" defaults to -1 when nothing was stored,
                        // and only the value 0 shows the code row.
                        if (MMKV.defaultMMKV().getInt(nc + "code", -1) == 0) {
                            setVnVisible(true);
                        } else {
                            setVnVisible(false);
                        }
                    } else {
                        // When nc is null, string concatenation produces the key "nullcode", so
                        // the row shows only if that key holds 0.
                        if (MMKV.defaultMMKV().getInt(nc + "code", -1) == 0) {
                            setVnVisible(true);
                        } else {
                            setVnVisible(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        restPwds_2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // More than five trimmed characters are required; for example "abc12" keeps the
                // button disabled and "abc123" enables it.
                if(restPwds_2.getText().toString().trim().length()>5){
                    registerLogin.setEnabled(true);
                    registerLogin.setBackgroundResource(R.mipmap.btn_normal);
                }else{
                    registerLogin.setEnabled(false);
                    registerLogin.setBackgroundResource(R.mipmap.btn_cannot);
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clickTime = System.currentTimeMillis();//注册时点击按钮时间
        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exact equality means a seventh character does not update the stamp, but deleting
                // back to six characters restamps it.
                if (etPwd.getText().toString().trim().length() == 6) {
                    inputVCodeTime = System.currentTimeMillis();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A "userPhone" extra fills the input, which fires the phone watcher before nc has been
        // resolved below.
        Intent intent = getIntent();
        String phone = intent.getStringExtra("userPhone");
        if (phone != null && !"".equals(phone))
            etPhone.setText(phone);
        setPrivacyText();
        dataDomainNc = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode",
                Constants.NC);
        LogUtil.i(TAG, "HJZ 数据中心的地区dataDomainNc : " + dataDomainNc);
        // Searches the bundled area list for the entry whose ac equals the current country code
        // ("86" at this point) to get nc.
        List<CountryCodeBean.AreasBean> areas = readAllCountryCode().getAreas();
        if (areas != null && areas.size() > 0) {
            for (CountryCodeBean.AreasBean area : areas) {
                if (_mCountryCode.equals(area.getAc())) {
                    /** 当前国家码对应的地区 **/
                    nc = area.getNc();
                    LogUtil.i(TAG, "HJZ 当前注册页面国家码 对应的地区 nc : " + nc);

                    /** 如果支持邮箱验证码 当前注册页面国家码 支持验证码的地区 备注0代表支持 **/
                    if (MMKV.defaultMMKV().getInt(nc + "code", -1) == 0) {
                        /** 当前注册页面国家码 支持验证码: **/
                        LogUtil.i(TAG, "HJZ 当前注册页面国家码 支持验证码: ");
                        // Code support is already recorded for this nc, so the row is shown
                        // without asking the presenter.
                        setVnVisible(true);
                    } else {
                        /** 当前注册页面国家码  不支持验证码: **/
                        LogUtil.i(TAG, "HJZ 当前注册页面国家码  不支持验证码: ");
                        setVnVisible(false);
                        // Asks for nc's login methods; onLoginMethodSuccess then rereads the same
                        // MMKV key to decide visibility.
                        loginMethodPresenter = new LoginMethodPresenterImpl(this);
                        loginMethodPresenter.getLoginMethod(nc);
                    }
                    // The first matching area wins, and later areas with the same ac are ignored.
                    break;
                }
            }
        }
    }

    /**
     * Reads an asset line by line and joins the lines without separators, which still parses as
     * JSON; on IOException it returns whatever was read before the failure, possibly an empty
     * string.
     */
    private String getJson(String fileName, Context context) {
        LogUtil.i(TAG, "getJson() : " + fileName + " , context : " + context);
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the bundled country list with Gson, and returns null when the asset text is empty.
     */
    public CountryCodeBean readAllCountryCode() {
        String json = getJson("json/code_json.json", BaseApplication.getInstance());
        if (json != null && !"".equals(json)) {
            //获得一个 Gson 对象
            Gson gson = new Gson();
            return gson.fromJson(json, CountryCodeBean.class);

        } else {
            return null;
        }
    }

    /**
     * 获取登录方式
     */
    @Override
    public void onLoginMethodSuccess() {
        //备注0代表支持
        int codeSupport = MMKV.defaultMMKV().getInt(nc + "code", -1);
        LogUtil.d("HJZ", "注册页面 备注0代表支持 当前国家码对应的地区 是否支持验证码：" + codeSupport);
        // Only 0 counts as support; a missing key gives -1 and hides the row.
        if (codeSupport == 0) {
            /** 当前登录页面国家码  支持验证码: **/
            setVnVisible(true);
        } else {
            /** 当前登录页面国家码  不支持验证码: **/
            setVnVisible(false);
        }
    }

    /**
     * The row keeps whatever visibility onCreate set before the request.
     */
    @Override
    public void onLoginMethodError() {

    }

    /**
     * Keeps the area label and code labels in step with domain changes; it updates _mCountryCode
     * but not nc or the code row.
     */
    private class BaseDomainChangeListener implements DisplayDomainUtils.DomainChangeListener {
        @Override
        public void onDomainChanged(CountryCodeBean.AreasBean areasBean) {
            // Only the exact string "zh_CN" selects the Chinese name, while onActivityResult
            // checks the language code "zh" instead.
            if ("zh_CN".equals(Constants.system_language)) {
                loginAreaCountry.setText(areasBean.getCn_name());
            } else {
                loginAreaCountry.setText(areasBean.getEn_name());
            }
        }

        @Override
        public void onAcAndNcChanged(String ac, String nc) {
            // The stored code has no "+", and both labels add one, so "44" is shown as "+44".
            _mCountryCode = ac;
            loginCode.setText("+"+_mCountryCode);
            countryCodeText.setText("+"+_mCountryCode);
        }
    }

    /**
     * Created as a field, so it already exists when onCreate registers it.
     */
    private BaseDomainChangeListener mBaseDomainlistener = new BaseDomainChangeListener();

    /**
     * Builds the agreement text by handing the lead-in and both link labels to
     * SpannableStringUtils with one ClickLineSpan, whose listener chooses the page from the tapped
     * tag.
     */
    public SpannableString getUsePrivacyPolicy() {

        String agreeText = getString(R.string.tv_login_agree_policy);//登录即表明了您已阅读并同意
        String userAgreement = getString(R.string.tv_user_agreement);//用户协议
        String privacyPolicy = getString(R.string.tv_privacy_policy);//隐私政策
        return new SpannableStringUtils().formatSpannable(
                new ClickLineSpan(ContextCompat.getColor(this, R.color.style_blue_2_color), false, new ClickLineSpanListener() {

                    @Override
                    public void ClickLineSpan(View view, String tag) {
                        // A tag that is the userAgreement string opens the terms of service, and
                        // any other tag opens the privacy policy.
                        if (userAgreement == tag) {
                            // The AppConfig flag picks which H5 activity shows the page.
                            if (AppConfig.USER_H5_Privacy_And_Service) {
                                ShopH5Activity.gotoTermsOfService(RegisterActivity.this);
                            } else {
                                LoadTextH5Activity.gotoTermsOfService(RegisterActivity.this);
                            }
                        } else {
                            if (AppConfig.USER_H5_Privacy_And_Service) {
                                ShopH5Activity.gotoPrivacyPolicy(RegisterActivity.this);
                            } else {
                                LoadTextH5Activity.gotoPrivacyPolicy(RegisterActivity.this);
                            }

                        }
                    }
                }), agreeText, userAgreement, privacyPolicy).build();

    }

    public void setPrivacyText() {
        termsPrivacy.setText(getUsePrivacyPolicy());
        // LinkMovementMethod is what lets the clickable spans receive taps in a TextView.
        termsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.login_area_country, R.id.register_login, R.id.register_getcode
            , R.id.back, R.id.show_pwd_hint_1, R.id.show_pwd_hint_2, R.id.reg_clear, R.id.register_check, R.id.login_code, R.id.country_code})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.reg_clear:
                etPhone.setText("");
                break;
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.country_code:
            case R.id.login_area_country:
                //选择国家/地区
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    intent = new Intent(this, CountryCodeActivity.class);
                    // Request 1 with intype 2; the result is handled in the resultCode 1 branch.
                    intent.putExtra("intype", 2);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.login_code:
                //选择国家/地区
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    intent = new Intent(this, CountryCodeActivity.class);
                    intent.putExtra("intype", 10);
                    intent.putExtra("isRegister", true);
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.register_getcode:
                // Agreement must be ticked before any code is requested.
                if(!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree));
                    break;
                }
                // codeValid also sets userName and isMobileRegister, which the request below
                // depends on.
                if (codeValid()) {
                    if (Constants.ISCLICK) {
                        Constants.ISCLICK = false;
                        loadingDialog.show();
                        // Stays disabled until a callback; on 2000 the countdown keeps it disabled
                        // for another 60 seconds.
                        registerGetcode.setEnabled(false);
                        clickVcodeNum += 1;
                        getVcodeTime = System.currentTimeMillis();
                        if (isMobileRegister) {
                            // SMS sends the user name as the phone argument, and email sends it as
                            // the third argument.
                            registerNewHelper.getNewCode(_mCountryCode,userName, null,"sms");
                        } else {
                            registerNewHelper.getNewCode(_mCountryCode, null, userName,"email");
                        }
                    }
                }
                break;
            case R.id.register_login:
                if(!isCheck) {
                    ToastUtils.MyToastCenter(getString(R.string.enter_to_agree));
                    break;
                }
                // userName is refreshed here, but isMobileRegister is not recomputed on this path.
                userName = etPhone.getText().toString().trim();
                etPwd.getText().toString().trim();
                // valid() checks only the two password fields and stores password when it
                // succeeds.
                if (valid()) {
                    loadingDialog.show();
                    verifyCode = etPwd.getText().toString().trim();
                    registerTime = System.currentTimeMillis();//在注册按钮点击时间
                    // With the code row shown, the code is verified first and onValidateSuc
                    // continues to setPwd; with it hidden, setPwd runs at once with whatever etPwd
                    // holds.
                    if (mIsVisible) {
                        if (isMobileRegister) {
                            validateHelper.regiterUser(null, userName, verifyCode);
                        } else {
                            validateHelper.regiterUser(userName,null, verifyCode);
                        }
                        // Re-enabled by onValidateFailed, onSetPwdSucc or onSetPwdError.
                        registerLogin.setEnabled(false);
                    } else {
                        if (setPwdHelper != null) {
                            if (isMobileRegister) {
                                setPwdHelper.setPwd(null, userName, password, _mCountryCode, verifyCode, dataDomainNc);
                            } else {
                                setPwdHelper.setPwd(userName, null, password, _mCountryCode, verifyCode, dataDomainNc);
                            }
                        }
                    }
                }
                break;
            case R.id.register_check:
                if ("on".equals(registerCheck.getTag())) {
                    isCheck = false;
                    registerCheck.setTag("off");
                    registerCheck.setImageResource(R.mipmap.login_btn_check);
                } else {
                    isCheck = true;
                    registerCheck.setTag("on");
                    registerCheck.setImageResource(R.mipmap.login_btn_check_pre);
                }
                break;
            case R.id.show_pwd_hint_1:
                if (isEye1) {
                    isEye1 = false;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_close);
                    restPwds1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye1 = true;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_open);
                    restPwds1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                restPwds1.setSelection(restPwds1.getText().toString().length());
                break;
            case R.id.show_pwd_hint_2:
                if (isEye2) {
                    isEye2 = false;
                    showPwd2.setBackgroundResource(R.mipmap.login_icon_close);
                    restPwds_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye2 = true;
                    showPwd2.setBackgroundResource(R.mipmap.login_icon_open);
                    restPwds_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                restPwds_2.setSelection(restPwds_2.getText().toString().length());
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting the static flags on stop lets the picker and code buttons respond again when
        // the user comes back.
        Constants.isAbout = false;
        Constants.ISCLICK = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the picker's resultCode (1 or 9), not on the request code.
        switch (resultCode) {
            case 1:
                if (!TextUtils.isEmpty(data.getStringExtra("ac"))) {
                    countryCodeText.setText(data.getStringExtra("ac"));
                    String countryCode = countryCodeText.getText().toString();
                    // The "ac" text carries a leading "+", so "+44" becomes "44".
                    _mCountryCode = countryCode.substring(1, countryCode.length());
                    LogUtil.i("Register", "_mCountryCode:" + countryCode);
                    if (language.equals("zh")){
                        loginAreaCountry.setText(data.getStringExtra("cns_name"));
                    } else {
                        loginAreaCountry.setText(data.getStringExtra("ens_name"));
                    }
                }
                break;
            // This branch takes code support straight from the isSupportCode extra rather than
            // from MMKV, and it replaces nc.
            case 9:
                loginCode.setText(data.getStringExtra("ac"));
                _mCountryCode = data.getStringExtra("ac").substring(1);
                boolean isSupportCode = data.getBooleanExtra("isSupportCode",false);
                nc = data.getStringExtra("nc");
                if (isSupportCode){
                    setVnVisible(true);
                } else {
                    setVnVisible(false);
                }
                break;
        }
    }

    /**
     * 验证手机号/邮箱
     *
     * @return
     */
    private boolean codeValid() {
        userName = etPhone.getText().toString().trim();
        if(userName!=null&&userName.contains("@")){
            isMobileRegister = false;
        }else{
            isMobileRegister = true;
        }
        // Empty and malformed input each get their own toast, and the method returns false on
        // either.
        if (isMobileRegister) {
            if (!TextUtils.isEmpty(userName)) {
                if (PatternVerify.verifyMobile(userName.trim())) {
                    return true;
                } else {
                    ToastUtils.MyToastCenter(getResources().getString(R.string.registe_nona));
                    return false;
                }
            } else {
                ToastUtils.MyToastCenter(getResources().getString(R.string.register_phoneempty));
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(userName)) {
                if (PatternVerify.verifyEmial(userName.trim())) {
                    return true;
                } else {
                    ToastUtils.MyToastCenter(getResources().getString(R.string.register_email_invalid));
                    return false;
                }
            } else {
                ToastUtils.MyToastCenter(getResources().getString(R.string.register_emptyemail));
                return false;
            }
        }
    }

    /**
     * 验证再次输入的密码
     *
     * @return
     */
    private boolean valid() {
        // Both entries are trimmed, so surrounding spaces are ignored in the rule check and in the
        // comparison.
        String restPwd = restPwds1.getText().toString().trim();
        String restPwd_2 = restPwds_2.getText().toString().trim();
        if (!Validate.isNumAndChar(restPwd)) {
            ToastUtils.MyToastCenter(getResources().getString(R.string.set_request));
            return false;
        }
        if (restPwd.equals(restPwd_2)) {
            password = restPwd;
            return true;
        } else {
            ToastUtils.MyToastCenter(getResources().getString(R.string.set_noequals));
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases every helper and the presenter; loadingDialog is set to null, so a late
        // closePro does nothing.
        super.onDestroy();
        if (validateHelper != null) {
            validateHelper.onDestory();
        }
        if (registerNewHelper != null) {
            registerNewHelper.onDestory();
        }
        if (loginMethodPresenter != null) {
            loginMethodPresenter.unAttachView();
        }
        if (setPwdHelper != null) {
            setPwdHelper.onDestory();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The timer is a field, so it exists and can be cancelled even when no code was ever
        // requested.
        countDownTimer.cancel();
        DisplayDomainUtils.getInstance().unregisterListener(mBaseDomainlistener);
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onValidateSuc(BaseBean baseBean) {
        if (setPwdHelper != null) {
            if (isMobileRegister) {
                setPwdHelper.setPwd(null, userName, password, _mCountryCode, verifyCode, dataDomainNc);
            } else {
                setPwdHelper.setPwd(userName, null, password, _mCountryCode, verifyCode, dataDomainNc);
            }
        }
    }

    @Override
    public void onValidateFailed(String info) {
        Log.i(TAG, "== onCaptchaError ==" + info);
        closePro();
        // A null message falls back to the generic network toast.
        ToastUtils.MyToastCenter(info == null ? getResources().getString(R.string.net_noperfect) : info);
        registerLogin.setEnabled(true);
        if (pointRegisterHelper != null) {
            // Reports a failed register attempt with the fixed code 5000 and type 2, together with
            // all the collected timestamps.
            pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name),
                    false, 5000, clickTime, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode",
                            "CN"),
                    getVcodeTime, clickVcodeNum, inputVCodeTime, registerTime, System.currentTimeMillis(), 2);
        }
    }

    /**
     * Runs 60000 ms in 1000 ms ticks, so the label counts down from about "59s"; it cancels itself
     * once the activity is finishing, and onFinish restores the button.
     */
    private final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                registerGetcode.setText(millisUntilFinished / 1000 + "s");
            }
            if (isFinishing()) {
                this.cancel();
            }
        }

        @Override
        public void onFinish() {
            registerGetcode.setEnabled(true);
            registerGetcode.setText(getResources().getString(R.string.rister_getcall));
        }
    };

    @Override
    public void NewRegisterSucc(BaseBean baseBean) {
        Constants.ISCLICK = true;
        closePro();
        if (baseBean != null) {
            if (pointRegisterHelper != null) {
                if (baseBean.getCode() == 2000) {
                    isCodeReponse = true;
                } else {
                    isCodeReponse = false;
                }
                // Code-request statistics use type 1 and pass zeros for the input, register and
                // finish times, since no registration has happened yet.
                pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name),
                        isCodeReponse, baseBean.getCode(), clickTime, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode",
                                "CN"), getVcodeTime, clickVcodeNum, 0, 0, 0, 1);
            }
            switch (baseBean.getCode()) {
                case 2000:
                    registerGetcode.setEnabled(false);
                    // Only a 2000 reply starts the countdown; every other code re-enables the
                    // button for a retry.
                    countDownTimer.start();
                    ToastUtils.MyToastCenter(getString(R.string.code_send));
                    break;
                case 6002://邮件已发送
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.rigster_emailfail));
                    break;
                case 6001://短信已发送
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.rigster_smsfail));
                    break;
                case 5003:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.phone_has_been_used));
                    break;
                case 5002:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getString(R.string.email_has_been_used));
                    break;
                default:
                    registerGetcode.setEnabled(true);
                    ToastUtils.MyToastCenter(getResources().getString(R.string.net_noperfect));
                    break;
            }
        }
    }

    @Override
    public void NewRegisterError(String errorStr) {
        // Statistics record -1 as the code for a transport failure.
        Constants.ISCLICK = true;
        closePro();
        if (pointRegisterHelper != null) {
            pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name),
                    false, -1, clickTime, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode",
                            "CN"), getVcodeTime, clickVcodeNum, 0, 0, 0, 1);
        }
        registerGetcode.setEnabled(true);
        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
    }

    @Override
    public void onSetPwdSucc(BaseBean baseBean) {
        closePro();
        registerLogin.setEnabled(true);
        if (baseBean == null) {
            return;
        }
        // On 2000 the statistics are reported, the user name and password are stored under
        // "Info_Login" as user0 and pwd0, and the success screen opens.
        if (baseBean.getCode() == 2000) {
            if (pointRegisterHelper != null) {
                pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name), true, baseBean.getCode(), clickTime,
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "CN"), getVcodeTime, clickVcodeNum, inputVCodeTime, registerTime, System.currentTimeMillis(), 2);
            }
            ToastUtils.MyToastCenter(getResources().getString(R.string.set_succ));
            SharedPreferUtils.write("Info_Login", "user0", userName);
            SharedPreferUtils.write("Info_Login", "pwd0", password);
            goSucc();
        } else if (baseBean.getCode() == 5001) {
            /*** 验证码过期或者验证码错误 ***/
            ToastUtils.MyToastCenter(getResources().getString(R.string.securitycode_Error));
        } else if (baseBean.getCode() == 5003) {
            /*** 该用户已注册 ***/
            ToastUtils.MyToastCenter(getResources().getString(R.string.been_registered));
        } else {
            if (pointRegisterHelper != null) {
                pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name), false, baseBean.getCode(), clickTime,
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "CN"),
                        getVcodeTime, clickVcodeNum, inputVCodeTime, registerTime, System.currentTimeMillis(), 2);
            }
            // Other codes are turned into messages by CodeProperties, while 5001 and 5003 above
            // send no statistics.
            ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, baseBean.getCode()));
        }
    }

    /**
     * Opens UserSuccActivity with isRegister set, and finishes so that Back does not return to
     * this form.
     */
    private void goSucc() {
        LogUtil.i(TAG, "-- goSucc --");
        Intent intent = new Intent(RegisterActivity.this, UserSuccActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSetPwdError(String info) {
        closePro();
        if (pointRegisterHelper != null) {
            pointRegisterHelper.setPointRigsterData(userName, getString(R.string.app_mn_name), false, -1, clickTime,
                    SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "CN"),
                    getVcodeTime, clickVcodeNum, inputVCodeTime, registerTime, System.currentTimeMillis(), 2);
        }
        ToastUtils.MyToastCenter(getResources().getString(R.string.net_noperfect));
        registerLogin.setEnabled(true);
    }

    /**
     * Null-checked because onDestroy clears loadingDialog while network callbacks may still
     * arrive.
     */
    private void closePro() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
