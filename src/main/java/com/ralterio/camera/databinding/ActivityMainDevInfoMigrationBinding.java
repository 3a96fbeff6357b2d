/*
 * Binds the views of a screen with a header container and title, a RecyclerView list and a
 * next-step button, all inside a LinearLayout root. Both inflate methods create the tree and call
 * bind. bind checks that each of the four required children exists before it builds the holder,
 * and throws a NullPointerException naming the first absent ID.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

/**
 * Holds the views of the activity_main_dev_info_migration layout.
 */
public final class ActivityMainDevInfoMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPackgeLay;

  @NonNull
  public final TextView tvPackgeTitle;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnNextStep;

  private ActivityMainDevInfoMigrationBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlPackgeLay, @NonNull TextView tvPackgeTitle, @NonNull RecyclerView recyclerView, @NonNull Button btnNextStep) {
    this.rootView = rootView;
    this.rlPackgeLay = rlPackgeLay;
    this.tvPackgeTitle = tvPackgeTitle;
    this.recyclerView = recyclerView;
    this.btnNextStep = btnNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDevInfoMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDevInfoMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately, and only when asked.
    View root = inflater.inflate(R.layout.activity_main_dev_info_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDevInfoMigrationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early is the only way to reach the throw below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.rl_packge_lay;
      RelativeLayout rlPackgeLay = rootView.findViewById(id);
      if (rlPackgeLay == null) {
        break missingId;
      }

      id = R.id.tv_packge_title;
      TextView tvPackgeTitle = rootView.findViewById(id);
      if (tvPackgeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMainDevInfoMigrationBinding((LinearLayout) rootView, rlPackgeLay, tvPackgeTitle, recyclerView, btnNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
