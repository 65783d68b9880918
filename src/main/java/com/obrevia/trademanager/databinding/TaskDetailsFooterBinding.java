/*
 * Binds the task_details_footer layout, a RelativeLayout root holding action buttons, a button
 * panel, a footer container and four name labels. Callers inflate it with either inflate overload,
 * which hands the new root to bind, or pass an existing view to bind directly. bind looks up each
 * of its twelve required children by ID, breaks out at the first absent one and throws with that
 * resource name; only a complete set produces the holder. The root doubles as the public mainBody
 * field.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class TaskDetailsFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAddBin;

  /**
   * A CustomButton unlike the ImageButtons around it, so the view under R.id.btnJobDone must be of
   * that class or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final CustomButton btnJobDone;

  @NonNull
  public final ImageButton btnMessages;

  @NonNull
  public final ImageButton btnPhoto;

  @NonNull
  public final ImageButton btnTakeSignature;

  @NonNull
  public final RelativeLayout buttonPanel;

  @NonNull
  public final TextView center;

  @NonNull
  public final RelativeLayout footer;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout mainBody;

  @NonNull
  public final CustomTextView name1;

  @NonNull
  public final CustomTextView name2;

  @NonNull
  public final CustomTextView name3;

  @NonNull
  public final CustomTextView name4;

  private TaskDetailsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddBin, @NonNull CustomButton btnJobDone,
      @NonNull ImageButton btnMessages, @NonNull ImageButton btnPhoto,
      @NonNull ImageButton btnTakeSignature, @NonNull RelativeLayout buttonPanel,
      @NonNull TextView center, @NonNull RelativeLayout footer, @NonNull RelativeLayout mainBody,
      @NonNull CustomTextView name1, @NonNull CustomTextView name2, @NonNull CustomTextView name3,
      @NonNull CustomTextView name4) {
    this.rootView = rootView;
    this.btnAddBin = btnAddBin;
    this.btnJobDone = btnJobDone;
    this.btnMessages = btnMessages;
    this.btnPhoto = btnPhoto;
    this.btnTakeSignature = btnTakeSignature;
    this.buttonPanel = buttonPanel;
    this.center = center;
    this.footer = footer;
    this.mainBody = mainBody;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.task_details_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every findViewById, so leaving this labelled block by break carries the
    // failing ID to the error path below.
    missingId: {
      id = R.id.btnAddBin;
      ImageButton btnAddBin = rootView.findViewById(id);
      if (btnAddBin == null) {
        break missingId;
      }

      id = R.id.btnJobDone;
      CustomButton btnJobDone = rootView.findViewById(id);
      if (btnJobDone == null) {
        break missingId;
      }

      id = R.id.btnMessages;
      ImageButton btnMessages = rootView.findViewById(id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      ImageButton btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnTakeSignature;
      ImageButton btnTakeSignature = rootView.findViewById(id);
      if (btnTakeSignature == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      RelativeLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // The cast comes after the first eight lookups, so a missing earlier child is reported
      // before a wrong root type could raise ClassCastException.
      RelativeLayout mainBody = (RelativeLayout) rootView;

      id = R.id.name1;
      CustomTextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      CustomTextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      CustomTextView name3 = rootView.findViewById(id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name4;
      CustomTextView name4 = rootView.findViewById(id);
      if (name4 == null) {
        break missingId;
      }

      return new TaskDetailsFooterBinding((RelativeLayout) rootView, btnAddBin, btnJobDone,
          btnMessages, btnPhoto, btnTakeSignature, buttonPanel, center, footer, mainBody, name1,
          name2, name3, name4);
    }
    // If name2 were the only view absent, the lookups through name1 succeed, id holds R.id.name2,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
