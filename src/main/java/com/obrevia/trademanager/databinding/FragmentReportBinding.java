/*
 * Binds the report layout to a send button, a footer layout, a layout for report items and a
 * scroll view. inflate builds the tree and passes the root to bind, and bind also works on a root
 * inflated elsewhere. bind finds all four children by id before the private constructor runs, so
 * no public field is null in any instance. The send button is typed as a plain Button rather than
 * CustomButton, so callers get only the Button API on it.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlReportItems;

  @NonNull
  public final ScrollView svBody;

  private FragmentReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlReportItems,
      @NonNull ScrollView svBody) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.rlFooter = rlFooter;
    this.rlReportItems = rlReportItems;
    this.svBody = svBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, though the parent still supplies layout
    // parameters; the manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned just before its lookup so a break leaves the failing one in id; with
      // rl_footer and sv_body both missing, rl_footer is named since it is checked earlier.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_report_items;
      RelativeLayout rlReportItems = rootView.findViewById(id);
      if (rlReportItems == null) {
        break missingId;
      }

      id = R.id.sv_body;
      ScrollView svBody = rootView.findViewById(id);
      if (svBody == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; otherwise ClassCastException is thrown
      // after all four lookups have passed.
      return new FragmentReportBinding((RelativeLayout) rootView, btnSend, rlFooter, rlReportItems,
          svBody);
    }
    // getResourceName converts the number to a package:id/entry name, so the message reads, for
    // instance, with id/rl_report_items at its end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
