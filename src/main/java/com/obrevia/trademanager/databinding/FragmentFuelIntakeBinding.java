/*
 * Binds the fuel-intake layout to typed references for its save button, its distance and fuel-id
 * entry fields with their labels, and the relative layouts that frame body and footer. inflate
 * creates the tree and hands the root to bind, and bind also accepts a root inflated elsewhere.
 * bind resolves each required child by id in a fixed order and only then calls the private
 * constructor, so an instance always has every field set. A missing child stops binding with a
 * NullPointerException naming the first id not found.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;

public final class FragmentFuelIntakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etFuelId;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlBodyData;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFuelId;

  /**
   * Reached only from bind after all lookups have returned views, so no argument is null here.
   */
  private FragmentFuelIntakeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnSave, @NonNull EditText etDistance, @NonNull EditText etFuelId,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlBody,
      @NonNull RelativeLayout rlBodyData, @NonNull RelativeLayout rlFooter,
      @NonNull TextView tvDistance, @NonNull TextView tvFuelId) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDistance = etDistance;
    this.etFuelId = etFuelId;
    this.rlBackground = rlBackground;
    this.rlBody = rlBody;
    this.rlBodyData = rlBodyData;
    this.rlFooter = rlFooter;
    this.tvDistance = tvDistance;
    this.tvFuelId = tvFuelId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout parameters, while false keeps the root
    // detached until the check below. With attachToParent true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_fuel_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelIntakeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that failed;
      // for example, with et_distance and tv_fuel_id both absent, et_distance is reported because
      // it comes first.
      id = R.id.btn_save;
      CustomButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_distance;
      EditText etDistance = rootView.findViewById(id);
      if (etDistance == null) {
        break missingId;
      }

      id = R.id.et_fuel_id;
      EditText etFuelId = rootView.findViewById(id);
      if (etFuelId == null) {
        break missingId;
      }

      // No lookup here: the root is used as the background layout, so rlBackground and getRoot()
      // are one object, and a root of any other type throws ClassCastException.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.rl_body;
      RelativeLayout rlBody = rootView.findViewById(id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_body_data;
      RelativeLayout rlBodyData = rootView.findViewById(id);
      if (rlBodyData == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fuel_id;
      TextView tvFuelId = rootView.findViewById(id);
      if (tvFuelId == null) {
        break missingId;
      }

      return new FragmentFuelIntakeBinding((RelativeLayout) rootView, btnSave, etDistance, etFuelId,
          rlBackground, rlBody, rlBodyData, rlFooter, tvDistance, tvFuelId);
    }
    // The failing numeric id becomes a readable name of the form package:id/entry before being
    // placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
