/*
 * Confirms an unfamiliar phone by a one-time code. The user asks LoginViewModel to send a code,
 * which starts a 60-second countdown on the get-code button. The code is then submitted with this
 * phone's id and model to saveClientDev: 2000 closes the screen, 5000 means a wrong code, and
 * other codes are turned into text by CodeProperties. The agree box gates both requests.
 */
package com.ralterio.camera.activity.enter;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.viewmodel.LoginViewModel;
import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.utils.CodeProperties;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.CountDownTimerUtils;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.Utils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.RequestBody;

/**
 * A sign-in from a phone the account has not used (code 5005): a code sent to the account (extra
 * user0) confirms it, and the server then trusts this phone (users_client_dev/save); the user signs
 * in again.
 */
public class ClientCheckActivity extends AppCompatActivity {
    TextView rigsterCountyname;
    TextView countryCode;
    RelativeLayout codeLl;
    EditText etPhone;
    ImageView regClear;
    LinearLayout registerByMobileUsernameLay;
    EditText etPwd;
    TextView registerGetcode;
    Button registerLogin;
    LinearLayout activityRegister;
    TextView termsPrivacy;
    ImageView registerCheck;

    private boolean isCheck;
    private LoginViewModel viewModel;
    private Disposable disposable;
    private Unbinder unbinder;
    /**
     * Counts 60000 ms in 1000 ms steps. Integer division shows whole seconds, so 59500 ms left
     * reads 59s. onFinish re-enables the button and restores its label.
     */
    private final CountDownTimerUtils countDown = new CountDownTimerUtils(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            registerGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            registerGetcode.setEnabled(true);
            registerGetcode.setText(R.string.rister_getcall);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_check);
        unbinder = ButterKnife.bind(this);
        etPhone.setText(getIntent().getStringExtra("user0"));
        // The country name and dial code are the ones the sign-in stored. Chinese-language systems
        // read logincnname and others read loginenname; the dial code defaults to 86, shown as
        // +86.
        rigsterCountyname.setText(SharedPreferUtils.read(Constants.LOGINFILENAME,
                Constants.system_language.startsWith("zh") ? "logincnname" : "loginenname", ""));
        countryCode.setText("+" + SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", "86"));
        regClear.setOnClickListener(v -> etPhone.setText(""));
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // A 2000 answer starts the countdown, which keeps the button disabled until it ends. Any
        // other answer, null included, re-enables the button at once.
        viewModel.loginSmsLiveData.observe(this, response -> {
            if (response != null && response.getCode() == 2000) {
                countDown.start();
                ToastUtils.MyToastCenter(getString(R.string.code_send));
            } else {
                registerGetcode.setEnabled(true);
                ToastUtils.MyToastCenter(getString(R.string.login_error_sms));
            }
        });
        viewModel.loginErrorLiveData.observe(this, msg -> {
            registerGetcode.setEnabled(true);
            ToastUtils.MyToastCenter(getString(R.string.net_err));
        });
    }

    /**
     * Spaces are removed anywhere in the input, so 12 34 56 becomes 123456; trim then drops other
     * leading and trailing whitespace.
     */
    private String user() {
        return etPhone.getText().toString().replace(" ", "").trim();
    }

    /**
     * Clicks are checked in this order: the checkbox toggles with no other checks. Every other
     * click first needs the box ticked and a non-empty account; then get-code sends a code, and
     * any other click submits.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.register_check) {
            isCheck = !isCheck;
            registerCheck.setImageResource(isCheck ? R.mipmap.login_btn_check_pre : R.mipmap.login_btn_check);
        } else if (!isCheck) {
            ToastUtils.MyToastCenter(getString(R.string.enter_to_agree));
        } else if (TextUtils.isEmpty(user())) {
            ToastUtils.MyToastCenter(getString(R.string.Err_USER_NULL));
        } else if (view.getId() == R.id.register_getcode) {
            // The button is disabled before the request so repeated taps send once; the observers
            // re-enable it on failure.
            registerGetcode.setEnabled(false);
            // An @ marks an email. substring(1) drops the + that onCreate added, so +86 sends 86.
            viewModel.getPhoneSms(user(), Constants.system_language, user().contains("@"),
                    countryCode.getText().toString().substring(1));
        } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            ToastUtils.MyToastCenter(getString(R.string.gister_input));
        } else {
            JSONObject body = new JSONObject();
            // The field is chosen by the same @ test used when the code was sent.
            body.put(user().contains("@") ? "email" : "phone", user());
            body.put("code", etPwd.getText().toString().trim());
            body.put("unique_id", Utils.getUniqueDeviceID());
            body.put("phone_model", Build.BRAND + " " + Build.MODEL);
            // Kept so that onDestroy can dispose the request and its callback does not run
            // afterwards.
            disposable = NetworkManager.getInstance().getApiService()
                    .saveClientDev(MNKit.getBaseHeader(), RequestBody.create(ServerApi.jsonType, body.toJSONString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getCode() == 2000) {
                            ToastUtils.MyToastCenter(getString(R.string.client_check_done));
                            finish();
                        } else if (bean.getCode() == 5000) {
                            ToastUtils.MyToastCenter(getString(R.string.login_error_code));
                        } else {
                            ToastUtils.MyToastCenter(CodeProperties.getErrorStr(this, bean.getCode()));
                        }
                    }, e -> ToastUtils.MyToastCenter(getString(R.string.net_err)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the timer would keep ticking and writing to the button after the screen is
        // destroyed.
        countDown.cancel();
        if (disposable != null) {
            disposable.dispose();
        }
        // Unbinding comes last, after the timer and the request are stopped, so neither callback
        // touches released views.
        unbinder.unbind();
    }
}
