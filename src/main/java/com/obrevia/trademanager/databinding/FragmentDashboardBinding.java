/*
 * Binds the dashboard layout to its two custom buttons, one for fuel intake and one for choosing a
 * new route. inflate produces the view tree and hands the root to bind, which can also be used on
 * a root inflated by other means. bind finds both buttons before calling the private constructor,
 * so both fields are set to views in every instance, and a missing button ends in a
 * NullPointerException naming its id.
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
import com.obrevia.trademanager.uiElements.CustomButton;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton fuelIntakeButton;

  @NonNull
  public final CustomButton selectNewRouteButton;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton fuelIntakeButton, @NonNull CustomButton selectNewRouteButton) {
    this.rootView = rootView;
    this.fuelIntakeButton = fuelIntakeButton;
    this.selectNewRouteButton = selectNewRouteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout parameters from it without
    // attaching; the attach happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, fuel intake first, so when both buttons are missing the
      // message reports fuelIntakeButton.
      id = R.id.fuelIntakeButton;
      CustomButton fuelIntakeButton = rootView.findViewById(id);
      if (fuelIntakeButton == null) {
        break missingId;
      }

      id = R.id.selectNewRouteButton;
      CustomButton selectNewRouteButton = rootView.findViewById(id);
      if (selectNewRouteButton == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((RelativeLayout) rootView, fuelIntakeButton,
          selectNewRouteButton);
    }
    // getResourceName gives a name such as package:id/selectNewRouteButton for the id left by the
    // failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
