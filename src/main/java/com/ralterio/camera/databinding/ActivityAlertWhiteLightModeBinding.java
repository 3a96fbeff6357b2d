/*
 * Binds the layout's root LinearLayout and its three RelativeLayout rows, each paired with an
 * ImageView, into final fields. Callers either use one of the inflate overloads or wrap an already
 * inflated view with bind. Both paths end in bind, which looks up each view by id in a fixed order
 * and throws if one is missing. Once built, the object only hands out these references.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

/**
 * Holds the views of the activity_alert_white_light_mode layout.
 */
public final class ActivityAlertWhiteLightModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLay1;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final RelativeLayout rlLay2;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final RelativeLayout rlLay3;

  @NonNull
  public final ImageView ivSelect3;

  private ActivityAlertWhiteLightModeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlLay1, @NonNull ImageView ivSelect1, @NonNull RelativeLayout rlLay2, @NonNull ImageView ivSelect2, @NonNull RelativeLayout rlLay3, @NonNull ImageView ivSelect3) {
    this.rootView = rootView;
    this.rlLay1 = rlLay1;
    this.ivSelect1 = ivSelect1;
    this.rlLay2 = rlLay2;
    this.ivSelect2 = ivSelect2;
    this.rlLay3 = rlLay3;
    this.ivSelect3 = ivSelect3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertWhiteLightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertWhiteLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done below, so inflate returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_alert_white_light_mode, parent, false);
    if (attachToParent) {
      // Precondition: passing attachToParent as true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertWhiteLightModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id of the view
    // that is missing.
    missingId: {
      // Lookups run in field order, so when several views are absent, the first missing one in
      // this sequence is the one reported.
      id = R.id.rl_lay1;
      RelativeLayout rlLay1 = rootView.findViewById(id);
      if (rlLay1 == null) {
        break missingId;
      }

      id = R.id.iv_select1;
      ImageView ivSelect1 = rootView.findViewById(id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.rl_lay2;
      RelativeLayout rlLay2 = rootView.findViewById(id);
      if (rlLay2 == null) {
        break missingId;
      }

      id = R.id.iv_select2;
      ImageView ivSelect2 = rootView.findViewById(id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.rl_lay3;
      RelativeLayout rlLay3 = rootView.findViewById(id);
      if (rlLay3 == null) {
        break missingId;
      }

      id = R.id.iv_select3;
      ImageView ivSelect3 = rootView.findViewById(id);
      if (ivSelect3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose root is another type throws
      // ClassCastException instead.
      return new ActivityAlertWhiteLightModeBinding((LinearLayout) rootView, rlLay1, ivSelect1, rlLay2, ivSelect2, rlLay3, ivSelect3);
    }
    // Turns the numeric id into its resource name, so the message names the view, for example one
    // ending in id/rl_lay2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
