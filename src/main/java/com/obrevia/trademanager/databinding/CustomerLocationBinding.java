/*
 * Binds the customer_location layout, whose RelativeLayout root also serves as mapBody and holds
 * an osmdroid MapView found by id. inflate inflates the layout, optionally attaches it, then calls
 * bind. With only one view to look up, bind checks it directly, without a labelled block, and
 * throws a NullPointerException naming its id when it is absent.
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

import org.osmdroid.views.MapView;

public final class CustomerLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mapBody;

  @NonNull
  public final MapView mapview;

  private CustomerLocationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mapBody,
      @NonNull MapView mapview) {
    this.rootView = rootView;
    this.mapBody = mapBody;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerLocationBinding bind(@NonNull View rootView) {
    // Cast first: mapBody is the root, so a root of another type throws ClassCastException before
    // the map is even looked up.
    RelativeLayout mapBody = (RelativeLayout) rootView;

    int id = R.id.mapview;
    MapView mapview = rootView.findViewById(id);
    if (mapview == null) {
      // Named from the id so the message shows mapview's resource name rather than a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomerLocationBinding((RelativeLayout) rootView, mapBody, mapview);
  }
}
