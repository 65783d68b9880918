/*
 * Links a view tree inflated from the activity_fuel_intake layout to two typed fields, the
 * container FrameLayout and the root RelativeLayout. Either inflate overload ends in bind, which
 * searches only for container. When container is absent, bind raises a NullPointerException that
 * names the missing resource.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class ActivityFuelIntakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout rlBackground;

  private ActivityFuelIntakeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull RelativeLayout rlBackground) {
    this.rootView = rootView;
    this.container = container;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout root; a true attachToParent
    // then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_fuel_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelIntakeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // rlBackground is taken from the root rather than found by ID, so it is always present and
      // equals getRoot; a non-RelativeLayout root fails this cast.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      return new ActivityFuelIntakeBinding((RelativeLayout) rootView, container, rlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
