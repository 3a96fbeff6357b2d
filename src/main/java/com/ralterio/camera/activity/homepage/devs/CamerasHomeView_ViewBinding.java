/*
 * Looks up each view field of a CamerasHomeView by id under a root view and stores it in that
 * field. unbind clears the same fields again and can run only once per binding.
 */
package com.ralterio.camera.activity.homepage.devs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

/**
 * Binds the @BindView fields of CamerasHomeView (ButterKnife.bind(this) after its layout is inflated).
 */
public class CamerasHomeView_ViewBinding implements Unbinder {
  private CamerasHomeView target;

  public CamerasHomeView_ViewBinding(CamerasHomeView target) {
    // The CamerasHomeView itself serves as the root, so its own inflated children are searched.
    this(target, target);
  }

  public CamerasHomeView_ViewBinding(final CamerasHomeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type. The quoted
    // field name goes into that error message.
    target.devRecycler = Utils.findRequiredViewAsType(source, R.id.dev_recycler, "field 'devRecycler'", RecyclerView.class);
    target.llLoadingLay = Utils.findRequiredViewAsType(source, R.id.ll_loading_lay, "field 'llLoadingLay'", LinearLayout.class);
    target.playMianLay = Utils.findRequiredViewAsType(source, R.id.play_mian_lay, "field 'playMianLay'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    target.devFrameLayout = Utils.findRequiredViewAsType(source, R.id.dev_frameLayout, "field 'devFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CamerasHomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above and throw.
    this.target = null;

    // Nulling the fields drops the view references, so later use of them in CamerasHomeView fails
    // with NullPointerException.
    target.devRecycler = null;
    target.llLoadingLay = null;
    target.playMianLay = null;
    target.ivLoading = null;
    target.tvLoading = null;
    target.bottomLineView = null;
    target.devFrameLayout = null;
  }
}
