/*
 * Binds a layout with a LinearLayout root and one required text view, tv_context. inflate builds
 * the tree from adapter_duration_cloud and passes it to bind, which throws NullPointerException
 * naming the ID if that view is absent.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterio.camera.R;

public final class AdapterTorraRexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContext;

  private AdapterTorraRexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTorraRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTorraRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is adapter_duration_cloud. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_duration_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTorraRexBinding bind(@NonNull View rootView) {
    // Holds the searched ID so the error path can report it.
    int id;
    missingId: {
      id = R.id.tv_context;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new AdapterTorraRexBinding((LinearLayout) rootView, tvContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
