/*
 * Binds the adapter_duration_completed layout, whose root LinearLayout also serves as
 * llClickItemLay. inflate produces the view tree and passes it to bind. bind resolves the cover
 * image and six text views by ID in order, then builds the binding. Any absent ID stops binding
 * with a NullPointerException carrying that ID's resource name.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

public final class AdapterDurationCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Same object as the view returned by getRoot, because bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout llClickItemLay;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvStateType;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, once every lookup has found its view.
   */
  private AdapterDurationCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull LinearLayout llClickItemLay,
      @NonNull TextView tvDelete, @NonNull TextView tvDevName, @NonNull TextView tvRealTime,
      @NonNull TextView tvRecordName, @NonNull TextView tvStateType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llClickItemLay = llClickItemLay;
    this.tvDelete = tvDelete;
    this.tvDevName = tvDevName;
    this.tvRealTime = tvRealTime;
    this.tvRecordName = tvRecordName;
    this.tvStateType = tvStateType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDurationCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDurationCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, and when attachToParent
    // is true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_duration_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDurationCompletedBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path can report which lookup failed.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself. The cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown.
      LinearLayout llClickItemLay = (LinearLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = rootView.findViewById(id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_state_type;
      TextView tvStateType = rootView.findViewById(id);
      if (tvStateType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is cast a second time for the
      // rootView field.
      return new AdapterDurationCompletedBinding((LinearLayout) rootView, ivCover, llClickItemLay,
          tvDelete, tvDevName, tvRealTime, tvRecordName, tvStateType, tvTime);
    }
    // For example, with iv_cover present but tv_delete missing, id still holds R.id.tv_delete, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
