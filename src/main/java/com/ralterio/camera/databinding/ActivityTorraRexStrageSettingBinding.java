/*
 * Binds thirteen child views of a storage settings screen under a RelativeLayout root. Among them
 * are a SwipeRefreshLayout, a RecyclerView, a TurationStorageTipView custom view and separate
 * loading and refresh containers. Callers get a holder from either inflate method, or from bind on
 * an existing tree. Both routes run the same ordered lookups and fail fast with a
 * NullPointerException naming the first missing ID. The holder configures no view, so listeners,
 * adapters and visibility are left to the code that owns the binding.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prilalix.views.TurationStorageTipView;
import com.ralterio.camera.R;

/**
 * Holds the views of the activity_torra_rex_strage_setting layout.
 */
public final class ActivityTorraRexStrageSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRemainingTimeLay;

  @NonNull
  public final TextView tvRemainingTimeTitle;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final FrameLayout mainFrameLay;

  @NonNull
  public final RelativeLayout rlMainLay;

  @NonNull
  public final TextView tvContext;

  /**
   * Only the swipe container is bound here. The list inside it is looked up separately as
   * recycler, through its own ID.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TurationStorageTipView rlTipView;

  @NonNull
  public final ImageView ivAddBtn;

  @NonNull
  public final RelativeLayout rlLoadingLay;

  @NonNull
  public final LinearLayout llRefreshLay;

  /**
   * Receives views that bind has already checked for null. Arguments must line up with the lookups
   * one for one: several parameters share a type, so a swapped pair would still compile but bind
   * the wrong views.
   */
  private ActivityTorraRexStrageSettingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRemainingTimeLay, @NonNull TextView tvRemainingTimeTitle, @NonNull TextView tvRemainingTime, @NonNull TextView tvGoBuy, @NonNull FrameLayout mainFrameLay, @NonNull RelativeLayout rlMainLay, @NonNull TextView tvContext, @NonNull SwipeRefreshLayout refreshLay, @NonNull RecyclerView recycler, @NonNull TurationStorageTipView rlTipView, @NonNull ImageView ivAddBtn, @NonNull RelativeLayout rlLoadingLay, @NonNull LinearLayout llRefreshLay) {
    this.rootView = rootView;
    this.rlRemainingTimeLay = rlRemainingTimeLay;
    this.tvRemainingTimeTitle = tvRemainingTimeTitle;
    this.tvRemainingTime = tvRemainingTime;
    this.tvGoBuy = tvGoBuy;
    this.mainFrameLay = mainFrameLay;
    this.rlMainLay = rlMainLay;
    this.tvContext = tvContext;
    this.refreshLay = refreshLay;
    this.recycler = recycler;
    this.rlTipView = rlTipView;
    this.ivAddBtn = ivAddBtn;
    this.rlLoadingLay = rlLoadingLay;
    this.llRefreshLay = llRefreshLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorraRexStrageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorraRexStrageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_torra_rex_strage_setting, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws a
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorraRexStrageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id naming the failed lookup. With thirteen checks in field
    // order, rl_remaining_time_lay is always the first one tested.
    missingId: {
      id = R.id.rl_remaining_time_lay;
      RelativeLayout rlRemainingTimeLay = rootView.findViewById(id);
      if (rlRemainingTimeLay == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time_title;
      TextView tvRemainingTimeTitle = rootView.findViewById(id);
      if (tvRemainingTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = rootView.findViewById(id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.main_frame_lay;
      FrameLayout mainFrameLay = rootView.findViewById(id);
      if (mainFrameLay == null) {
        break missingId;
      }

      id = R.id.rl_main_lay;
      RelativeLayout rlMainLay = rootView.findViewById(id);
      if (rlMainLay == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.refresh_lay;
      // The result is assigned to SwipeRefreshLayout, so an element of another class under
      // refresh_lay throws a ClassCastException instead of taking the missing-ID path.
      SwipeRefreshLayout refreshLay = rootView.findViewById(id);
      if (refreshLay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_tip_view;
      TurationStorageTipView rlTipView = rootView.findViewById(id);
      if (rlTipView == null) {
        break missingId;
      }

      id = R.id.iv_add_btn;
      ImageView ivAddBtn = rootView.findViewById(id);
      if (ivAddBtn == null) {
        break missingId;
      }

      id = R.id.rl_loading_lay;
      RelativeLayout rlLoadingLay = rootView.findViewById(id);
      if (rlLoadingLay == null) {
        break missingId;
      }

      id = R.id.ll_refresh_lay;
      LinearLayout llRefreshLay = rootView.findViewById(id);
      if (llRefreshLay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type fails here.
      return new ActivityTorraRexStrageSettingBinding((RelativeLayout) rootView, rlRemainingTimeLay, tvRemainingTimeTitle, tvRemainingTime, tvGoBuy, mainFrameLay, rlMainLay, tvContext, refreshLay, recycler, rlTipView, ivAddBtn, rlLoadingLay, llRefreshLay);
    }
    // The message carries the resource name of the ID, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
