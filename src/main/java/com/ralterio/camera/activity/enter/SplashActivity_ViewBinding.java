/*
 * Finds the four views of a SplashActivity layout by id, stores them in its fields, and sends
 * clicks on the guide image and the guide button to its onClick(View) through debounced listeners.
 * unbind nulls those fields, detaches both listeners and throws if run twice.
 */
package com.ralterio.camera.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

/**
 * Binds the @BindView fields of SplashActivity; the @OnClick views go to onClick(View).
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSpGuide;
  private View viewSgGuideBtn;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.spLogo = Utils.findRequiredViewAsType(source, R.id.sp_logo, "field 'spLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sp_guide, "field 'spGuide' and method 'onClick'");
    target.spGuide = Utils.castView(view, R.id.sp_guide, "field 'spGuide'", ImageView.class);
    viewSpGuide = view;
    // Debounced, so a quick double tap on the guide image reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sg_guide_btn, "field 'sgGuideBtn' and method 'onClick'");
    target.sgGuideBtn = Utils.castView(view, R.id.sg_guide_btn, "field 'sgGuideBtn'", Button.class);
    viewSgGuideBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySplash = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'activitySplash'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spLogo = null;
    target.spGuide = null;
    target.sgGuideBtn = null;
    target.activitySplash = null;

    // The two kept views are the only ones with listeners to remove.
    viewSpGuide.setOnClickListener(null);
    viewSpGuide = null;
    viewSgGuideBtn.setOnClickListener(null);
    viewSgGuideBtn = null;
  }
}
