/*
 * Binds the cleaning-weight layout to typed references for its two custom buttons, its weight
 * entry field and labels, and the relative layouts that frame body and footer. Callers either
 * inflate the layout through inflate, which hands the new root to bind, or pass an already
 * inflated root straight to bind. bind looks up every required child by id and only then calls the
 * private constructor, so an instance never exists with a null field. A missing child ends in a
 * NullPointerException that names the first id not found.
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

public final class FragmentCleaningWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final CustomButton btnSend;

  @NonNull
  public final TextView center;

  @NonNull
  public final EditText etClWeight;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlBodyData;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final TextView tvClWeight;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments
   * reach it as null.
   */
  private FragmentCleaningWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancel, @NonNull CustomButton btnSend, @NonNull TextView center,
      @NonNull EditText etClWeight, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBodyData,
      @NonNull RelativeLayout rlFooter, @NonNull TextView tvClWeight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.center = center;
    this.etClWeight = etClWeight;
    this.rlBackground = rlBackground;
    this.rlBody = rlBody;
    this.rlBodyData = rlBodyData;
    this.rlFooter = rlFooter;
    this.tvClWeight = tvClWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleaningWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout
    // parameters and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleaningWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that fit its type, while
    // false keeps it from attaching; attaching is done by hand below. When attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_cleaning_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleaningWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, when a check breaks out, it still holds the id that
      // failed; with btn_send and rl_body both absent, the message names btn_send because it is
      // checked first.
      id = R.id.btn_cancel;
      CustomButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CustomButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.et_cl_weight;
      EditText etClWeight = rootView.findViewById(id);
      if (etClWeight == null) {
        break missingId;
      }

      // The root itself serves as the background layout, so rlBackground and getRoot() return the
      // same object; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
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

      id = R.id.tv_cl_weight;
      TextView tvClWeight = rootView.findViewById(id);
      if (tvClWeight == null) {
        break missingId;
      }

      return new FragmentCleaningWeightBinding((RelativeLayout) rootView, btnCancel, btnSend,
          center, etClWeight, rlBackground, rlBody, rlBodyData, rlFooter, tvClWeight);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/et_cl_weight, so the message points at the layout entry rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
