/*
 * Binds the adapter_home_lable layout, exposing an image, a text view, a plain View, and the root
 * RelativeLayout as rlActionLay. inflate builds the tree and delegates to bind. bind looks up
 * three children by ID and throws NullPointerException naming the first one missing.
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

public final class AdapterHomeLableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddLable;

  /**
   * This is the root view itself, so it matches getRoot rather than being a separate child.
   */
  @NonNull
  public final RelativeLayout rlActionLay;

  @NonNull
  public final TextView tvLableName;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private AdapterHomeLableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddLable, @NonNull RelativeLayout rlActionLay,
      @NonNull TextView tvLableName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAddLable = ivAddLable;
    this.rlActionLay = rlActionLay;
    this.tvLableName = tvLableName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.adapter_home_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeLableBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (iv_add_lable, tv_lable_name, v_line) decides which ID appears in the error
    // when several are missing.
    missingId: {
      id = R.id.iv_add_lable;
      ImageView ivAddLable = rootView.findViewById(id);
      if (ivAddLable == null) {
        break missingId;
      }

      // Taken directly from the root, so a non-RelativeLayout root throws ClassCastException
      // instead of the missing-ID error.
      RelativeLayout rlActionLay = (RelativeLayout) rootView;

      id = R.id.tv_lable_name;
      TextView tvLableName = rootView.findViewById(id);
      if (tvLableName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new AdapterHomeLableBinding((RelativeLayout) rootView, ivAddLable, rlActionLay,
          tvLableName, vLine);
    }
    // Turns the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
