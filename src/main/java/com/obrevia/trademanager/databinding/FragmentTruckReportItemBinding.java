/*
 * Binds the truck-report item layout to typed references for its header checkbox, text area, photo
 * button and image, the drop panel and photo-button layouts, and three text views used as lines.
 * inflate creates the tree and hands its root to bind, and bind can also take a root inflated
 * elsewhere. bind resolves all nine children by id in a fixed order before calling the private
 * constructor, so every instance has all fields set. Unlike the form bindings, none of its fields
 * points at the root; the root is reached only through getRoot().
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class FragmentTruckReportItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbHeader;

  @NonNull
  public final EditText etTextArea;

  @NonNull
  public final ImageButton ibtnTakePhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlDropPanel;

  @NonNull
  public final RelativeLayout rlTakePhotoButton;

  @NonNull
  public final TextView tvHorizontalLine;

  @NonNull
  public final TextView tvVerticalLine;

  @NonNull
  public final TextView tvVerticalLineInButton;

  /**
   * Called only from bind once all nine lookups have succeeded, so every argument is a found view.
   */
  private FragmentTruckReportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbHeader, @NonNull EditText etTextArea, @NonNull ImageButton ibtnTakePhoto,
      @NonNull ImageView ivPhoto, @NonNull RelativeLayout rlDropPanel,
      @NonNull RelativeLayout rlTakePhotoButton, @NonNull TextView tvHorizontalLine,
      @NonNull TextView tvVerticalLine, @NonNull TextView tvVerticalLineInButton) {
    this.rootView = rootView;
    this.cbHeader = cbHeader;
    this.etTextArea = etTextArea;
    this.ibtnTakePhoto = ibtnTakePhoto;
    this.ivPhoto = ivPhoto;
    this.rlDropPanel = rlDropPanel;
    this.rlTakePhotoButton = rlTakePhotoButton;
    this.tvHorizontalLine = tvHorizontalLine;
    this.tvVerticalLine = tvVerticalLine;
    this.tvVerticalLineInButton = tvVerticalLineInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTruckReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTruckReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters that suit the parent while
    // leaving it detached; attaching is done below only on request. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_truck_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTruckReportItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it holds the id of the view that was
      // not found; with iv_photo and tv_vertical_line both absent, iv_photo is reported because it
      // is checked first.
      id = R.id.cb_header;
      CheckBox cbHeader = rootView.findViewById(id);
      if (cbHeader == null) {
        break missingId;
      }

      id = R.id.et_text_area;
      EditText etTextArea = rootView.findViewById(id);
      if (etTextArea == null) {
        break missingId;
      }

      id = R.id.ibtn_take_photo;
      ImageButton ibtnTakePhoto = rootView.findViewById(id);
      if (ibtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rl_drop_panel;
      RelativeLayout rlDropPanel = rootView.findViewById(id);
      if (rlDropPanel == null) {
        break missingId;
      }

      id = R.id.rl_take_photo_button;
      RelativeLayout rlTakePhotoButton = rootView.findViewById(id);
      if (rlTakePhotoButton == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_line;
      TextView tvHorizontalLine = rootView.findViewById(id);
      if (tvHorizontalLine == null) {
        break missingId;
      }

      id = R.id.tv_vertical_line;
      TextView tvVerticalLine = rootView.findViewById(id);
      if (tvVerticalLine == null) {
        break missingId;
      }

      id = R.id.tv_vertical_line_in_button;
      TextView tvVerticalLineInButton = rootView.findViewById(id);
      if (tvVerticalLineInButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException even though every child was found.
      return new FragmentTruckReportItemBinding((RelativeLayout) rootView, cbHeader, etTextArea,
          ibtnTakePhoto, ivPhoto, rlDropPanel, rlTakePhotoButton, tvHorizontalLine, tvVerticalLine,
          tvVerticalLineInButton);
    }
    // getResourceName turns the numeric id into a package:id/entry name, for example ending in
    // id/tv_vertical_line_in_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
