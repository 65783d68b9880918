/*
 * Binds one row of the task_details_list_view_item layout, giving typed access to its chip-code
 * button, photo button, quantity label and two text fields. inflate creates the row, optionally
 * laid out for a parent, and bind resolves its six required children by ID before it builds the
 * holder. A missing child stops bind with a NullPointerException naming that ID, and the
 * RelativeLayout root is also exposed as rlBody.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class TaskDetailsListViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addChipcodeButton;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final TextView centerVertical;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final CustomTextView txtBinWasteTypes;

  @NonNull
  public final CustomTextView txtChipCode;

  private TaskDetailsListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addChipcodeButton, @NonNull ImageButton btnTakePhoto,
      @NonNull TextView centerVertical, @NonNull RelativeLayout rlBody, @NonNull TextView tvQuantity,
      @NonNull CustomTextView txtBinWasteTypes, @NonNull CustomTextView txtChipCode) {
    this.rootView = rootView;
    this.addChipcodeButton = addChipcodeButton;
    this.btnTakePhoto = btnTakePhoto;
    this.centerVertical = centerVertical;
    this.rlBody = rlBody;
    this.tvQuantity = tvQuantity;
    this.txtBinWasteTypes = txtBinWasteTypes;
    this.txtChipCode = txtChipCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the row is attached only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.task_details_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsListViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addChipcodeButton;
      Button addChipcodeButton = rootView.findViewById(id);
      if (addChipcodeButton == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The layout IDs center_vertical and tv_quantity use underscores while their fields use
      // camel case, so searching the layout for the field names finds nothing.
      id = R.id.center_vertical;
      TextView centerVertical = rootView.findViewById(id);
      if (centerVertical == null) {
        break missingId;
      }

      // Casting the root here, after three successful lookups, means a non-RelativeLayout root
      // throws ClassCastException unless a missing child already broke out above.
      RelativeLayout rlBody = (RelativeLayout) rootView;

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.txtBinWasteTypes;
      CustomTextView txtBinWasteTypes = rootView.findViewById(id);
      if (txtBinWasteTypes == null) {
        break missingId;
      }

      id = R.id.txtChipCode;
      CustomTextView txtChipCode = rootView.findViewById(id);
      if (txtChipCode == null) {
        break missingId;
      }

      return new TaskDetailsListViewItemBinding((RelativeLayout) rootView, addChipcodeButton,
          btnTakePhoto, centerVertical, rlBody, tvQuantity, txtBinWasteTypes, txtChipCode);
    }
    // For example, with btnTakePhoto absent, addChipcodeButton resolves, the next lookup fails,
    // and id still holds R.id.btnTakePhoto for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
