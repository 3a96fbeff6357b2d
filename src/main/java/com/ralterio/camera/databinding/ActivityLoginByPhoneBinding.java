/*
 * Binds the views of the phone-login screen layout to typed fields so callers reach each view
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up fifteen child
 * views by ID and hands them, with the root, to the private constructor. All fields are final, so
 * the holder does not change after construction. getRoot returns the LinearLayout that a caller
 * shows or adds to a parent.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalix.views.ClearEditText;
import com.ralterio.camera.R;

/**
 * Holds the views of the activity_login_by_phone layout.
 */
public final class ActivityLoginByPhoneBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView loginAreaCountry;

  @NonNull
  public final TextView loginCode;

  /**
   * The lookup in bind assigns the found view to this custom type, so an element of another class
   * under et_phone would fail with a ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView loginPhoneHint;

  @NonNull
  public final EditText etVn;

  @NonNull
  public final TextView loginByCode;

  @NonNull
  public final Button loginGo;

  @NonNull
  public final ImageView registerCheck;

  @NonNull
  public final TextView tvUsePrivacyPolicy;

  @NonNull
  public final TextView loginPhonePwd;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWechat;

  @NonNull
  public final TextView loginFb;

  @NonNull
  public final TextView loginTiktok;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field of
   * a built instance is null.
   */
  private ActivityLoginByPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView loginAreaCountry, @NonNull TextView loginCode, @NonNull ClearEditText etPhone, @NonNull ImageView loginPhoneHint, @NonNull EditText etVn, @NonNull TextView loginByCode, @NonNull Button loginGo, @NonNull ImageView registerCheck, @NonNull TextView tvUsePrivacyPolicy, @NonNull TextView loginPhonePwd, @NonNull TextView loginQq, @NonNull TextView loginWechat, @NonNull TextView loginFb, @NonNull TextView loginTiktok) {
    this.rootView = rootView;
    this.title = title;
    this.loginAreaCountry = loginAreaCountry;
    this.loginCode = loginCode;
    this.etPhone = etPhone;
    this.loginPhoneHint = loginPhoneHint;
    this.etVn = etVn;
    this.loginByCode = loginByCode;
    this.loginGo = loginGo;
    this.registerCheck = registerCheck;
    this.tvUsePrivacyPolicy = tvUsePrivacyPolicy;
    this.loginPhonePwd = loginPhonePwd;
    this.loginQq = loginQq;
    this.loginWechat = loginWechat;
    this.loginFb = loginFb;
    this.loginTiktok = loginTiktok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root takes no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. Passing parent still builds the root's layout params for that container.
    View root = inflater.inflate(R.layout.activity_login_by_phone, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so when a lookup fails and the block is left, it still names
    // the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the constructor and falls
    // through to the exception below. Lookups run in field order, so when several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.title;
      // findViewById searches the root and its descendants and returns one matching view, or null
      // when none has this ID.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.login_area_country;
      TextView loginAreaCountry = rootView.findViewById(id);
      if (loginAreaCountry == null) {
        break missingId;
      }

      id = R.id.login_code;
      TextView loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.login_phone_hint;
      ImageView loginPhoneHint = rootView.findViewById(id);
      if (loginPhoneHint == null) {
        break missingId;
      }

      id = R.id.et_vn;
      EditText etVn = rootView.findViewById(id);
      if (etVn == null) {
        break missingId;
      }

      id = R.id.login_by_code;
      TextView loginByCode = rootView.findViewById(id);
      if (loginByCode == null) {
        break missingId;
      }

      id = R.id.login_go;
      Button loginGo = rootView.findViewById(id);
      if (loginGo == null) {
        break missingId;
      }

      id = R.id.register_check;
      ImageView registerCheck = rootView.findViewById(id);
      if (registerCheck == null) {
        break missingId;
      }

      id = R.id.tv_use_privacy_policy;
      TextView tvUsePrivacyPolicy = rootView.findViewById(id);
      if (tvUsePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_phone_pwd;
      TextView loginPhonePwd = rootView.findViewById(id);
      if (loginPhonePwd == null) {
        break missingId;
      }

      id = R.id.login_qq;
      TextView loginQq = rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      TextView loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.login_fb;
      TextView loginFb = rootView.findViewById(id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.login_tiktok;
      TextView loginTiktok = rootView.findViewById(id);
      if (loginTiktok == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException even when every child was found.
      return new ActivityLoginByPhoneBinding((LinearLayout) rootView, title, loginAreaCountry, loginCode, etPhone, loginPhoneHint, etVn, loginByCode, loginGo, registerCheck, tvUsePrivacyPolicy, loginPhonePwd, loginQq, loginWechat, loginFb, loginTiktok);
    }
    // Turns the numeric ID into its resource name, so a missing login_go is reported as a name of
    // the form package:id/login_go rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
