/*
 * Looks up each view of a RegisterActivity layout by id, stores it in the target's fields, and
 * wires ten of them to the target's single onClick(View), each listener passing the clicked view.
 * Those ten views are also kept here so unbind can remove their listeners. unbind clears every
 * field it set and may run only once; a second call throws. The one-argument constructor searches
 * the window's decor view, so the activity's layout must already be set when it is built.
 */
package com.ralterio.camera.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

/**
 * Binds the @BindView fields of RegisterActivity; the @OnClick views go to onClick(View).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private RegisterActivity target;

  /**
   * Kept only to detach the click listeners in unbind, since the target's own fields are nulled
   * first.
   */
  private View viewRegisterGetcode;
  private View viewRegisterLogin;
  private View viewBack;
  private View viewLoginAreaCountry;
  private View viewCountryCode;
  private View viewLoginCode;
  private View viewRegisterCheck;
  private View viewShowPwdHint1;
  private View viewShowPwdHint2;
  private View viewRegClear;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching the decor view covers the whole window, so setContentView must have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Clickable views are fetched untyped so the same View can be cast into the field and given
    // the listener; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onClick'");
    target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
    viewRegisterGetcode = view;
    // DebouncingOnClickListener lets the first click through and drops further clicks until the
    // main thread re-enables it, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button goes to the same onClick as the others; the target's onClick must handle
    // every id bound here.
    view = Utils.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onClick'");
    target.registerLogin = Utils.castView(view, R.id.register_login, "field 'registerLogin'", Button.class);
    viewRegisterLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is ivBack while the id is back; the field name comes from the target, not from the
    // id.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners use the typed lookup directly and are not kept for unbind.
    target.termsPrivacy = Utils.findRequiredViewAsType(source, R.id.terms_privacy, "field 'termsPrivacy'", TextView.class);
    target.restPwds1 = Utils.findRequiredViewAsType(source, R.id.rest_pwds_1, "field 'restPwds1'", EditText.class);
    target.restPwds_2 = Utils.findRequiredViewAsType(source, R.id.rest_pwds_2, "field 'restPwds_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_area_country, "field 'loginAreaCountry' and method 'onClick'");
    target.loginAreaCountry = Utils.castView(view, R.id.login_area_country, "field 'loginAreaCountry'", TextView.class);
    viewLoginAreaCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // country_code fills countryCodeText; a non-TextView at this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCodeText' and method 'onClick'");
    target.countryCodeText = Utils.castView(view, R.id.country_code, "field 'countryCodeText'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_code must be a TextView; castView throws on any other type.
    view = Utils.findRequiredView(source, R.id.login_code, "field 'loginCode' and method 'onClick'");
    target.loginCode = Utils.castView(view, R.id.login_code, "field 'loginCode'", TextView.class);
    viewLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginVnTip = Utils.findRequiredViewAsType(source, R.id.login_vn_tip, "field 'loginVnTip'", TextView.class);
    target.loginVnLine = Utils.findRequiredViewAsType(source, R.id.login_vn_line, "field 'loginVnLine'", TextView.class);
    // registerCheck, showPwd1, showPwd2 and regClear are all checked as ImageViews by castView.
    view = Utils.findRequiredView(source, R.id.register_check, "field 'registerCheck' and method 'onClick'");
    target.registerCheck = Utils.castView(view, R.id.register_check, "field 'registerCheck'", ImageView.class);
    viewRegisterCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd_hint_1, "field 'showPwd1' and method 'onClick'");
    target.showPwd1 = Utils.castView(view, R.id.show_pwd_hint_1, "field 'showPwd1'", ImageView.class);
    viewShowPwdHint1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd_hint_2, "field 'showPwd2' and method 'onClick'");
    target.showPwd2 = Utils.castView(view, R.id.show_pwd_hint_2, "field 'showPwd2'", ImageView.class);
    viewShowPwdHint2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_clear, "field 'regClear' and method 'onClick'");
    target.regClear = Utils.castView(view, R.id.reg_clear, "field 'regClear'", ImageView.class);
    viewRegClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared before the fields are nulled.
    RegisterActivity target = this.target;
    // Unbinding twice throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the views can be collected with the window; any later access
    // through the target finds null.
    target.title = null;
    target.etPhone = null;
    target.etPwd = null;
    target.registerGetcode = null;
    target.registerLogin = null;
    target.ivBack = null;
    target.termsPrivacy = null;
    target.restPwds1 = null;
    target.restPwds_2 = null;
    target.loginAreaCountry = null;
    target.countryCodeText = null;
    target.loginCode = null;
    target.loginVnTip = null;
    target.loginVnLine = null;
    target.registerCheck = null;
    target.showPwd1 = null;
    target.showPwd2 = null;
    target.regClear = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // above.
    viewRegisterGetcode.setOnClickListener(null);
    viewRegisterGetcode = null;
    viewRegisterLogin.setOnClickListener(null);
    viewRegisterLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginAreaCountry.setOnClickListener(null);
    viewLoginAreaCountry = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewLoginCode.setOnClickListener(null);
    viewLoginCode = null;
    viewRegisterCheck.setOnClickListener(null);
    viewRegisterCheck = null;
    viewShowPwdHint1.setOnClickListener(null);
    viewShowPwdHint1 = null;
    viewShowPwdHint2.setOnClickListener(null);
    viewShowPwdHint2 = null;
    viewRegClear.setOnClickListener(null);
    viewRegClear = null;
  }
}
