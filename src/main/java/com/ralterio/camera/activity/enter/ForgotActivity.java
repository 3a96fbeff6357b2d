/*
 * Runs a two-step password recovery screen. The user enters a phone number or email and a
 * verification code, which is checked through ForgotViewModel; then the user types a new password
 * twice and submits it through ResetPswHelper. A verified code swaps the verification panel for
 * the reset panel and sets isSetPwd, which the back key uses to step back instead of leaving. With
 * the "isMeTo" extra the screen works on the account stored in "Info_Login", shows it masked, and
 * clears the stored refresh keys after the reset. Helper replies arrive through the implemented
 * view interfaces, and the shared Constants.ISCLICK flag blocks repeat taps until a reply or a
 * pause resets it.
 */
package com.ralterio.camera.activity.enter;

import MNSDK.MNJni;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.prilalix.views.LoadingDialog;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.SdkLogin;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.activity.enter.login.viewmodel.LoginBaseResponse;
import com.ralterio.camera.activity.enter.mvp.forgot.ForgotViewModel;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.bean.AutoRefreshBean;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.LoginBeanInfo;
import com.ralterio.camera.presenter.FindPwdHelper;
import com.ralterio.camera.presenter.ForgotNewHelper;
import com.ralterio.camera.presenter.LoginHelper;
import com.ralterio.camera.presenter.ResetPswHelper;
import com.ralterio.camera.presenter.viewinface.AutoRefreshToLoginView;
import com.ralterio.camera.presenter.viewinface.FindPwdView;
import com.ralterio.camera.presenter.viewinface.ForgotNewView;
import com.ralterio.camera.presenter.viewinface.LoginView;
import com.ralterio.camera.presenter.viewinface.ResetPswView;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.CountDownTimerUtils;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.PatternVerify;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.Utils;
import com.ralterio.camera.utils.Validate;

import okhttp3.Call;

/**
 * Implements the callback interfaces of the helpers built in onCreate and of SdkLogin. FindPwdView
 * and ForgotNewView replies start the code countdown, ResetPswView replies finish the reset, and
 * the logout, login and auto-refresh ones sign the user back in or fall back to the phone login
 * screen.
 */
public class ForgotActivity extends BaseActivity implements FindPwdView, ResetPswView, ForgotNewView, SdkLogin.OnSdkLogoutListener, AutoRefreshToLoginView, LoginView {

    private static final String TAG = ForgotActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.country_code)
    TextView countryCodeText;
    @BindView(R.id.forgot_code)
    EditText forgotCode;
    @BindView(R.id.forgot_phone)
    EditText forgotPhone;
    @BindView(R.id.forgot_getCode)
    TextView forgotGetCode;
    @BindView(R.id.forgot_veriafy_ok)
    Button forgotVeriafyOk;
    @BindView(R.id.forgot_reset_pwd)
    TextView forgotResetPwd;
    @BindView(R.id.rest_pwds_1)
    EditText restPwds1;
    private LoginHelper loginHelper;
    @BindView(R.id.rest_pwds_2)
    EditText restPwds_2;
    @BindView(R.id.forgot_reset_pwd_again)
    TextView forgotResetPwdAgain;
    @BindView(R.id.veriafy_ok)
    Button veriafyOk;
    @BindView(R.id.verification)
    LinearLayout verification;
    @BindView(R.id.reset_pwd)
    LinearLayout resetPwd;
    @BindView(R.id.forgot_clear)
    ImageView forgotClear;
    @BindView(R.id.code_ll)
    RelativeLayout codell;
    @BindView(R.id.login_pwd)
    LinearLayout loginPwd;
    @BindView(R.id.forgot_countyname)
    TextView forgotCountyname;
    @BindView(R.id.setpwd_top)
    RelativeLayout setpwdTop;
    @BindView(R.id.code_text)
    TextView tvCode;
    @BindView(R.id.activity_forgot)
    LinearLayout activityForgot;
    @BindView(R.id.forgot_sms_ll)
    LinearLayout forgotSmsLl;
    @BindView(R.id.set_sms_ll)
    LinearLayout setSmsLl;
    @BindView(R.id.input_number)
    TextView inputNumber;
    @BindView(R.id.show_pwd_hint_1)
    ImageView showPwd1;
    @BindView(R.id.show_pwd_hint_2)
    ImageView showPwd2;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.login_code)
    TextView loginCode;
    @BindView(R.id.et_tip_txt)
    TextView tipTxt;
    LoadingDialog loadingDialog;
    private FindPwdHelper findPwdHelper;
    private ResetPswHelper resetPswHelper;
    private ForgotNewHelper forgotNewHelper;
    private String userName, password, active_code;
    /**
     * isEye1 and isEye2 record whether each password field is shown as plain text. Each toggle in
     * onClick flips its flag, icon and transformation method together.
     */
    private boolean isEye1;
    private boolean isEye2;
    private LoadingDialog progressHUD;
    /**
     * Read once in onCreate from the intent. When true, the phone comes from stored "user0", the
     * verify-button rule checks the masked number label instead of the phone field, and a
     * successful reset finishes this screen rather than opening UserSuccActivity.
     */
    private boolean isMeTo;
    private String locale;
    private ForgotViewModel forgotViewModel;
    /**
     * Dial code without the leading "+", sent with every code request. The "86" default is
     * replaced in onCreate by the stored "loginac" value and later by the picker result in
     * onActivityResult.
     */
    private String _mCountryCode = "86";


    /**
     * True while the new-password panel is showing. It is set when verification returns 2000 and
     * cleared by the back key, which uses it to return to the code panel instead of closing.
     */
    private boolean isSetPwd = false;
    //定时器 倒计时的工具类
    private final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Text is only updated while the activity is alive, and a tick that finds it finishing
            // cancels the timer so it stops ticking.
            if (!ForgotActivity.this.isFinishing()) {
                forgotGetCode.setText(millisUntilFinished / 1000 + "s");
            }
            if (ForgotActivity.this.isFinishing()) {
                this.cancel();
            }
        }

        @Override
        public void onFinish() {
            forgotGetCode.setEnabled(true);
            forgotGetCode.setText(getResources().getString(R.string.rister_getcall));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this, true);
        StatusUtils.setPaddingSmart(this, setpwdTop);
        findPwdHelper = new FindPwdHelper(this);
        resetPswHelper = new ResetPswHelper(this);
        forgotNewHelper = new ForgotNewHelper(this);
        progressHUD = new LoadingDialog(this);
        progressHUD.setLoadingAVColor(R.color.style_blue_2_color);
        getLan();
        // The dial code and country name come from Constants.LOGINFILENAME. A missing "loginac"
        // falls back to "86", and the Chinese name is used only when locale is exactly "zh_CN".
        String code = SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", "86");
        LogUtil.i("logincode", "forgot:::" + code);
        _mCountryCode = code;
        loginCode.setText("+" + code);
        if (locale.equals("zh_CN")) {
            String cn = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", "中国");
            forgotCountyname.setText(cn);
        } else {
            String en = SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", "China");
            forgotCountyname.setText(en);
        }

        // Watches the code and the phone, so either one filled in last enables the button.
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In isMeTo mode the phone is taken from storage, so the check uses the masked
                // label. Because hidePhone leaves that label empty for numbers of 6 or fewer
                // characters, such a number keeps the button disabled. Either way the code needs
                // at least 6 characters: "12345" keeps the button off, "123456" turns it on.
                if (isMeTo) {
                    if (forgotCode.getText().toString().length() > 5 && inputNumber.getText().toString().length() > 0) {
                        //按键可以用
                        veriafyOk.setEnabled(true);
                        veriafyOk.setBackgroundResource(R.mipmap.btn_normal);
                    } else {
                        //按键不能使用的
                        veriafyOk.setEnabled(false);
                        veriafyOk.setBackgroundResource(R.mipmap.btn_cannot);
                    }
                } else {

                    if (forgotCode.getText().toString().length() > 5 && forgotPhone.getText().toString().length() > 0) {
                        //按键可以用
                        veriafyOk.setEnabled(true);
                        veriafyOk.setBackgroundResource(R.mipmap.btn_normal);
                    } else {
                        //按键不能使用的
                        veriafyOk.setEnabled(false);
                        veriafyOk.setBackgroundResource(R.mipmap.btn_cannot);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        forgotCode.addTextChangedListener(codeWatcher);
        forgotPhone.addTextChangedListener(codeWatcher);

        // A second watcher on the phone field only toggles the clear icon. The icon is shown while
        // the trimmed text is non-empty, so whitespace-only input keeps it hidden.
        forgotPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (forgotPhone.getText().toString().trim().length() > 0) {
                    forgotClear.setVisibility(View.VISIBLE);
                } else {
                    forgotClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Watches both passwords, so either one filled in last enables the button.
        TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //底部两个密码
                if (restPwds_2.getText().toString().length() > 5 && restPwds1.getText().toString().length() > 0) {
                    //按键可以用
                    forgotVeriafyOk.setEnabled(true);
                    forgotVeriafyOk.setBackgroundResource(R.mipmap.btn_normal);
                } else {
                    //按键不能使用的
                    forgotVeriafyOk.setEnabled(false);
                    forgotVeriafyOk.setBackgroundResource(R.mipmap.btn_cannot);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        restPwds_2.addTextChangedListener(pwdWatcher);
        restPwds1.addTextChangedListener(pwdWatcher);

        // The mode is read after the watchers are attached, so the forgotPhone.setText call below
        // runs them with isMeTo already true.
        isMeTo = getIntent().getBooleanExtra("isMeTo", false);
        if (isMeTo) {
            tvTitles.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            forgotResetPwd.setVisibility(View.GONE);
            forgotResetPwdAgain.setVisibility(View.GONE);
            setSmsLl.setVisibility(View.VISIBLE);
            forgotSmsLl.setVisibility(View.GONE);
            codell.setVisibility(View.GONE);
            // The stored "user0" account is masked into inputNumber for display, while the
            // unmasked value goes into forgotPhone, which codeValid and veriafyResetPwd read.
            // Touch focus is turned off so tapping cannot edit it.
            String phone = SharedPreferUtils.read("Info_Login", "user0", "");
            hidePhone(phone);
            forgotPhone.setText(phone);
            forgotPhone.setFocusableInTouchMode(false);
            forgotClear.setVisibility(View.GONE);
            tvTitles.setText(getText(R.string.login_account_ver));
            restPwds1.setHint(getString(R.string.please_enter_a_new_password));
            restPwds_2.setHint(getString(R.string.please_confirm_your_new_password_again));
            forgotVeriafyOk.setText(getString(R.string.modify_confirm));
            tvCode.setVisibility(View.GONE);
            // loginHelper is created only in this mode, so onSdklogoutSuc sends a login only when
            // isMeTo is set.
            if (loginHelper == null)
                loginHelper = new LoginHelper(this);
        }
        LogUtil.i(TAG, "lounac:::" + code);

        // The ViewModel is scoped to this activity. Both observers dismiss the loading dialog that
        // the veriafy_ok click showed, then handle the reply.
        forgotViewModel = new ViewModelProvider(this).get(ForgotViewModel.class);
        forgotViewModel.getForgotLiveData().observe(this, new Observer<LoginBaseResponse>() {
            @Override
            public void onChanged(LoginBaseResponse loginBaseResponse) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                if (loginBaseResponse != null) {
                    // 2000 moves to the reset panel and, in isMeTo mode, also hides the
                    // masked-number row. 5000 and 6001 show fixed messages, and any other code
                    // shows the server's own message; a null response only dismisses the dialog.
                    if (loginBaseResponse.getCode() == 2000) {   //验证完成的
                        if (isMeTo) {
                            setSmsLl.setVisibility(View.GONE);
                            tvTitles.setText(getString(R.string.third_code_setpwd));
                        }
                        verification.setVisibility(View.GONE);
                        resetPwd.setVisibility(View.VISIBLE);
                        isSetPwd = true;
                    } else if (loginBaseResponse.getCode() == 5000) {
                        ToastUtils.MyToastCenter(getString(R.string.login_error_code));
                    } else if (loginBaseResponse.getCode() == 6001) {
                        ToastUtils.MyToastCenter(getString(R.string.tv_user_does_not_exist));   //用户不存在
                    } else {
                        ToastUtils.MyToastCenter(loginBaseResponse.getMsg());   //其他错误
                    }
                }
            }
        });
        // Any transport failure shows the generic network message; the error string itself is not
        // shown.
        forgotViewModel.getLoginErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (progressHUD != null)
                    progressHUD.dismiss();
                ToastUtils.MyToastCenter(getString(R.string.net_noperfect));   //网络错误
            }
        });
    }

    //隐藏手机号码
    private void hidePhone(String phone) {
        // Masks the characters at indices 3 to 6 and writes the result only to inputNumber. Empty
        // input, null input and numbers of 6 or fewer characters leave the label unchanged. For
        // "12345678901" the label becomes "123****8901".
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (phone.length() <= 6) {
            return;
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char a = phone.charAt(i);
            if (i >= 3 && i <= 6) { // 对特定位数的数字替换为*
                buffer.append('*');
            } else {
                buffer.append(a);
            }
        }
        inputNumber.setText(buffer.toString());// 替换过的
    }

    /**
     * 判断当前是中文：zh_CN  英文：en
     */
    private void getLan() {
        // The default is Constants.system_language. onCreate needs locale set before it picks the
        // country name, and onActivityResult tests it again with contains("zh").
        locale = SharedPreferUtils.read("Info_Login", "system_language", Constants.system_language);
    }


    /**
     * The country picker and the code request are guarded by Constants.ISCLICK. The flag is
     * cleared on tap and set again in onPause, onStop, onSuccNew or onErrorNew, so a quick double
     * tap sends one request.
     */
    @OnClick({R.id.forgot_getCode, R.id.forgot_veriafy_ok, R.id.veriafy_ok, R.id.show_pwd_hint_1, R.id.show_pwd_hint_2, R.id.forgot_clear, R.id.iv_back, R.id.country_code, R.id.code_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:
            case R.id.code_ll:
                // Uses request code 1 with "intype" 2. The result is handled in onActivityResult,
                // which only acts on result code 1.
                if(Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    Intent intent = new Intent(this, CountryCodeActivity.class);
                    intent.putExtra("intype", 2);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.forgot_clear:
                forgotPhone.setText("");
                break;
            case R.id.iv_back:
                // Both name extras carry the name currently shown, whichever language it is in,
                // and result code 1 is set before finishing.
                Intent intent = new Intent();
                intent.putExtra("cns_name", forgotCountyname.getText());
                intent.putExtra("ens_name", forgotCountyname.getText());
                setResult(1, intent);
                finish();
                break;
            case R.id.forgot_getCode:
                // codeValid must run first because it fills userName from the phone field. That
                // value then decides whether it is sent as an email (it contains "@") or as a
                // phone number, with the other slot null.
                if (codeValid()) { // 获取验证码
                    if(Constants.ISCLICK) {
                        Constants.ISCLICK = false;
                        progressHUD.show();
                        if (userName.contains("@")) {
                            forgotNewHelper.getDataCode(userName, _mCountryCode, null, locale);
                        } else {
                            forgotNewHelper.getDataCode(null, _mCountryCode, userName, locale);
                        }
                    }
                }
                break;
            case R.id.forgot_veriafy_ok: // 忘记密码 验证信息
                // codeValid only checks the account. Validate.isNumAndChar then checks the first
                // new password before veriafyResetPwd runs the empty, length and match checks.
                if (codeValid()) {
                    if (!Validate.isNumAndChar(restPwds1.getText().toString())) {
                        ToastUtils.MyToastCenter(getResources().getString(R.string.set_request));
                    } else {
                        veriafyResetPwd();
                    }
                }
                break;
            case R.id.show_pwd_hint_1:
                // After the switch the cursor is moved to the end of the text so typing continues
                // after the existing characters.
                if (isEye1) {
                    isEye1 = false;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_close);
                    restPwds1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye1 = true;
                    showPwd1.setBackgroundResource(R.mipmap.login_icon_open);
                    restPwds1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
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
            case R.id.veriafy_ok: //验证信息是否正确
                // Sends the trimmed code and phone without running codeValid. The reply lands in
                // the forgotLiveData or loginErrorLiveData observer registered in onCreate.
                progressHUD.show();
                forgotViewModel.versifyAction(this, forgotCode.getText().toString().trim(), forgotPhone.getText().toString().trim(), 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("logincode", "ForgotActivity onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("logincode", "ForgotActivity onPause");
        // Resetting ISCLICK here reopens the guarded taps once the country picker covers this
        // screen, so another tap works after returning.
        Constants.ISCLICK = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is released, and the dialog is dismissed and nulled, which is why the
        // callbacks check progressHUD for null. The timer is cancelled so no later tick touches
        // the views.
        if (findPwdHelper != null) {
            findPwdHelper.onDestory();
        }
        if (resetPswHelper != null) {
            resetPswHelper.onDestory();
        }
        if (forgotNewHelper != null) {
            forgotNewHelper.onDestory();
        }
        if (loginHelper != null) {
            loginHelper.onDestory();
        }
        if (progressHUD != null) {
            progressHUD.dismiss();
            progressHUD = null;
        }
        countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the reset panel shows, back returns to the code panel and consumes the key.
            // Otherwise it sets the same result as the back arrow, finishes the activity and still
            // passes the event to super.
            if (isSetPwd) {
                if (isMeTo) {
                    tvTitles.setText(getString(R.string.login_account_ver));
                    setSmsLl.setVisibility(View.VISIBLE);
                }
                verification.setVisibility(View.VISIBLE);
                resetPwd.setVisibility(View.GONE);
                isSetPwd = false;
                return true;
            }
            Intent intent = new Intent();
            intent.putExtra("cns_name", forgotCountyname.getText());
            intent.putExtra("ens_name", forgotCountyname.getText());
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-empty "ac" updates the dial code label and the country
        // name.
        if (resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("ac"))) {
                loginCode.setText(data.getStringExtra("ac"));
                if (locale.contains("zh")) {
                    forgotCountyname.setText(data.getStringExtra("cns_name"));
                } else {
                    forgotCountyname.setText(data.getStringExtra("ens_name"));
                }

                // The stored dial code is the label minus its first character, matching the "+"
                // prefix set in onCreate; a label of "+44" gives "44".
                String code = loginCode.getText().toString();
                _mCountryCode = code.substring(1, code.length());
            }
        }
    }

    /**
     * 验证密码是否相符合
     */
    public void veriafyResetPwd() {
        // Fields are read again here rather than reusing codeValid's values, so edits made after
        // that check are picked up. Checks run in order: code, first password, second password,
        // each length within 6 to 20 (5 or 21 characters both fail), then equality. The first
        // failure shows one toast and returns.
        active_code = forgotCode.getText().toString().trim();
        userName = forgotPhone.getText().toString().trim();
        String pwd = restPwds1.getText().toString().trim(); //第一次密码
        String pwd_2 = restPwds_2.getText().toString().trim(); // 第二次密码
        if (active_code.isEmpty()) {    //验证码不能为空
            ToastUtils.MyToastCenter(getResources().getString(R.string.gister_input));
            return;
        }
        if (pwd.isEmpty()) {  //密码不能为空
            ToastUtils.MyToastCenter(getString(R.string.pwd_newEmpty));
            return;
        }
        if (pwd_2.isEmpty()) {
            ToastUtils.MyToastCenter(getString(R.string.set_noequals));
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.MyToastCenter(getString(R.string.pwd_limit));
            return;
        }

        if (pwd_2.length() < 6 || pwd_2.length() > 20) {
            ToastUtils.MyToastCenter(getString(R.string.pwd_limit));
            return;
        }
        if (!pwd.equals(pwd_2)) { //密码不相等
            ToastUtils.MyToastCenter(getString(R.string.pwd_confrimNoMatch));
            return;
        } else {
            // The password is kept in a field because onResetPswSuc saves it as "pwd0" together
            // with userName. In isMeTo mode Constants.isChangePassword is set before the request
            // is sent.
            password = pwd;
            progressHUD.show();
            if (isMeTo) {
                Constants.isChangePassword = true;//修改密码
            }
            resetPswHelper.resetPsw(userName, active_code, password);

        }
    }

    private boolean codeValid() {
        // Sets userName and active_code as a side effect, which onClick relies on. An "@" anywhere
        // selects email validation. Otherwise an empty value and a failed mobile pattern each get
        // their own toast.
        userName = forgotPhone.getText().toString().trim();
        active_code = forgotCode.getText().toString().trim();
        if (userName.contains("@")) {// 邮箱 验证
            if (!PatternVerify.verifyEmial(userName)) {
                ToastUtils.MyToastCenter(getResources().getString(R.string.register_email_invalid));
                return false;
            }
            return true;
        } else {                     // 手机号验证
            if (isEmpty(userName)) {
                ToastUtils.MyToastCenter(getResources().getString(R.string.register_enpty));
                return false;
            }
            if (!PatternVerify.verifyMobile(userName)) {
                ToastUtils.MyToastCenter(getResources().getString(R.string.registe_nona));
                return false;
            }
            return true;
        }
    }

    private boolean isEmpty(String str) {
        // Comparing with "" first means a null argument reaches the null test without throwing.
        return "".equals(str) || str == null;
    }

    @Override
    public void onFindPwdSuc(BaseBean bean) {
        Log.i(TAG, "== onFindPwdSuc == " + bean.getCode());
        Log.i(TAG, "== onFindPwdSuc == " + bean.getMsg());
        // Disables the get-code label before starting the countdown; onFinish enables it again
        // after 60 seconds.
        forgotGetCode.setEnabled(false);
        countDownTimer.start();
        ToastUtils.MyToastCenter(getString(R.string.code_send));
    }

    @Override
    public void onFindPwdFailed(String errMsg) {
        Log.i(TAG, "== onFindPwdFailed ==");
        // A null error message falls back to the generic network text.
        ToastUtils.MyToastCenter(errMsg == null ? getResources().getString(R.string.net_noperfect) : errMsg);
    }

    @Override
    public void onResetPswSuc(BaseBean bean) {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }

        //保存用户名密码
        SharedPreferUtils.write("Info_Login", "user0", userName);
        SharedPreferUtils.write("Info_Login", "pwd0", password);
        if (isMeTo) {
            SharedPreferences.Editor editor = SharedPreferUtils.getEditor("Info_Login");
            editor.putString("refresh_id", "");
            editor.putString("refresh_code", "");
            editor.commit();
            Toast.makeText(this, getString(R.string.set_succ), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Intent intent = new Intent(this, UserSuccActivity.class);
            intent.putExtra("isRegister", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResetPswFailed(String errMag) {
        if (progressHUD != null)
            progressHUD.dismiss();
        Log.i(TAG, "== onResetPswFailed ==");
        ToastUtils.MyToastCenter(errMag == null ? getResources().getString(R.string.net_noperfect) : errMag);
    }

    public void unregister() {
        // Posts the stored push token, access token and device id as JSON to the push unregister
        // endpoint, logging only failures. SdkLogout is then called with this activity, which is
        // also the OnSdkLogoutListener.
        String pushToken = SharedPreferUtils.read("push_token_file", "token", "");

        JSONObject headers = new JSONObject();
        headers.put("app_key", "YOUR_APP_KEY");
        headers.put("app_secret", "YOUR_APP_SECRET");
        headers.put("access_token", Constants.access_token);
        headers.put("push_token", pushToken);
        headers.put("unique_id", Utils.getUniqueDeviceID());
        OkHttpUtils.postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v1/push/unregister")
                .content(headers.toJSONString())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("unregister", "error");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {

                    }
                });
        SdkLogin sdkLogin = new SdkLogin();
        sdkLogin.SdkLogout(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Like onPause, this re-enables the guarded taps whenever the screen leaves view.
        Constants.ISCLICK = true;
    }
    @Override
    public void onSuccNew(BaseBean baseBean) {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        if (baseBean != null) {
            // 2000 starts the countdown as onFindPwdSuc does, 3001 is silently ignored, 5001 shows
            // the not-registered text, and other codes show the server message. ISCLICK is reset
            // after the switch for every reply, including null, so the get-code label can be
            // tapped again.
            switch (baseBean.getCode()) {
                case 2000:
                    forgotGetCode.setEnabled(false);
                    countDownTimer.start();
                    ToastUtils.MyToastCenter(getString(R.string.code_send));
                    break;
                case 3001:
                    break;
                case 5001:
                    ToastUtils.MyToastCenter(getString(R.string.not_registered));
                    break;
                default:
                    ToastUtils.MyToastCenter(baseBean.getMsg());
                    break;
            }
        }
        Constants.ISCLICK = true;
    }

    @Override
    public void onErrorNew(String errMsg) {
        // Resets the tap guard first, so a failed request still lets the user ask for a code
        // again.
        Constants.ISCLICK = true;
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToastCenter(getString(R.string.net_noperfect));
    }

    @Override
    public void onSdklogoutSuc() {
        // Logs in again with the stored "user0" and "pwd0", which onResetPswSuc overwrote with the
        // new password. Without loginHelper, that is outside isMeTo mode, nothing is sent, and the
        // refresh code is cleared either way with an asynchronous write.
        if (loginHelper != null) {
            //登录
            loginHelper.getLogin(SharedPreferUtils.read("Info_Login", "user0", ""), SharedPreferUtils.read("Info_Login", "pwd0", ""));
        }
        SharedPreferUtils.writeApply("Info_Login", "refresh_code", "");
    }

    @Override
    public void onSuccAutoRefreshToLoginData(AutoRefreshBean autoRefreshBean) {
        // On 2000 the new tokens and refresh pair are committed to "Info_Login" and copied into
        // the Constants fields, which the native login thread then reads. Any other code goes to
        // goLoginNext, and a null reply does nothing.
        if (autoRefreshBean != null) {
            if (autoRefreshBean.getCode() == 2000) {
                String access_token = autoRefreshBean.getAccess_token();
                String idm_token = autoRefreshBean.getIdm_token();
                String user_id = autoRefreshBean.getUser_id();
                String refresh_code = autoRefreshBean.getRefresh_code();
                String refresh_id = autoRefreshBean.getRefresh_id();
                //保存登陆的数据
                SharedPreferences.Editor loginfile = SharedPreferUtils.getEditor("Info_Login");
                loginfile.putString("idm_token", idm_token);
                loginfile.putString("access_token", access_token);
                loginfile.putString("user_id", user_id);
                loginfile.putString("USER_ID", user_id);
                loginfile.putString("refresh_id", refresh_id);
                loginfile.putString("refresh_code", refresh_code);
                loginfile.commit();

                Constants.access_token = access_token;
                Constants.idm_token = idm_token;
                Constants.USER_ID = user_id;
                Constants.userid = user_id;
                Constants.IDM_STATUS = 0; // 0表示已经登陆状态
                // MNJni.Login runs on a new thread with the user id, idm token and the stored
                // country domain and code, falling back to Constants.SEVERDOMAIN and Constants.NC.
                // The UI thread does not wait for it.
                new Thread(() -> {
                    String NETLOG = Constants.USER_ID + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC);
                    LogUtil.WriteLog("TAG", "", "........ 自动登陆成功  MNJni.Login:" + NETLOG);
                    MNJni.Login(Constants.USER_ID, Constants.idm_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC));
                }).start();
                // The four HomeActivity tabs, indices 0 to 3, are refreshed if that activity
                // exists, then the tracked activity stack is finished.
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().refresh(0);
                    HomeActivity.getInstance().refresh(1);
                    HomeActivity.getInstance().refresh(2);
                    HomeActivity.getInstance().refresh(3);
                }
                BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
            } else {
                //自动登录失败
                goLoginNext();
            }
        }
    }

    @Override
    public void onErrorAutoRefreshToLoginData(String errMsg) {
        //自动登录失败
        goLoginNext();
    }

    @Override
    public void onErrorLogin(String errMsg) {
        //自动登录失败
        goLoginNext();
    }

    @Override
    public void onSucc(LoginBeanInfo loginBeanInfo) {
        // Same flow as the auto-refresh success, except the refresh id and code are stored blank.
        // A null reply leaves everything as is, and a non-2000 code falls back to goLoginNext.
        if (loginBeanInfo != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (loginBeanInfo.getCode() == 2000) {
                String access_token = loginBeanInfo.getAccess_token();
                String idm_token = loginBeanInfo.getIdm_token();
                String user_id = loginBeanInfo.getUser_id();
                SharedPreferences.Editor loginfile = SharedPreferUtils.getEditor("Info_Login");
                loginfile.putString("idm_token", idm_token);
                loginfile.putString("access_token", access_token);
                loginfile.putString("user_id", user_id);
                loginfile.putString("USER_ID", user_id);
                loginfile.putString("refresh_id", "");
                loginfile.putString("refresh_code", "");
                loginfile.commit();

                Constants.access_token = access_token;
                Constants.idm_token = idm_token;
                Constants.USER_ID = user_id;
                Constants.userid = user_id;
                Constants.IDM_STATUS = 0; // 0表示已经登陆状态
                new Thread(() -> {
                    String NETLOG = Constants.USER_ID + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) + " | " + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC);
                    LogUtil.WriteLog("TAG", "", "........ 更改密码后自动登录成功  MNJni.Login:" + NETLOG);
                    MNJni.Login(Constants.USER_ID, Constants.idm_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", Constants.NC));
                }).start();
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().refresh(0);
                    HomeActivity.getInstance().refresh(1);
                    HomeActivity.getInstance().refresh(2);
                    HomeActivity.getInstance().refresh(3);
                }

                BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
            } else {
                goLoginNext();
            }
        }
    }

    //自动登录失败
    private void goLoginNext() {
        // Closes the tracked activities, opens the phone login screen with "netispoor" set to
        // "relogin", sets BaseApplication.isDown, and finishes HomeActivity if it exists.
        BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
        Intent intent = new Intent(this, LoginByPhoneActivity.class);
        intent.putExtra("netispoor", "relogin");
        startActivity(intent);
        BaseApplication.isDown = true;
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().finish();
        }
    }
}
