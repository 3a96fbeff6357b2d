/*
 * Binds the forgot-password screen by looking up thirty widgets by id and storing each in a field
 * of a ForgotActivity. Nine of them, including back, get-code, clear, the two show-password
 * toggles and two confirm buttons, send their clicks to the activity's single onClick with the
 * clicked view. The nine clickable views are also kept here so that unbind, which may run only
 * once, can null every activity field and remove every listener it added.
 */
package com.ralterio.camera.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

public class ForgotActivity_ViewBinding implements Unbinder {
    private ForgotActivity target;

    /**
     * Each of the nine clickable views is held only for its listener to be removed in unbind. Each
     * one pairs with one setOnClickListener in the constructor.
     */
    private View view2131296766;
    private View view2131297134;
    private View view2131298686;
    private View view2131298687;
    private View view2131297367;
    private View view2131297139;
    private View view2131297131;
    private View view2131296723;
    private View view2131299529;

    public ForgotActivity_ViewBinding(ForgotActivity target) {
        // Uses the window's decor view as the root, so the layout must be inflated first, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
        this.target = target;

        View view;
        // The id R.id.country_code is bound here as a clickable field named countryCodeText.
        // ClientCheckActivity binds the same id to countryCode with no listener, so the field name
        // depends on the activity, not the id.
        view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCodeText' and method 'onClick'");
        target.countryCodeText = Utils.castView(view, R.id.country_code, "field 'countryCodeText'", TextView.class);
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler here passes the clicked view, and that view is onClick's only way
                // to tell the nine sources apart.
                target.onClick(p0);
            }
        });
        target.forgotPhone = Utils.findRequiredViewAsType(source, R.id.forgot_phone, "field 'forgotPhone'", EditText.class);
        target.forgotCode = Utils.findRequiredViewAsType(source, R.id.forgot_code, "field 'forgotCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgot_getCode, "field 'forgotGetCode' and method 'onClick'");
        target.forgotGetCode = Utils.castView(view, R.id.forgot_getCode, "field 'forgotGetCode'", TextView.class);
        view2131297134 = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable runs on
        // the main thread, so a rapid double tap on get-code reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field names do not always follow the ids (restPwds1 for rest_pwds_1, showPwd1 for
        // show_pwd_hint_1). Renaming either side means editing the lookup, its description string
        // and the matching null-out in unbind.
        target.restPwds1 = Utils.findRequiredViewAsType(source, R.id.rest_pwds_1, "field 'restPwds1'", EditText.class);
        target.restPwds_2 = Utils.findRequiredViewAsType(source, R.id.rest_pwds_2, "field 'restPwds_2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.show_pwd_hint_1, "field 'showPwd1' and method 'onClick'");
        target.showPwd1 = Utils.castView(view, R.id.show_pwd_hint_1, "field 'showPwd1'", ImageView.class);
        view2131298686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_pwd_hint_2, "field 'showPwd2' and method 'onClick'");
        target.showPwd2 = Utils.castView(view, R.id.show_pwd_hint_2, "field 'showPwd2'", ImageView.class);
        view2131298687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.setpwdTop = Utils.findRequiredViewAsType(source, R.id.setpwd_top, "field 'setpwdTop'", RelativeLayout.class);
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", LinearLayout.class);
        // forgotVeriafyOk and veriafyOk are separate buttons with separate ids, both handled by
        // the same onClick.
        view = Utils.findRequiredView(source, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk' and method 'onClick'");
        target.forgotVeriafyOk = Utils.castView(view, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk'", Button.class);
        view2131297139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityForgot = Utils.findRequiredViewAsType(source, R.id.activity_forgot, "field 'activityForgot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.forgot_clear, "field 'forgotClear' and method 'onClick'");
        target.forgotClear = Utils.castView(view, R.id.forgot_clear, "field 'forgotClear'", ImageView.class);
        view2131297131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.forgotCountyname = Utils.findRequiredViewAsType(source, R.id.forgot_countyname, "field 'forgotCountyname'", TextView.class);
        // R.id.code_ll is bound as a clickable RelativeLayout named codell. ClientCheckActivity
        // binds the same id to codeLl without a listener.
        view = Utils.findRequiredView(source, R.id.code_ll, "field 'codell' and method 'onClick'");
        target.codell = Utils.castView(view, R.id.code_ll, "field 'codell'", RelativeLayout.class);
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The typed lookup checks only the class given here, so et_tip_txt must be a TextView or a
        // subclass of one.
        target.tipTxt = Utils.findRequiredViewAsType(source, R.id.et_tip_txt, "field 'tipTxt'", TextView.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.veriafy_ok, "field 'veriafyOk' and method 'onClick'");
        target.veriafyOk = Utils.castView(view, R.id.veriafy_ok, "field 'veriafyOk'", Button.class);
        view2131299529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining lookups are plain required bindings with no listener. A missing id throws
        // and names the field in its message.
        target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", LinearLayout.class);
        target.resetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwd'", LinearLayout.class);
        target.setSmsLl = Utils.findRequiredViewAsType(source, R.id.set_sms_ll, "field 'setSmsLl'", LinearLayout.class);
        target.forgotSmsLl = Utils.findRequiredViewAsType(source, R.id.forgot_sms_ll, "field 'forgotSmsLl'", LinearLayout.class);
        target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", TextView.class);
        target.forgotResetPwd = Utils.findRequiredViewAsType(source, R.id.forgot_reset_pwd, "field 'forgotResetPwd'", TextView.class);
        target.forgotResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.forgot_reset_pwd_again, "field 'forgotResetPwdAgain'", TextView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'tvCode'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotActivity target = this.target;
        // If the binding is already cleared, this throws instead of returning, so callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A field added to the constructor but
        // left out here keeps its view reachable from the activity after unbind.
        target.countryCodeText = null;
        target.forgotPhone = null;
        target.forgotCode = null;
        target.forgotGetCode = null;
        target.restPwds1 = null;
        target.restPwds_2 = null;
        target.showPwd1 = null;
        target.showPwd2 = null;
        target.ivBack = null;
        target.setpwdTop = null;
        target.loginPwd = null;
        target.forgotVeriafyOk = null;
        target.activityForgot = null;
        target.forgotClear = null;
        target.forgotCountyname = null;
        target.codell = null;
        target.tvTitle = null;
        target.tipTxt = null;
        target.loginCode = null;
        target.veriafyOk = null;
        target.verification = null;
        target.resetPwd = null;
        target.setSmsLl = null;
        target.forgotSmsLl = null;
        target.inputNumber = null;
        target.forgotResetPwd = null;
        target.forgotResetPwdAgain = null;
        target.tvLine = null;
        target.tvTitles = null;
        target.tvCode = null;

        // Each removal matches one listener set above. A skipped one would leave that view able to
        // call onClick on the captured activity after its fields are null.
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
        view2131298686.setOnClickListener(null);
        view2131298686 = null;
        view2131298687.setOnClickListener(null);
        view2131298687 = null;
        view2131297367.setOnClickListener(null);
        view2131297367 = null;
        view2131297139.setOnClickListener(null);
        view2131297139 = null;
        view2131297131.setOnClickListener(null);
        view2131297131 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131299529.setOnClickListener(null);
        view2131299529 = null;
    }
}
