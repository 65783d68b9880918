/*
 * Gives typed access to the views of the list_view_item layout, so callers do not have to look
 * each one up by id. Both inflate overloads build the view tree and pass its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind finds each child by id and creates
 * the instance only once every lookup has succeeded. Because of that, every field is non-null on
 * any instance, and the root must be a RelativeLayout.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ListViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into it instead of
   * looking it up by id.
   */
  @NonNull
  public final RelativeLayout dumpstersArrayAdapterView;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final ImageButton skipItemCallButton;

  @NonNull
  public final CustomTextView textCustomerName;

  @NonNull
  public final CustomTextView tvAddress1;

  @NonNull
  public final CustomTextView tvAddress2;

  @NonNull
  public final CustomTextView tvData;

  @NonNull
  public final CustomTextView txtNumberOfBins;

  /**
   * The constructor is private, so every instance comes from bind, and the null checks there are
   * what make the NonNull annotations hold.
   */
  private ListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dumpstersArrayAdapterView, @NonNull RelativeLayout rlBackground,
      @NonNull ImageButton skipItemCallButton, @NonNull CustomTextView textCustomerName,
      @NonNull CustomTextView tvAddress1, @NonNull CustomTextView tvAddress2,
      @NonNull CustomTextView tvData, @NonNull CustomTextView txtNumberOfBins) {
    this.rootView = rootView;
    this.dumpstersArrayAdapterView = dumpstersArrayAdapterView;
    this.rlBackground = rlBackground;
    this.skipItemCallButton = skipItemCallButton;
    this.textCustomerName = textCustomerName;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvData = tvData;
    this.txtNumberOfBins = txtNumberOfBins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params from a parent, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards. The parent is still
    // passed so the root gets layout params that suit it. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout dumpstersArrayAdapterView = (RelativeLayout) rootView;

    // Before each lookup, id is set to that lookup's id. A null result leaves the labeled block
    // with id still holding it.
    int id;
    missingId: {
      id = R.id.rl_background;
      RelativeLayout rlBackground = rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.skipItemCallButton;
      ImageButton skipItemCallButton = rootView.findViewById(id);
      if (skipItemCallButton == null) {
        break missingId;
      }

      id = R.id.textCustomerName;
      CustomTextView textCustomerName = rootView.findViewById(id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      CustomTextView tvAddress1 = rootView.findViewById(id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      CustomTextView tvAddress2 = rootView.findViewById(id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvData;
      CustomTextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.txtNumberOfBins;
      CustomTextView txtNumberOfBins = rootView.findViewById(id);
      if (txtNumberOfBins == null) {
        break missingId;
      }

      // This is reached only if all seven lookups above found their views.
      return new ListViewItemBinding((RelativeLayout) rootView, dumpstersArrayAdapterView,
          rlBackground, skipItemCallButton, textCustomerName, tvAddress1, tvAddress2, tvData,
          txtNumberOfBins);
    }
    // If tvAddress1 is absent, the block breaks right after that lookup with id set to
    // R.id.tvAddress1. The message then ends with its full resource name, and tvAddress2, tvData
    // and txtNumberOfBins are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
