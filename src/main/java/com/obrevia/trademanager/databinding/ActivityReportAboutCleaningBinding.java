/*
 * Holds typed references to the views of the cleaning report screen: back, completed, status and
 * before/after photo buttons, the two photo images with their vertical captions, the status name
 * and value texts, and the layout sections around them. Both inflate overloads inflate the layout
 * and hand its root to bind. bind resolves every required child by id, throws with the missing
 * id's name if any is absent, and passes them all to the private constructor. Every field is
 * final, so a binding is a fixed snapshot of one view tree and is built only through bind.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.VerticalTextView;

public final class ActivityReportAboutCleaningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final Button btnPhotoAfter;

  @NonNull
  public final Button btnPhotoBefore;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ImageView imgPhotoAfter;

  @NonNull
  public final ImageView imgPhotoBefore;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlObtainPhoto;

  @NonNull
  public final RelativeLayout rlObtainPhotoAfter;

  @NonNull
  public final RelativeLayout rlObtainPhotoBefore;

  /**
   * rlScreen is not looked up by id: bind sets it to the root view itself, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout rlScreen;

  @NonNull
  public final RelativeLayout rlSetReportStatus;

  @NonNull
  public final RelativeLayout rlSetReportStatusFooter;

  @NonNull
  public final RelativeLayout rlSetReportStatusHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final VerticalTextView tvPhotoAfter;

  @NonNull
  public final VerticalTextView tvPhotoBefore;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Takes the root plus twenty-two further views in field order, one of which, rlScreen, is the
   * root again. It does no checks of its own and relies on bind to have rejected any missing view.
   */
  private ActivityReportAboutCleaningBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnCompleted, @NonNull Button btnPhotoAfter,
      @NonNull Button btnPhotoBefore, @NonNull Button btnStatus, @NonNull ImageView imgPhotoAfter,
      @NonNull ImageView imgPhotoBefore, @NonNull RelativeLayout rlBody,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlObtainPhoto, @NonNull RelativeLayout rlObtainPhotoAfter,
      @NonNull RelativeLayout rlObtainPhotoBefore, @NonNull RelativeLayout rlScreen,
      @NonNull RelativeLayout rlSetReportStatus,
      @NonNull RelativeLayout rlSetReportStatusFooter,
      @NonNull RelativeLayout rlSetReportStatusHeader, @NonNull TextView tvHeader,
      @NonNull VerticalTextView tvPhotoAfter, @NonNull VerticalTextView tvPhotoBefore,
      @NonNull TextView tvStatusName, @NonNull TextView tvStatusValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompleted = btnCompleted;
    this.btnPhotoAfter = btnPhotoAfter;
    this.btnPhotoBefore = btnPhotoBefore;
    this.btnStatus = btnStatus;
    this.imgPhotoAfter = imgPhotoAfter;
    this.imgPhotoBefore = imgPhotoBefore;
    this.rlBody = rlBody;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.rlObtainPhoto = rlObtainPhoto;
    this.rlObtainPhotoAfter = rlObtainPhotoAfter;
    this.rlObtainPhotoBefore = rlObtainPhotoBefore;
    this.rlScreen = rlScreen;
    this.rlSetReportStatus = rlSetReportStatus;
    this.rlSetReportStatusFooter = rlSetReportStatusFooter;
    this.rlSetReportStatusHeader = rlSetReportStatusHeader;
    this.tvHeader = tvHeader;
    this.tvPhotoAfter = tvPhotoAfter;
    this.tvPhotoBefore = tvPhotoBefore;
    this.tvStatusName = tvStatusName;
    this.tvStatusValue = tvStatusValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportAboutCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the layout root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportAboutCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout root itself. Attaching, when
    // asked, is done separately below, so bind still receives that root and not the parent.
    View root = inflater.inflate(R.layout.activity_report_about_cleaning, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportAboutCleaningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        // Leaving the labelled block skips the return, so the only way out after a failed lookup
        // is the throw below.
        break missingId;
      }

      id = R.id.btn_completed;
      Button btnCompleted = rootView.findViewById(id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_photo_after;
      Button btnPhotoAfter = rootView.findViewById(id);
      if (btnPhotoAfter == null) {
        break missingId;
      }

      id = R.id.btn_photo_before;
      Button btnPhotoBefore = rootView.findViewById(id);
      if (btnPhotoBefore == null) {
        break missingId;
      }

      id = R.id.btn_status;
      Button btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.img_photo_after;
      ImageView imgPhotoAfter = rootView.findViewById(id);
      if (imgPhotoAfter == null) {
        break missingId;
      }

      id = R.id.img_photo_before;
      ImageView imgPhotoBefore = rootView.findViewById(id);
      if (imgPhotoBefore == null) {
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

      id = R.id.rl_obtain_photo;
      RelativeLayout rlObtainPhoto = rootView.findViewById(id);
      if (rlObtainPhoto == null) {
        break missingId;
      }

      id = R.id.rl_obtain_photo_after;
      RelativeLayout rlObtainPhotoAfter = rootView.findViewById(id);
      if (rlObtainPhotoAfter == null) {
        break missingId;
      }

      id = R.id.rl_obtain_photo_before;
      RelativeLayout rlObtainPhotoBefore = rootView.findViewById(id);
      if (rlObtainPhotoBefore == null) {
        break missingId;
      }

      // No lookup here: the root view is used as the screen container, and this cast throws
      // ClassCastException if the root is not a RelativeLayout. id is not updated, so a later
      // failed lookup still reports its own name.
      RelativeLayout rlScreen = (RelativeLayout) rootView;

      id = R.id.rl_set_report_status;
      RelativeLayout rlSetReportStatus = rootView.findViewById(id);
      if (rlSetReportStatus == null) {
        break missingId;
      }

      id = R.id.rl_set_report_status_footer;
      RelativeLayout rlSetReportStatusFooter = rootView.findViewById(id);
      if (rlSetReportStatusFooter == null) {
        break missingId;
      }

      id = R.id.rl_set_report_status_header;
      RelativeLayout rlSetReportStatusHeader = rootView.findViewById(id);
      if (rlSetReportStatusHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_photo_after;
      VerticalTextView tvPhotoAfter = rootView.findViewById(id);
      if (tvPhotoAfter == null) {
        break missingId;
      }

      id = R.id.tv_photo_before;
      VerticalTextView tvPhotoBefore = rootView.findViewById(id);
      if (tvPhotoBefore == null) {
        break missingId;
      }

      id = R.id.tv_status_name;
      TextView tvStatusName = rootView.findViewById(id);
      if (tvStatusName == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = rootView.findViewById(id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views; rlScreen and the first
      // argument refer to the same view.
      return new ActivityReportAboutCleaningBinding((RelativeLayout) rootView, btnBack,
          btnCompleted, btnPhotoAfter, btnPhotoBefore, btnStatus, imgPhotoAfter, imgPhotoBefore,
          rlBody, rlFooter, rlHeader, rlObtainPhoto, rlObtainPhotoAfter, rlObtainPhotoBefore,
          rlScreen, rlSetReportStatus, rlSetReportStatusFooter, rlSetReportStatusHeader, tvHeader,
          tvPhotoAfter, tvPhotoBefore, tvStatusName, tvStatusValue);
    }
    // getResourceName gives the id's full "package:type/entry" name, so the error message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
