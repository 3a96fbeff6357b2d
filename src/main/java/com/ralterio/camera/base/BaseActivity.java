package com.ralterio.camera.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.R;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.widget.RuleAlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with the app's title bar (back button and title) above the content that a subclass
 * gives to setView. Open screens are kept in the application's activity stack.
 */
public class BaseActivity extends AppCompatActivity {
    private TextView tvTitle;
    private FrameLayout content;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
    }

    private void initBase() {
        if (content != null) {
            return;
        }
        super.setContentView(R.layout.activity_base);
        StatusUtils.setFullScreenStatur(this);
        StatusUtils.setLightStatusBarIcon(this, true);
        StatusUtils.setPaddingSmart(this, findViewById(R.id.base_title_bar));
        tvTitle = findViewById(R.id.base_tv_title);
        content = findViewById(R.id.base_content);
        setBackClickListener(v -> onBackPressed());
    }

    /** Shows the view under the title bar. */
    public void setView(View view) {
        initBase();
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Inflates the layout under the title bar and binds the subclass's ButterKnife fields. */
    public void setView(@LayoutRes int layoutId) {
        initBase();
        content.removeAllViews();
        getLayoutInflater().inflate(layoutId, content, true);
        unbinder = ButterKnife.bind(this);
    }

    public void setTvTitle(String title) {
        initBase();
        tvTitle.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        initBase();
        findViewById(R.id.base_iv_back).setOnClickListener(listener);
    }

    public void toastShow(String msg) {
        ToastUtils.MyToastCenter(msg);
    }

    /** The share of the device shown here ended: a notice whose button closes this screen. */
    protected void showShareDue() {
        new RuleAlertDialog(this).builder().setTitle(getString(R.string.notifyTitle))
                .setMsg(getString(R.string.tv_share_expired_or_canneled))
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setPositiveButton(getString(R.string.buy_person_face_i_know), v -> finish()).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
    }
}
