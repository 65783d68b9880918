/*
 * Connects a view tree inflated from the activity_bin_details layout to typed fields, one for each
 * required child view, so callers can reach each view without their own lookups. Either inflate
 * overload builds the tree and hands its root to bind. bind finds the 27 child views in a fixed
 * order and builds the object only when every one of them exists. A missing view stops the lookups
 * and raises a NullPointerException that names that view's resource, so an instance never holds a
 * null view. The fields are final and set once, so an instance maps one tree for its whole life.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomEditText;
import com.obrevia.trademanager.uiElements.CustomTextView;

/**
 * Holds the root of one inflated tree and its required children; instances come only from bind,
 * since the constructor is private.
 */
public final class ActivityBinDetailsBinding implements ViewBinding {
  /**
   * The root of the tree, kept private and returned by getRoot; bind casts the view it receives to
   * RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and refers to a view inside the root's tree; none is null, because
   * bind throws before calling the constructor when any lookup fails.
   */
  @NonNull
  public final CustomTextView binStatus;

  @NonNull
  public final CheckBox binStatus0;

  @NonNull
  public final CustomTextView binTitle;

  @NonNull
  public final RelativeLayout binTitleArea;

  @NonNull
  public final CustomEditText etEnterQuantityValue;

  @NonNull
  public final Button footerButtonCancel;

  @NonNull
  public final Button footerButtonOk;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final RelativeLayout rlBinLevel;

  @NonNull
  public final RelativeLayout rlBinStatus;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlQuantity;

  @NonNull
  public final RelativeLayout rlQuantityBody;

  @NonNull
  public final RelativeLayout rlTaskStatus;

  @NonNull
  public final Spinner spCustomerProblems;

  @NonNull
  public final CheckBox taskStatus0;

  @NonNull
  public final CustomTextView taskStatusTitleChange;

  @NonNull
  public final CustomTextView taskTitle;

  @NonNull
  public final RelativeLayout taskTitleArea;

  @NonNull
  public final TextView tvBinTypeName;

  @NonNull
  public final TextView tvBinTypeValue;

  @NonNull
  public final TextView tvBusinessNameValue;

  @NonNull
  public final CustomTextView tvQuantityTitle;

  @NonNull
  public final TextView tvRfidNumberName;

  @NonNull
  public final TextView tvRfidNumberValue;

  /**
   * Only copies views that bind has already found and checked; it does no lookups or null checks
   * of its own.
   */
  private ActivityBinDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView binStatus, @NonNull CheckBox binStatus0,
      @NonNull CustomTextView binTitle, @NonNull RelativeLayout binTitleArea,
      @NonNull CustomEditText etEnterQuantityValue, @NonNull Button footerButtonCancel,
      @NonNull Button footerButtonOk, @NonNull ImageView imageViewDrop,
      @NonNull RelativeLayout rlBinLevel, @NonNull RelativeLayout rlBinStatus,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlQuantity,
      @NonNull RelativeLayout rlQuantityBody, @NonNull RelativeLayout rlTaskStatus,
      @NonNull Spinner spCustomerProblems, @NonNull CheckBox taskStatus0,
      @NonNull CustomTextView taskStatusTitleChange, @NonNull CustomTextView taskTitle,
      @NonNull RelativeLayout taskTitleArea, @NonNull TextView tvBinTypeName,
      @NonNull TextView tvBinTypeValue, @NonNull TextView tvBusinessNameValue,
      @NonNull CustomTextView tvQuantityTitle, @NonNull TextView tvRfidNumberName,
      @NonNull TextView tvRfidNumberValue) {
    this.rootView = rootView;
    this.binStatus = binStatus;
    this.binStatus0 = binStatus0;
    this.binTitle = binTitle;
    this.binTitleArea = binTitleArea;
    this.etEnterQuantityValue = etEnterQuantityValue;
    this.footerButtonCancel = footerButtonCancel;
    this.footerButtonOk = footerButtonOk;
    this.imageViewDrop = imageViewDrop;
    this.rlBinLevel = rlBinLevel;
    this.rlBinStatus = rlBinStatus;
    this.rlBody = rlBody;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.rlQuantity = rlQuantity;
    this.rlQuantityBody = rlQuantityBody;
    this.rlTaskStatus = rlTaskStatus;
    this.spCustomerProblems = spCustomerProblems;
    this.taskStatus0 = taskStatus0;
    this.taskStatusTitleChange = taskStatusTitleChange;
    this.taskTitle = taskTitle;
    this.taskTitleArea = taskTitleArea;
    this.tvBinTypeName = tvBinTypeName;
    this.tvBinTypeValue = tvBinTypeValue;
    this.tvBusinessNameValue = tvBusinessNameValue;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvRfidNumberName = tvRfidNumberName;
    this.tvRfidNumberValue = tvRfidNumberValue;
  }

  /**
   * Returns the same RelativeLayout that bind received, as the ViewBinding interface requires; no
   * view is created here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to take the root's layout parameters from,
   * and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityBinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityBinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true: with
    // attachToRoot set it would return parent instead of the layout root, and bind needs the
    // layout root. parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_bin_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true; the
    // exception reaches the caller of inflate.
    return bind(root);
  }

  /**
   * Searches rootView's tree with findViewById for each of the 27 required IDs and returns a
   * binding that holds them all; findViewById also matches rootView itself.
   */
  @NonNull
  public static ActivityBinDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is assigned before each search, so after any break it still holds the ID of the view that
    // was not found, which the code after this block needs.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both binStatus and
      // tv_rfid_number_value were absent, id would hold R.id.binStatus and only that name would be
      // reported.
      id = R.id.binStatus;
      // findViewById is generic, so its result is assigned to the declared type without a check; a
      // view with this ID but of another class throws ClassCastException here instead of reaching
      // the missing-view error.
      CustomTextView binStatus = rootView.findViewById(id);
      if (binStatus == null) {
        break missingId;
      }

      id = R.id.binStatus0;
      CheckBox binStatus0 = rootView.findViewById(id);
      if (binStatus0 == null) {
        break missingId;
      }

      id = R.id.binTitle;
      CustomTextView binTitle = rootView.findViewById(id);
      if (binTitle == null) {
        break missingId;
      }

      id = R.id.binTitleArea;
      RelativeLayout binTitleArea = rootView.findViewById(id);
      if (binTitleArea == null) {
        break missingId;
      }

      id = R.id.et_enter_quantity_value;
      CustomEditText etEnterQuantityValue = rootView.findViewById(id);
      if (etEnterQuantityValue == null) {
        break missingId;
      }

      id = R.id.footerButtonCancel;
      Button footerButtonCancel = rootView.findViewById(id);
      if (footerButtonCancel == null) {
        break missingId;
      }

      id = R.id.footerButtonOk;
      Button footerButtonOk = rootView.findViewById(id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.imageViewDrop;
      ImageView imageViewDrop = rootView.findViewById(id);
      if (imageViewDrop == null) {
        break missingId;
      }

      id = R.id.rl_bin_level;
      RelativeLayout rlBinLevel = rootView.findViewById(id);
      if (rlBinLevel == null) {
        break missingId;
      }

      id = R.id.rl_bin_status;
      RelativeLayout rlBinStatus = rootView.findViewById(id);
      if (rlBinStatus == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = rootView.findViewById(id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_quantity;
      RelativeLayout rlQuantity = rootView.findViewById(id);
      if (rlQuantity == null) {
        break missingId;
      }

      id = R.id.rl_quantity_body;
      RelativeLayout rlQuantityBody = rootView.findViewById(id);
      if (rlQuantityBody == null) {
        break missingId;
      }

      id = R.id.rl_task_status;
      RelativeLayout rlTaskStatus = rootView.findViewById(id);
      if (rlTaskStatus == null) {
        break missingId;
      }

      id = R.id.sp_customer_problems;
      Spinner spCustomerProblems = rootView.findViewById(id);
      if (spCustomerProblems == null) {
        break missingId;
      }

      id = R.id.taskStatus0;
      CheckBox taskStatus0 = rootView.findViewById(id);
      if (taskStatus0 == null) {
        break missingId;
      }

      id = R.id.taskStatusTitleChange;
      CustomTextView taskStatusTitleChange = rootView.findViewById(id);
      if (taskStatusTitleChange == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      CustomTextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskTitleArea;
      RelativeLayout taskTitleArea = rootView.findViewById(id);
      if (taskTitleArea == null) {
        break missingId;
      }

      id = R.id.tv_bin_type_name;
      TextView tvBinTypeName = rootView.findViewById(id);
      if (tvBinTypeName == null) {
        break missingId;
      }

      id = R.id.tv_bin_type_value;
      TextView tvBinTypeValue = rootView.findViewById(id);
      if (tvBinTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_business_name_value;
      TextView tvBusinessNameValue = rootView.findViewById(id);
      if (tvBusinessNameValue == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      CustomTextView tvQuantityTitle = rootView.findViewById(id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_rfid_number_name;
      TextView tvRfidNumberName = rootView.findViewById(id);
      if (tvRfidNumberName == null) {
        break missingId;
      }

      // The last lookup; once it passes, every local used below is non-null, matching the @NonNull
      // fields.
      id = R.id.tv_rfid_number_value;
      TextView tvRfidNumberValue = rootView.findViewById(id);
      if (tvRfidNumberValue == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root is cast to RelativeLayout only here,
      // so a root of another type fails with ClassCastException after the children were found.
      return new ActivityBinDetailsBinding((RelativeLayout) rootView, binStatus, binStatus0,
          binTitle, binTitleArea, etEnterQuantityValue, footerButtonCancel, footerButtonOk,
          imageViewDrop, rlBinLevel, rlBinStatus, rlBody, rlFooter, rlHeader, rlQuantity,
          rlQuantityBody, rlTaskStatus, spCustomerProblems, taskStatus0, taskStatusTitleChange,
          taskTitle, taskTitleArea, tvBinTypeName, tvBinTypeValue, tvBusinessNameValue,
          tvQuantityTitle, tvRfidNumberName, tvRfidNumberValue);
    }
    // getResourceName turns the integer ID kept from the failed lookup into its full resource name
    // in package:type/entry form, so the message ends in id/binStatus, for example, rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists in this case; the caller receives only the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
