package com.ralterio.camera.activity.enter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralterio.camera.R;
import com.ralterio.camera.activity.enter.login.LoginByPwdActivity;
import com.ralterio.camera.base.BaseActivity;

/**
 * Done page of registering (extra isRegister true) or of a password reset: it goes on to the
 * password login, which shows the account and password just saved.
 */
public class UserSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_user_succ);
        boolean isRegister = getIntent().getBooleanExtra("isRegister", false);
        setTvTitle(getString(R.string.set_succ));
        ((TextView) findViewById(R.id.tv_user_succ)).setText(isRegister ? R.string.user_succ_register : R.string.user_succ_reset);
        findViewById(R.id.btn_user_succ_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginByPwdActivity.class));
            finish();
        });
    }
}
