/*
 * Binds the weighbridge layout to typed references for its create-ticket button, its ticket-id and
 * weight entry fields with their labels, and the relative layouts that frame body and footer.
 * inflate creates the tree and passes the root to bind, which can also be used on a root inflated
 * elsewhere. bind looks up every required child by id in a fixed order and calls the private
 * constructor only after all are found, so no field is ever null. A missing child ends binding
 * with a NullPointerException that names the first id not found.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;

public final class FragmentWeighbridgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCreateTicket;

  @NonNull
  public final EditText etTicketId;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlBodyData;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind reaches this constructor, after each lookup has returned a view, so every argument
   * is non-null.
   */
  private FragmentWeighbridgeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCreateTicket, @NonNull EditText etTicketId,
      @NonNull EditText etWeight, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlBodyData,
      @NonNull RelativeLayout rlFooter, @NonNull TextView tvTicketId, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnCreateTicket = btnCreateTicket;
    this.etTicketId = etTicketId;
    this.etWeight = etWeight;
    this.rlBackground = rlBackground;
    this.rlBody = rlBody;
    this.rlBodyData = rlBodyData;
    this.rlFooter = rlFooter;
    this.tvTicketId = tvTicketId;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeighbridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeighbridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters for the root, while false keeps it
    // detached until the check below. A true attachToParent with a null parent fails at addView,
    // so callers pass a parent whenever they ask for attaching.
    View root = inflater.inflate(R.layout.fragment_weighbridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeighbridgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing one in id; with
      // et_weight and tv_ticket_id both missing, et_weight is named because it is checked first.
      id = R.id.btn_create_ticket;
      CustomButton btnCreateTicket = rootView.findViewById(id);
      if (btnCreateTicket == null) {
        break missingId;
      }

      id = R.id.et_ticket_id;
      EditText etTicketId = rootView.findViewById(id);
      if (etTicketId == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      // The root is used as the background layout instead of a lookup, so rlBackground and
      // getRoot() are the same object; the cast throws ClassCastException if the root is of
      // another type.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.rl_body;
      RelativeLayout rlBody = rootView.findViewById(id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_body_data;
      RelativeLayout rlBodyData = rootView.findViewById(id);
      if (rlBodyData == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      TextView tvTicketId = rootView.findViewById(id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      return new FragmentWeighbridgeBinding((RelativeLayout) rootView, btnCreateTicket, etTicketId,
          etWeight, rlBackground, rlBody, rlBodyData, rlFooter, tvTicketId, tvWeight);
    }
    // getResourceName converts the failing id to a name of the form package:id/entry, so the
    // message shows, for instance, id/et_ticket_id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
