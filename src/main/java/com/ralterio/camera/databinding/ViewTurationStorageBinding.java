/*
 * Binds nine child views of a storage status panel: a tip image and error text, a section with a
 * details link, a buy section with its text, a description and a state image. This class offers
 * only the three-argument inflate, so callers always state a parent and whether to attach. bind
 * runs the ordered lookups before the private constructor stores the views.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

/**
 * Holds the views of the view_turation_storage layout (Tab_TurationStorageView). rlMainLay is the
 * root itself.
 */
public final class ViewTurationStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMainLay;

  @NonNull
  public final RelativeLayout rlTurationLay;

  @NonNull
  public final ImageView ivImgTip;

  @NonNull
  public final TextView tvErrTip;

  @NonNull
  public final LinearLayout llUnsupportedLay;

  @NonNull
  public final TextView tvCheckDetails;

  @NonNull
  public final LinearLayout llGobuyLay;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final ImageView ivStateImage;

  private ViewTurationStorageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTurationLay, @NonNull ImageView ivImgTip, @NonNull TextView tvErrTip, @NonNull LinearLayout llUnsupportedLay, @NonNull TextView tvCheckDetails, @NonNull LinearLayout llGobuyLay, @NonNull TextView tvGoBuy, @NonNull TextView tvDescribe, @NonNull ImageView ivStateImage) {
    this.rootView = rootView;
    // Set from the root rather than looked up, so bind has no lookup for it and cannot fail on it.
    // This field and getRoot return the same object.
    this.rlMainLay = rootView;
    this.rlTurationLay = rlTurationLay;
    this.ivImgTip = ivImgTip;
    this.tvErrTip = tvErrTip;
    this.llUnsupportedLay = llUnsupportedLay;
    this.tvCheckDetails = tvCheckDetails;
    this.llGobuyLay = llGobuyLay;
    this.tvGoBuy = tvGoBuy;
    this.tvDescribe = tvDescribe;
    this.ivStateImage = ivStateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; pass a null parent with attachToParent false to inflate
   * detached.
   */
  @NonNull
  public static ViewTurationStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_turation_storage, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurationStorageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below must find its view. The first miss breaks out with id holding that ID,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.rl_turation_lay;
      RelativeLayout rlTurationLay = rootView.findViewById(id);
      if (rlTurationLay == null) {
        break missingId;
      }

      id = R.id.iv_img_tip;
      ImageView ivImgTip = rootView.findViewById(id);
      if (ivImgTip == null) {
        break missingId;
      }

      id = R.id.tv_err_tip;
      TextView tvErrTip = rootView.findViewById(id);
      if (tvErrTip == null) {
        break missingId;
      }

      id = R.id.ll_unsupported_lay;
      LinearLayout llUnsupportedLay = rootView.findViewById(id);
      if (llUnsupportedLay == null) {
        break missingId;
      }

      id = R.id.tv_check_details;
      TextView tvCheckDetails = rootView.findViewById(id);
      if (tvCheckDetails == null) {
        break missingId;
      }

      id = R.id.ll_gobuy_lay;
      LinearLayout llGobuyLay = rootView.findViewById(id);
      if (llGobuyLay == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = rootView.findViewById(id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.iv_state_image;
      ImageView ivStateImage = rootView.findViewById(id);
      if (ivStateImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The constructor also stores this same reference as
      // rlMainLay.
      return new ViewTurationStorageBinding((RelativeLayout) rootView, rlTurationLay, ivImgTip, tvErrTip, llUnsupportedLay, tvCheckDetails, llGobuyLay, tvGoBuy, tvDescribe, ivStateImage);
    }
    // Only a break reaches here; the exception names the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
