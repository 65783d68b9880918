/*
 * Gives typed access to the completed-tasks layout, which carries the same two child ids as
 * FragmentCommertialTascksBinding, expList and tv_empty_list, but is inflated from its own layout
 * resource. inflate builds the tree and passes the root to bind, and bind also accepts a root
 * inflated elsewhere. Both children are found before the private constructor runs, so neither
 * public field is ever null.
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

public final class FragmentCompletedCommertialTascksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView expList;

  @NonNull
  public final CustomTextView tvEmptyList;

  private FragmentCompletedCommertialTascksBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCompletedCommertialTascksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedCommertialTascksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the same result as letting the inflater
    // attach, but only when parent is non-null; with attachToParent true and a null parent,
    // addView is called on null.
    View root = inflater.inflate(R.layout.fragment_completed_commertial_tascks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedCommertialTascksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id ahead of each lookup keeps the failing id available after the labelled block,
      // and the exception below turns it into a resource name.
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

      // Reaching this line means both lookups returned views, so the instance is fully populated;
      // the cast to RelativeLayout fails with ClassCastException for any other root type.
      return new FragmentCompletedCommertialTascksBinding((RelativeLayout) rootView, expList,
          tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
