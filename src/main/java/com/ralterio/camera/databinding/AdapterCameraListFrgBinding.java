/*
 * Holds typed references to the views of the adapter_camera_list_frg layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind resolves each required child by ID in a fixed order and constructs the binding only once
 * all of them are found. After construction the instance does not change, and every public field
 * refers to a view inside the tree returned by getRoot. A missing view stops binding with a
 * NullPointerException that names the first absent ID.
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

import com.prilalix.decrypt.EncryptedImageView;
import com.prilalix.views.BatteryView;
import com.ralterio.camera.R;
import com.ralterio.camera.widget.rc.RCRelativeLayout;

public final class AdapterCameraListFrgBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView devPowerTip;

  @NonNull
  public final EncryptedImageView eivDevImage;

  @NonNull
  public final ImageView ivDevSignal;

  @NonNull
  public final ImageView ivOnlineStateIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llPowerLay;

  @NonNull
  public final LinearLayout llSingnalLay;

  @NonNull
  public final RCRelativeLayout rcrLay;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching by ID.
   */
  @NonNull
  public final RelativeLayout rlActionLay;

  @NonNull
  public final RelativeLayout rlGotoliveLay;

  @NonNull
  public final RelativeLayout rlOfflineBg;

  @NonNull
  public final TextView tvCamName;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the arguments
   * is null.
   */
  private AdapterCameraListFrgBinding(@NonNull RelativeLayout rootView,
      @NonNull BatteryView batteryView, @NonNull TextView devPowerTip,
      @NonNull EncryptedImageView eivDevImage, @NonNull ImageView ivDevSignal,
      @NonNull ImageView ivOnlineStateIcon, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llPowerLay, @NonNull LinearLayout llSingnalLay,
      @NonNull RCRelativeLayout rcrLay, @NonNull RelativeLayout rlActionLay,
      @NonNull RelativeLayout rlGotoliveLay, @NonNull RelativeLayout rlOfflineBg,
      @NonNull TextView tvCamName) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.devPowerTip = devPowerTip;
    this.eivDevImage = eivDevImage;
    this.ivDevSignal = ivDevSignal;
    this.ivOnlineStateIcon = ivOnlineStateIcon;
    this.ivSetting = ivSetting;
    this.llPowerLay = llPowerLay;
    this.llSingnalLay = llSingnalLay;
    this.rcrLay = rcrLay;
    this.rlActionLay = rlActionLay;
    this.rlGotoliveLay = rlGotoliveLay;
    this.rlOfflineBg = rlOfflineBg;
    this.tvCamName = tvCamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCameraListFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraListFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams from it
    // while attachment is left to the check below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_camera_list_frg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraListFrgBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Each step stores the ID before searching, and a null result breaks out of the block, which
    // skips construction. For example, if batteryView is found but dev_power_tip is absent, id
    // equals R.id.dev_power_tip when the break happens.
    missingId: {
      id = R.id.batteryView;
      // findViewById checks rootView itself and all of its descendants.
      BatteryView batteryView = rootView.findViewById(id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.dev_power_tip;
      TextView devPowerTip = rootView.findViewById(id);
      if (devPowerTip == null) {
        break missingId;
      }

      id = R.id.eiv_dev_image;
      EncryptedImageView eivDevImage = rootView.findViewById(id);
      if (eivDevImage == null) {
        break missingId;
      }

      id = R.id.iv_dev_signal;
      ImageView ivDevSignal = rootView.findViewById(id);
      if (ivDevSignal == null) {
        break missingId;
      }

      id = R.id.iv_online_state_icon;
      ImageView ivOnlineStateIcon = rootView.findViewById(id);
      if (ivOnlineStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_power_lay;
      LinearLayout llPowerLay = rootView.findViewById(id);
      if (llPowerLay == null) {
        break missingId;
      }

      id = R.id.ll_singnal_lay;
      LinearLayout llSingnalLay = rootView.findViewById(id);
      if (llSingnalLay == null) {
        break missingId;
      }

      id = R.id.rcr_lay;
      RCRelativeLayout rcrLay = rootView.findViewById(id);
      if (rcrLay == null) {
        break missingId;
      }

      // No lookup is done here, because rlActionLay is the root cast to RelativeLayout. A root of
      // another type fails with ClassCastException rather than the missing-ID error.
      RelativeLayout rlActionLay = (RelativeLayout) rootView;

      id = R.id.rl_gotolive_lay;
      RelativeLayout rlGotoliveLay = rootView.findViewById(id);
      if (rlGotoliveLay == null) {
        break missingId;
      }

      id = R.id.rl_offline_bg;
      RelativeLayout rlOfflineBg = rootView.findViewById(id);
      if (rlOfflineBg == null) {
        break missingId;
      }

      id = R.id.tv_cam_name;
      TextView tvCamName = rootView.findViewById(id);
      if (tvCamName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new AdapterCameraListFrgBinding((RelativeLayout) rootView, batteryView, devPowerTip,
          eivDevImage, ivDevSignal, ivOnlineStateIcon, ivSetting, llPowerLay, llSingnalLay,
          rcrLay, rlActionLay, rlGotoliveLay, rlOfflineBg, tvCamName);
    }
    // Turns the numeric ID left by the break into its resource name for the message. Only the
    // first missing view is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
