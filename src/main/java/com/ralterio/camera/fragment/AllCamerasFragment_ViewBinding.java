/*
 * Looks up each view of AllCamerasFragment's layout by id, casts it to the field's type and stores
 * it on the fragment. It gives the six clickable views a debounced listener that forwards each tap
 * to the fragment's onClick. The constructor does all the binding at once, and unbind reverses it:
 * it nulls the fragment's fields, then detaches the listeners through the views this class kept in
 * its own fields. unbind may run only once per binding.
 */
package com.ralterio.camera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prilalix.views.VpSwipeRefreshLayout;
import com.ralterio.camera.activity.homepage.devs.AdSubtitleView;
import com.ralterio.camera.activity.homepage.devs.InstallExoplayerView;
import com.ralterio.camera.R;

/**
 * Binds the @BindView fields of AllCamerasFragment; the @OnClick views go to onClick(View).
 */
public class AllCamerasFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks a binding that has already been
   * cleared.
   */
  private AllCamerasFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are already null.
   */
  private View viewIvBtnMultiScreen;
  private View viewIvSearchDev;
  private View viewIvMoreAction;
  private View viewIvAddDev;
  private View viewIvAppAlert;
  private View viewTvAddView;

  /**
   * If a required id is missing under source, or a view has another type, the Utils lookups throw,
   * and their message names the field given here.
   */
  public AllCamerasFragment_ViewBinding(final AllCamerasFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views take two steps: findRequiredView, with a message naming both the field and
    // onClick, then castView to the field's type, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_multiScreen, "field 'ivBtnMultiScreen' and method 'onClick'");
    target.ivBtnMultiScreen = Utils.castView(view, R.id.iv_btn_multiScreen, "field 'ivBtnMultiScreen'", ImageView.class);
    viewIvBtnMultiScreen = view;
    // DebouncingOnClickListener ignores further clicks until the main looper has run after the
    // click it passed on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method; the fragment tells them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_dev, "field 'ivSearchDev' and method 'onClick'");
    target.ivSearchDev = Utils.castView(view, R.id.iv_search_dev, "field 'ivSearchDev'", ImageView.class);
    viewIvSearchDev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_action, "field 'ivMoreAction' and method 'onClick'");
    target.ivMoreAction = Utils.castView(view, R.id.iv_more_action, "field 'ivMoreAction'", ImageView.class);
    viewIvMoreAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_dev, "field 'ivAddDev' and method 'onClick'");
    target.ivAddDev = Utils.castView(view, R.id.iv_add_dev, "field 'ivAddDev'", ImageView.class);
    viewIvAddDev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_alert, "field 'ivAppAlert' and method 'onClick'");
    target.ivAppAlert = Utils.castView(view, R.id.iv_app_alert, "field 'ivAppAlert'", ImageView.class);
    viewIvAppAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling use the one-step findRequiredViewAsType and are not kept in
    // this class.
    target.rlTitleLay = Utils.findRequiredViewAsType(source, R.id.rl_title_lay, "field 'rlTitleLay'", RelativeLayout.class);
    target.rlInstallVideoView = Utils.findRequiredViewAsType(source, R.id.rl_install_video_view, "field 'rlInstallVideoView'", InstallExoplayerView.class);
    target.tvCenterMsg = Utils.findRequiredViewAsType(source, R.id.tv_center_msg, "field 'tvCenterMsg'", TextView.class);
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_view, "field 'tvAddView' and method 'onClick'");
    target.tvAddView = Utils.castView(view, R.id.tv_add_view, "field 'tvAddView'", TextView.class);
    viewTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNoDevLay = Utils.findRequiredViewAsType(source, R.id.rl_no_dev_lay, "field 'rlNoDevLay'", RelativeLayout.class);
    target.cameraViewPager = Utils.findRequiredViewAsType(source, R.id.camera_view_pager, "field 'cameraViewPager'", ViewPager2.class);
    target.homeTablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTablayout'", TabLayout.class);
    target.adSubtitleView = Utils.findRequiredViewAsType(source, R.id.ad_subtitle_view, "field 'adSubtitleView'", AdSubtitleView.class);
    target.llDevLay = Utils.findRequiredViewAsType(source, R.id.ll_dev_lay, "field 'llDevLay'", LinearLayout.class);
    target.vpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vp_refresh_layout, "field 'vpRefreshLayout'", VpSwipeRefreshLayout.class);
    target.llRefreshLay = Utils.findRequiredViewAsType(source, R.id.ll_refresh_lay, "field 'llRefreshLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllCamerasFragment target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds the old view hierarchy.
    target.tvTitle = null;
    target.ivBtnMultiScreen = null;
    target.ivSearchDev = null;
    target.ivMoreAction = null;
    target.ivAddDev = null;
    target.ivAppAlert = null;
    target.rlTitleLay = null;
    target.rlInstallVideoView = null;
    target.tvCenterMsg = null;
    target.ivCenterIcon = null;
    target.tvAddView = null;
    target.rlNoDevLay = null;
    target.cameraViewPager = null;
    target.homeTablayout = null;
    target.adSubtitleView = null;
    target.llDevLay = null;
    target.vpRefreshLayout = null;
    target.llRefreshLay = null;

    // The listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the views.
    viewIvBtnMultiScreen.setOnClickListener(null);
    viewIvBtnMultiScreen = null;
    viewIvSearchDev.setOnClickListener(null);
    viewIvSearchDev = null;
    viewIvMoreAction.setOnClickListener(null);
    viewIvMoreAction = null;
    viewIvAddDev.setOnClickListener(null);
    viewIvAddDev = null;
    viewIvAppAlert.setOnClickListener(null);
    viewIvAppAlert = null;
    viewTvAddView.setOnClickListener(null);
    viewTvAddView = null;
  }
}
