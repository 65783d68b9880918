/*
 * Wraps the photo_maker layout, whose RelativeLayout root also fills the photoSurfaceView field,
 * together with its one child found by id, a SurfaceView. Both inflate overloads build the tree
 * and pass it to bind. bind throws a NullPointerException naming the surfaceView id if that view
 * is absent.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class PhotoMakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout photoSurfaceView;

  @NonNull
  public final SurfaceView surfaceView;

  private PhotoMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout photoSurfaceView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.photoSurfaceView = photoSurfaceView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that root stays the inflated layout rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMakerBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException and the missing-view check never runs.
      RelativeLayout photoSurfaceView = (RelativeLayout) rootView;
      SurfaceView surfaceView = rootView.findViewById(R.id.surfaceView);
      if (surfaceView == null) {
        id = R.id.surfaceView;
        break missingId;
      }
      // photoSurfaceView and rootView receive the same root object, so getRoot() and
      // photoSurfaceView are one view.
      return new PhotoMakerBinding((RelativeLayout) rootView, photoSurfaceView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
