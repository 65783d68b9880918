/*
 * Binds the draw_sign layout to two RelativeLayout children, drawBody and footer, found by id
 * under a RelativeLayout root. inflate inflates the layout without attaching, adds it to parent
 * when attachToParent is true, and calls bind. bind checks drawBody before footer, and the first
 * one missing ends it with a NullPointerException naming that id.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class DrawSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout drawBody;

  @NonNull
  public final RelativeLayout footer;

  private DrawSignBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout drawBody,
      @NonNull RelativeLayout footer) {
    this.rootView = rootView;
    this.drawBody = drawBody;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching, so a true attachToParent results in exactly one
    // addView; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.draw_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawSignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.drawBody;
      RelativeLayout drawBody = rootView.findViewById(id);
      if (drawBody == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast only now, so a non-RelativeLayout root fails here
      // with ClassCastException.
      return new DrawSignBinding((RelativeLayout) rootView, drawBody, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
