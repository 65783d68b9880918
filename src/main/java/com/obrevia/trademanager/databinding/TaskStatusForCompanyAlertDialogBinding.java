/*
 * Binds the task_status_for_company_alert_dialog layout, exposing its title texts, a checkbox, a
 * spinner, an image, container layouts and the OK and Cancel buttons as typed, final fields. Both
 * inflate overloads inflate the layout and end in bind, which resolves ten required children by ID
 * in a fixed order and throws at the first one missing, naming it. The holder is built only when
 * all ten are found. The RelativeLayout root is reachable through getRoot and also as
 * taskCustomDialog.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class TaskStatusForCompanyAlertDialogBinding implements ViewBinding {
  /**
   * The layout's root; bind requires it to be a RelativeLayout and returns the same object in
   * taskCustomDialog.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footerArea;

  @NonNull
  public final CustomButton footerButtonCancel;

  @NonNull
  public final CustomButton footerButtonOk;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final RelativeLayout rlTaskStatus;

  /**
   * The binding sets no adapter or items on this spinner; it only holds the reference.
   */
  @NonNull
  public final Spinner spCustomerProblems;

  @NonNull
  public final RelativeLayout taskCustomDialog;

  @NonNull
  public final CheckBox taskStatus0;

  @NonNull
  public final CustomTextView taskStatusTitleChange;

  @NonNull
  public final CustomTextView taskTitle;

  @NonNull
  public final RelativeLayout taskTitleArea;

  private TaskStatusForCompanyAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerArea, @NonNull CustomButton footerButtonCancel,
      @NonNull CustomButton footerButtonOk, @NonNull ImageView imageViewDrop,
      @NonNull RelativeLayout rlTaskStatus, @NonNull Spinner spCustomerProblems,
      @NonNull RelativeLayout taskCustomDialog, @NonNull CheckBox taskStatus0,
      @NonNull CustomTextView taskStatusTitleChange, @NonNull CustomTextView taskTitle,
      @NonNull RelativeLayout taskTitleArea) {
    this.rootView = rootView;
    this.footerArea = footerArea;
    this.footerButtonCancel = footerButtonCancel;
    this.footerButtonOk = footerButtonOk;
    this.imageViewDrop = imageViewDrop;
    this.rlTaskStatus = rlTaskStatus;
    this.spCustomerProblems = spCustomerProblems;
    this.taskCustomDialog = taskCustomDialog;
    this.taskStatus0 = taskStatus0;
    this.taskStatusTitleChange = taskStatusTitleChange;
    this.taskTitle = taskTitle;
    this.taskTitleArea = taskTitleArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attachment waits for addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.task_status_for_company_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskStatusForCompanyAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID to id first, so a break out of this block leaves id naming the
    // view that failed. Later lookups are skipped, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.footerArea;
      RelativeLayout footerArea = rootView.findViewById(id);
      if (footerArea == null) {
        break missingId;
      }

      id = R.id.footerButtonCancel;
      CustomButton footerButtonCancel = rootView.findViewById(id);
      if (footerButtonCancel == null) {
        break missingId;
      }

      id = R.id.footerButtonOk;
      CustomButton footerButtonOk = rootView.findViewById(id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.imageViewDrop;
      ImageView imageViewDrop = rootView.findViewById(id);
      if (imageViewDrop == null) {
        break missingId;
      }

      // rl_task_status and sp_customer_problems are underscored layout IDs behind the camel-case
      // fields rlTaskStatus and spCustomerProblems.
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

      // The root is cast only after the six lookups above succeed, so a missing footer or spinner
      // view is reported before any ClassCastException from a wrong root type.
      RelativeLayout taskCustomDialog = (RelativeLayout) rootView;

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

      // taskCustomDialog and rootView are the same view.
      return new TaskStatusForCompanyAlertDialogBinding((RelativeLayout) rootView, footerArea,
          footerButtonCancel, footerButtonOk, imageViewDrop, rlTaskStatus, spCustomerProblems,
          taskCustomDialog, taskStatus0, taskStatusTitleChange, taskTitle, taskTitleArea);
    }
    // For example, if footerButtonOk were absent, footerArea and footerButtonCancel resolve, id
    // holds R.id.footerButtonOk, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
