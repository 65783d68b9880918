/*
 * Binds the add_bin layout to typed view references. A static inflate inflates the layout and
 * hands its root to bind, which looks up each required child by id in a fixed order and passes
 * them to the private constructor to store in public final fields. Callers use either inflate,
 * which always ends in bind, or bind alone on a tree already built from that layout. rlAddBin is
 * not looked up but is the root itself, so it and getRoot return the same RelativeLayout. A
 * missing child stops binding with a NullPointerException naming its resource id, so no
 * half-filled binding is returned.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomEditText;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class AddBinBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind assigns this same object to rlAddBin
   * too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addBinButtonBack;

  @NonNull
  public final TextView addBinButtonBackLine;

  @NonNull
  public final RelativeLayout addBinFooter;

  @NonNull
  public final CustomTextView addBinTextButtonBack;

  @NonNull
  public final Button btTakePhoto;

  @NonNull
  public final CustomButton btnAdd;

  @NonNull
  public final RelativeLayout centerBody;

  @NonNull
  public final CustomEditText etEnterQuantityValue;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final ImageView ivImageCamera;

  /**
   * Not found by id: bind casts the root into this field, so it is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAddBin;

  @NonNull
  public final RelativeLayout rlBinStatus;

  @NonNull
  public final RelativeLayout rlTaskStatus;

  @NonNull
  public final Spinner spDescription;

  @NonNull
  public final Spinner spRecordAProblem;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CustomTextView tvBinStatusTitle;

  @NonNull
  public final CustomTextView tvEnterQuantity;

  @NonNull
  public final CustomTextView txtBinTypeIdName;

  @NonNull
  public final CustomTextView txtBinTypeIdValue;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtWasteTypeIdName;

  @NonNull
  public final CustomTextView txtWasteTypeIdValue;

  /**
   * Private, so instances come only from bind after every child has been found; it just stores
   * each argument in the matching field.
   */
  private AddBinBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addBinButtonBack,
      @NonNull TextView addBinButtonBackLine, @NonNull RelativeLayout addBinFooter,
      @NonNull CustomTextView addBinTextButtonBack, @NonNull Button btTakePhoto,
      @NonNull CustomButton btnAdd, @NonNull RelativeLayout centerBody,
      @NonNull CustomEditText etEnterQuantityValue, @NonNull ImageView imageView,
      @NonNull ImageView imageViewDrop, @NonNull ImageView ivImageCamera,
      @NonNull RelativeLayout rlAddBin, @NonNull RelativeLayout rlBinStatus,
      @NonNull RelativeLayout rlTaskStatus, @NonNull Spinner spDescription,
      @NonNull Spinner spRecordAProblem, @NonNull TextView textView,
      @NonNull CustomTextView tvBinStatusTitle, @NonNull CustomTextView tvEnterQuantity,
      @NonNull CustomTextView txtBinTypeIdName, @NonNull CustomTextView txtBinTypeIdValue,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtWasteTypeIdName,
      @NonNull CustomTextView txtWasteTypeIdValue) {
    this.rootView = rootView;
    this.addBinButtonBack = addBinButtonBack;
    this.addBinButtonBackLine = addBinButtonBackLine;
    this.addBinFooter = addBinFooter;
    this.addBinTextButtonBack = addBinTextButtonBack;
    this.btTakePhoto = btTakePhoto;
    this.btnAdd = btnAdd;
    this.centerBody = centerBody;
    this.etEnterQuantityValue = etEnterQuantityValue;
    this.imageView = imageView;
    this.imageViewDrop = imageViewDrop;
    this.ivImageCamera = ivImageCamera;
    this.rlAddBin = rlAddBin;
    this.rlBinStatus = rlBinStatus;
    this.rlTaskStatus = rlTaskStatus;
    this.spDescription = spDescription;
    this.spRecordAProblem = spRecordAProblem;
    this.textView = textView;
    this.tvBinStatusTitle = tvBinStatusTitle;
    this.tvEnterQuantity = tvEnterQuantity;
    this.txtBinTypeIdName = txtBinTypeIdName;
    this.txtBinTypeIdValue = txtBinTypeIdValue;
    this.txtDescription = txtDescription;
    this.txtWasteTypeIdName = txtWasteTypeIdName;
    this.txtWasteTypeIdValue = txtWasteTypeIdValue;
  }

  /**
   * Returns the stored root typed as RelativeLayout rather than View, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static AddBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it with no
   * null check.
   */
  @NonNull
  public static AddBinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent;
    // the addView below then does the attaching, so the view is added at most once.
    View root = inflater.inflate(R.layout.add_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from add_bin; rootView itself must be a RelativeLayout, or the
   * casts further down throw ClassCastException.
   */
  @NonNull
  public static AddBinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that on a break it holds the id that was not found; for
      // example, if btnAdd is absent, the five earlier lookups pass and id is R.id.btnAdd when the
      // block exits.
      id = R.id.addBinButtonBack;
      ImageButton addBinButtonBack = rootView.findViewById(id);
      if (addBinButtonBack == null) {
        break missingId;
      }

      id = R.id.addBinButtonBackLine;
      TextView addBinButtonBackLine = rootView.findViewById(id);
      if (addBinButtonBackLine == null) {
        break missingId;
      }

      id = R.id.addBinFooter;
      RelativeLayout addBinFooter = rootView.findViewById(id);
      if (addBinFooter == null) {
        break missingId;
      }

      id = R.id.addBinTextButtonBack;
      CustomTextView addBinTextButtonBack = rootView.findViewById(id);
      if (addBinTextButtonBack == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      Button btTakePhoto = rootView.findViewById(id);
      if (btTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      CustomButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.centerBody;
      RelativeLayout centerBody = rootView.findViewById(id);
      if (centerBody == null) {
        break missingId;
      }

      id = R.id.et_enter_quantity_value;
      CustomEditText etEnterQuantityValue = rootView.findViewById(id);
      if (etEnterQuantityValue == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewDrop;
      ImageView imageViewDrop = rootView.findViewById(id);
      if (imageViewDrop == null) {
        break missingId;
      }

      id = R.id.iv_image_camera;
      ImageView ivImageCamera = rootView.findViewById(id);
      if (ivImageCamera == null) {
        break missingId;
      }

      // No lookup here: this view is the root itself, so the cast cannot yield null and needs no
      // check, and id keeps the previous value until the next lookup overwrites it.
      RelativeLayout rlAddBin = (RelativeLayout) rootView;

      id = R.id.rl_bin_status;
      RelativeLayout rlBinStatus = rootView.findViewById(id);
      if (rlBinStatus == null) {
        break missingId;
      }

      id = R.id.rl_task_status;
      RelativeLayout rlTaskStatus = rootView.findViewById(id);
      if (rlTaskStatus == null) {
        break missingId;
      }

      id = R.id.spDescription;
      Spinner spDescription = rootView.findViewById(id);
      if (spDescription == null) {
        break missingId;
      }

      id = R.id.sp_record_a_problem;
      Spinner spRecordAProblem = rootView.findViewById(id);
      if (spRecordAProblem == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_bin_status_title;
      CustomTextView tvBinStatusTitle = rootView.findViewById(id);
      if (tvBinStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_enter_quantity;
      CustomTextView tvEnterQuantity = rootView.findViewById(id);
      if (tvEnterQuantity == null) {
        break missingId;
      }

      id = R.id.txtBinTypeIdName;
      CustomTextView txtBinTypeIdName = rootView.findViewById(id);
      if (txtBinTypeIdName == null) {
        break missingId;
      }

      id = R.id.txtBinTypeIdValue;
      CustomTextView txtBinTypeIdValue = rootView.findViewById(id);
      if (txtBinTypeIdValue == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      CustomTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtWasteTypeIdName;
      CustomTextView txtWasteTypeIdName = rootView.findViewById(id);
      if (txtWasteTypeIdName == null) {
        break missingId;
      }

      id = R.id.txtWasteTypeIdValue;
      CustomTextView txtWasteTypeIdValue = rootView.findViewById(id);
      if (txtWasteTypeIdValue == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; rootView is cast again for the private root
      // field, the same object as rlAddBin.
      return new AddBinBinding((RelativeLayout) rootView, addBinButtonBack, addBinButtonBackLine,
          addBinFooter, addBinTextButtonBack, btTakePhoto, btnAdd, centerBody, etEnterQuantityValue,
          imageView, imageViewDrop, ivImageCamera, rlAddBin, rlBinStatus, rlTaskStatus, spDescription,
          spRecordAProblem, textView, tvBinStatusTitle, tvEnterQuantity, txtBinTypeIdName,
          txtBinTypeIdValue, txtDescription, txtWasteTypeIdName, txtWasteTypeIdValue);
    }
    // Reached only through a break; getResourceName turns the int id into its full name, in the
    // form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; its message ends with the missing
    // view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
