/*
 * Binds the button_app_security_locker layout to its two text children, found by id under a
 * RelativeLayout root. inflate inflates the layout, attaches it to a parent only when asked, then
 * calls bind. bind checks the status view before the title and throws a NullPointerException
 * naming the first one it cannot find, so a binding is built only when both are present.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ButtonAppSecurityLockerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ButtonAppSecurityLockerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens at most once, in the addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.button_app_security_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAppSecurityLockerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after both lookups have succeeded.
      return new ButtonAppSecurityLockerBinding((RelativeLayout) rootView, tvStatus, tvTitle);
    }
    // id still holds whichever of tv_status or tv_title was looked up last, which is the one that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
