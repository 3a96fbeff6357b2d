/*
 * Binds the six child views of a login screen whose root is a RelativeLayout. Either inflate
 * method builds the view tree and calls bind, which finds each required child by ID, and the
 * private constructor stores them. A missing child ends binding with a NullPointerException that
 * names its resource, so the layout must keep every ID this class looks up.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

/**
 * Holds the views of the activity_login_umphone layout.
 */
public final class ActivityLoginUmphoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView loginAreaCountry;

  @NonNull
  public final TextView loginPhoneSms;

  @NonNull
  public final TextView loginPhonePwd;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWechat;

  private ActivityLoginUmphoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground, @NonNull TextView loginAreaCountry, @NonNull TextView loginPhoneSms, @NonNull TextView loginPhonePwd, @NonNull TextView loginQq, @NonNull TextView loginWechat) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.loginAreaCountry = loginAreaCountry;
    this.loginPhoneSms = loginPhoneSms;
    this.loginPhonePwd = loginPhonePwd;
    this.loginQq = loginQq;
    this.loginWechat = loginWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUmphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginUmphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from that parent,
    // while the check below makes the attach decision.
    View root = inflater.inflate(R.layout.activity_login_umphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginUmphoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed before the constructor runs. The first null breaks out with id
    // still set to the failed ID. For example, if iv_background is absent, the later lookups never
    // run and that ID is the one reported.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.login_area_country;
      TextView loginAreaCountry = rootView.findViewById(id);
      if (loginAreaCountry == null) {
        break missingId;
      }

      id = R.id.login_phone_sms;
      TextView loginPhoneSms = rootView.findViewById(id);
      if (loginPhoneSms == null) {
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

      // Needs the root view to be a RelativeLayout; calling bind on another root type throws a
      // ClassCastException here.
      return new ActivityLoginUmphoneBinding((RelativeLayout) rootView, ivBackground, loginAreaCountry, loginPhoneSms, loginPhonePwd, loginQq, loginWechat);
    }
    // Reports the missing view by its resource name rather than its raw integer, so the message
    // can be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
