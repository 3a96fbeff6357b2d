/*
 * Binds the adapter_duration_calendar layout, exposing its frame, day label and two plain views
 * through final fields. inflate builds the tree and delegates to bind, which looks up four
 * children by ID and throws NullPointerException naming the first one it cannot find.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

public final class AdapterDurationCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLay;

  @NonNull
  public final TextView tvDay;

  /**
   * viewCircle and viewPoint are typed only as View, so callers get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View viewCircle;

  @NonNull
  public final View viewPoint;

  private AdapterDurationCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLay, @NonNull TextView tvDay, @NonNull View viewCircle,
      @NonNull View viewPoint) {
    // Assigned once here by the private constructor, which only bind calls, after all four lookups
    // have succeeded.
    this.rootView = rootView;
    this.frameLay = frameLay;
    this.tvDay = tvDay;
    this.viewCircle = viewCircle;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDurationCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDurationCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_duration_calendar, parent, false);
    // attachToParent set to true needs a non-null parent. The inflater received the parent only to
    // derive LayoutParams, not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDurationCalendarBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below knows which lookup failed.
    int id;
    // The lookup order (frameLay, tv_day, view_circle, view_point) decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.frameLay;
      FrameLayout frameLay = rootView.findViewById(id);
      if (frameLay == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of a different type raises
      // ClassCastException after all lookups pass.
      return new AdapterDurationCalendarBinding((RelativeLayout) rootView, frameLay, tvDay,
          viewCircle, viewPoint);
    }
    // Resolves the ID stored just before the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
