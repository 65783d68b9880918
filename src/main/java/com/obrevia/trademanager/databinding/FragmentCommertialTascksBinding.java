/*
 * Gives typed access to a layout that holds a list view and a custom text view under the
 * empty-list id. inflate creates the view tree and passes its root to bind, and bind can also take
 * a root inflated elsewhere. The private constructor runs only after both lookups succeed, so both
 * public fields are non-null in every instance.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class FragmentCommertialTascksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView expList;

  @NonNull
  public final CustomTextView tvEmptyList;

  private FragmentCommertialTascksBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView expList, @NonNull CustomTextView tvEmptyList) {
    this.rootView = rootView;
    this.expList = expList;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommertialTascksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommertialTascksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, yet the parent still shapes its layout
    // parameters. A true attachToParent needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_commertial_tascks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommertialTascksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If expList is absent, id stays at R.id.expList and the exception names that entry;
      // tv_empty_list is checked only once expList has been found.
      id = R.id.expList;
      ListView expList = rootView.findViewById(id);
      if (expList == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      CustomTextView tvEmptyList = rootView.findViewById(id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here rather than at the lookups.
      return new FragmentCommertialTascksBinding((RelativeLayout) rootView, expList, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
