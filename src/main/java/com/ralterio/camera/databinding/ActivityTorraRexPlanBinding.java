/*
 * Binds the views of a plan screen under a LinearLayout root: two container sections,
 * ll_has_remaining_time_lay and ll_no_remaining_time_lay, together with three SettingItemView
 * rows, a tip text, two buttons and a divider view. bind checks that each of the nine required
 * children is present before the private constructor stores them. Both sections are bound
 * together, and this class changes no visibility, so choosing which one shows is up to the caller.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilalix.views.SettingItemView;
import com.ralterio.camera.R;

/**
 * Holds the views of the activity_torra_rex_plan layout.
 */
public final class ActivityTorraRexPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom row view; the lookup in bind assigns directly to this type, so the layout element
   * under setting_remaining_time must be of this class.
   */
  @NonNull
  public final SettingItemView settingRemainingTime;

  @NonNull
  public final LinearLayout llHasRemainingTimeLay;

  @NonNull
  public final SettingItemView settingStartTime;

  @NonNull
  public final SettingItemView settingRecordCount;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final LinearLayout llNoRemainingTimeLay;

  @NonNull
  public final TextView tvTipMsgView;

  @NonNull
  public final Button btnBuy;

  /**
   * Declared as plain View, so any view class under pop_view_line binds without a cast failure.
   */
  @NonNull
  public final View popViewLine;

  private ActivityTorraRexPlanBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView settingRemainingTime, @NonNull LinearLayout llHasRemainingTimeLay, @NonNull SettingItemView settingStartTime, @NonNull SettingItemView settingRecordCount, @NonNull Button btnSetting, @NonNull LinearLayout llNoRemainingTimeLay, @NonNull TextView tvTipMsgView, @NonNull Button btnBuy, @NonNull View popViewLine) {
    this.rootView = rootView;
    this.settingRemainingTime = settingRemainingTime;
    this.llHasRemainingTimeLay = llHasRemainingTimeLay;
    this.settingStartTime = settingStartTime;
    this.settingRecordCount = settingRecordCount;
    this.btnSetting = btnSetting;
    this.llNoRemainingTimeLay = llNoRemainingTimeLay;
    this.tvTipMsgView = tvTipMsgView;
    this.btnBuy = btnBuy;
    this.popViewLine = popViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorraRexPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the null parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorraRexPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind then needs as its
    // argument.
    View root = inflater.inflate(R.layout.activity_torra_rex_plan, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorraRexPlanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. setting_remaining_time is checked first, so if both it and
    // btn_buy are missing, only setting_remaining_time appears in the message.
    missingId: {
      id = R.id.setting_remaining_time;
      SettingItemView settingRemainingTime = rootView.findViewById(id);
      if (settingRemainingTime == null) {
        break missingId;
      }

      id = R.id.ll_has_remaining_time_lay;
      LinearLayout llHasRemainingTimeLay = rootView.findViewById(id);
      if (llHasRemainingTimeLay == null) {
        break missingId;
      }

      id = R.id.setting_start_time;
      SettingItemView settingStartTime = rootView.findViewById(id);
      if (settingStartTime == null) {
        break missingId;
      }

      id = R.id.setting_record_count;
      SettingItemView settingRecordCount = rootView.findViewById(id);
      if (settingRecordCount == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ll_no_remaining_time_lay;
      LinearLayout llNoRemainingTimeLay = rootView.findViewById(id);
      if (llNoRemainingTimeLay == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg_view;
      TextView tvTipMsgView = rootView.findViewById(id);
      if (tvTipMsgView == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.pop_view_line;
      // Typed as View, so this lookup can only fail by absence, never by type.
      View popViewLine = rootView.findViewById(id);
      if (popViewLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws a ClassCastException here
      // after all children were found.
      return new ActivityTorraRexPlanBinding((LinearLayout) rootView, settingRemainingTime, llHasRemainingTimeLay, settingStartTime, settingRecordCount, btnSetting, llNoRemainingTimeLay, tvTipMsgView, btnBuy, popViewLine);
    }
    // Reached only by a break, where id still holds the last value assigned before that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
