/*
 * Connects a view tree inflated from the activity_main layout to typed fields for four searched
 * children (a CustomButton, a footer RelativeLayout, a CustomEditText and a ViewPager) and for the
 * root RelativeLayout. Either inflate overload builds the views and passes the root to bind. bind
 * checks the children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomEditText;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton commercialTabButtonLogout;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final CustomEditText searchField;

  @NonNull
  public final ViewPager vpBody;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton commercialTabButtonLogout, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout rlBackground, @NonNull CustomEditText searchField,
      @NonNull ViewPager vpBody) {
    this.rootView = rootView;
    this.commercialTabButtonLogout = commercialTabButtonLogout;
    this.footer = footer;
    this.rlBackground = rlBackground;
    this.searchField = searchField;
    this.vpBody = vpBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; a true attachToParent then adds
    // the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.commercialTabButtonLogout;
      CustomButton commercialTabButtonLogout = rootView.findViewById(id);
      if (commercialTabButtonLogout == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // The root is taken as rlBackground between the footer and searchField lookups; it needs no
      // check, but the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.searchField;
      CustomEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.vp_body;
      ViewPager vpBody = rootView.findViewById(id);
      if (vpBody == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, commercialTabButtonLogout, footer,
          rlBackground, searchField, vpBody);
    }
    // The order of the checks decides which name is reported: if footer and vp_body were both
    // absent, the break at the footer check leaves id as R.id.footer, so the message names footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
