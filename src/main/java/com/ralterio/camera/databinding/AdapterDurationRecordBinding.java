/*
 * Binds the adapter_duration_record layout, exposing a cover image, six text views and the root
 * LinearLayout, which doubles as llClickItemLay. inflate creates the tree and hands it to bind.
 * bind looks up each child by ID in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws NullPointerException naming the first missing ID.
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

public final class AdapterDurationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Refers to the root view itself rather than to a child found by ID.
   */
  @NonNull
  public final LinearLayout llClickItemLay;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvStateType;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after each lookup returned non-null.
   */
  private AdapterDurationRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llClickItemLay, @NonNull TextView tvDelete,
      @NonNull TextView tvDevName, @NonNull TextView tvEdit, @NonNull TextView tvRecordName,
      @NonNull TextView tvStateType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llClickItemLay = llClickItemLay;
    this.tvDelete = tvDelete;
    this.tvDevName = tvDevName;
    this.tvEdit = tvEdit;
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
  public static AdapterDurationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDurationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute LayoutParams without attaching. With
    // attachToParent true, parent must not be null or the addView call below fails.
    View root = inflater.inflate(R.layout.adapter_duration_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDurationRecordBinding bind(@NonNull View rootView) {
    // Declared before the block so its last value survives a break.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Taken directly from the root, so there is no lookup and no missing-ID case. A
      // non-LinearLayout root throws ClassCastException here.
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

      // tv_edit is looked up between tv_dev_name and tv_record_name. That position decides which
      // ID is reported if several are absent.
      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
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

      // Reached only after all seven lookups succeed.
      return new AdapterDurationRecordBinding((LinearLayout) rootView, ivCover, llClickItemLay,
          tvDelete, tvDevName, tvEdit, tvRecordName, tvStateType, tvTime);
    }
    // If tv_edit were the first absent view, id would hold R.id.tv_edit, and this line would
    // resolve that name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
