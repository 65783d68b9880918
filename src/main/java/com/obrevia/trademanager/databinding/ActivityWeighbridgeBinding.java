/*
 * Binds the weighbridge screen layout, a RelativeLayout root holding a FrameLayout with id
 * container, in the same shape as the report screen's binding. inflate loads the layout and hands
 * the root to bind. bind finds container, throws with its resource name if it is missing, and
 * stores the root both as the value of getRoot and as rlBackground.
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

public final class ActivityWeighbridgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Not looked up by id: bind assigns the root view itself here, so rlBackground and getRoot() are
   * the same object.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  private ActivityWeighbridgeBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityWeighbridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeighbridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_weighbridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeighbridgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is reused without a lookup; the cast throws ClassCastException for a root that is
      // not a RelativeLayout.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      return new ActivityWeighbridgeBinding((RelativeLayout) rootView, container, rlBackground);
    }
    // Only the container lookup can break out of the block, so this message always names
    // R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
