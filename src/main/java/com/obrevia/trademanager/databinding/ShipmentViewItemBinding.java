/*
 * Holds typed references to the views of the shipment_view_item layout, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind; a
 * caller may also hand an already inflated view straight to bind. bind resolves each required
 * child by ID and builds the immutable holder only when all of them are found, otherwise it
 * throws. The root serves as dumpstersArrayAdapterView as well, so the layout's top element must
 * be a RelativeLayout.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ShipmentViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to get it instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout dumpstersArrayAdapterView;

  @NonNull
  public final ProgressBar skipItemProgress;

  @NonNull
  public final CustomTextView textCustomerName;

  @NonNull
  public final CustomTextView textData;

  @NonNull
  public final TextView txtNumberOfBins;

  private ShipmentViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dumpstersArrayAdapterView, @NonNull ProgressBar skipItemProgress,
      @NonNull CustomTextView textCustomerName, @NonNull CustomTextView textData,
      @NonNull TextView txtNumberOfBins) {
    this.rootView = rootView;
    this.dumpstersArrayAdapterView = dumpstersArrayAdapterView;
    this.skipItemProgress = skipItemProgress;
    this.textCustomerName = textCustomerName;
    this.textData = textData;
    this.txtNumberOfBins = txtNumberOfBins;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters for the root, but attaching happens only through
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shipment_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      RelativeLayout dumpstersArrayAdapterView = (RelativeLayout) rootView;

      id = R.id.skipItemProgress;
      ProgressBar skipItemProgress = rootView.findViewById(id);
      if (skipItemProgress == null) {
        break missingId;
      }

      id = R.id.textCustomerName;
      CustomTextView textCustomerName = rootView.findViewById(id);
      if (textCustomerName == null) {
        break missingId;
      }

      id = R.id.textData;
      CustomTextView textData = rootView.findViewById(id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.txtNumberOfBins;
      TextView txtNumberOfBins = rootView.findViewById(id);
      if (txtNumberOfBins == null) {
        break missingId;
      }

      return new ShipmentViewItemBinding((RelativeLayout) rootView, dumpstersArrayAdapterView,
          skipItemProgress, textCustomerName, textData, txtNumberOfBins);
    }
    // id still holds the ID whose lookup failed, so the message names the first absent view, for
    // example textData when only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
