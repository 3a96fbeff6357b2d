/*
 * Connects LabelHomeActivity's annotated view fields to views looked up by id, and links the add
 * button's clicks to the activity's onClick through a debouncing listener. unbind reverses this:
 * it nulls the fields and detaches the listener, and it can run only once.
 */
package com.ralterio.camera.activity.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

public class LabelHomeActivity_ViewBinding implements Unbinder {
  private LabelHomeActivity target;

  private View view7f09044b;

  public LabelHomeActivity_ViewBinding(LabelHomeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LabelHomeActivity_ViewBinding(final LabelHomeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type.
    target.llRecyclerLay = Utils.findRequiredViewAsType(source, R.id.ll_recycler_lay, "field 'llRecyclerLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_lable, "field 'ivAddLable' and method 'onClick'");
    target.ivAddLable = Utils.castView(view, R.id.iv_add_lable, "field 'ivAddLable'", Button.class);
    // Kept so unbind can remove the click listener.
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llMainLay = Utils.findRequiredViewAsType(source, R.id.ll_main_lay, "field 'llMainLay'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlAddGroupLableLay = Utils.findRequiredViewAsType(source, R.id.rl_add_group_lable_lay, "field 'rlAddGroupLableLay'", RelativeLayout.class);
    target.tvMoveTip = Utils.findRequiredViewAsType(source, R.id.tv_move_tip, "field 'tvMoveTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelHomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecyclerLay = null;
    target.ivAddLable = null;
    target.llMainLay = null;
    target.recycler = null;
    target.rlAddGroupLableLay = null;
    target.tvMoveTip = null;

    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
  }
}
