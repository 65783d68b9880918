/*
 * Binds the fragment_choose_new_route layout. bind looks up the current-route text and the routes
 * ListView by id and takes rlBackground to be the root itself. inflate inflates the layout,
 * attaches it to a parent only when asked, and calls bind. The first lookup that fails ends bind
 * with a NullPointerException naming its id, so a returned binding always has all three views.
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

public final class FragmentChooseNewRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView currentRouteValue;

  /**
   * Same object as the result of getRoot, since bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final ListView routesListView;

  private FragmentChooseNewRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView currentRouteValue, @NonNull RelativeLayout rlBackground,
      @NonNull ListView routesListView) {
    this.rootView = rootView;
    this.currentRouteValue = currentRouteValue;
    this.rlBackground = rlBackground;
    this.routesListView = routesListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseNewRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseNewRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the manual addView below does any attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_new_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseNewRouteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.currentRouteValue;
      CustomTextView currentRouteValue = rootView.findViewById(id);
      if (currentRouteValue == null) {
        break missingId;
      }

      // No lookup, so no check; a root that is not a RelativeLayout throws ClassCastException
      // here, before routesListView is looked for.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      // id is reset so that, if the list is missing, the message names routesListView and not
      // currentRouteValue.
      id = R.id.routesListView;
      ListView routesListView = rootView.findViewById(id);
      if (routesListView == null) {
        break missingId;
      }

      return new FragmentChooseNewRouteBinding((RelativeLayout) rootView, currentRouteValue,
          rlBackground, routesListView);
    }
    // Reached only through a break, with id holding the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
