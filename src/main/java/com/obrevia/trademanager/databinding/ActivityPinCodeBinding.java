/*
 * Wraps the PIN-entry screen layout so callers get typed references to its header labels, four PIN
 * fields, register button, website text and layout sections without repeated lookups. Callers
 * either call one of the inflate overloads, which both end in bind, or pass an existing view tree
 * straight to bind. bind resolves every required child by id and throws if any is missing, so a
 * returned binding always holds all twelve child views. Each field is final and is set once by the
 * private constructor, which only bind calls.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ActivityPinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView appName;

  @NonNull
  public final CustomTextView appVersion;

  @NonNull
  public final CustomButton btnRegister;

  @NonNull
  public final EditText etPin1;

  @NonNull
  public final EditText etPin2;

  @NonNull
  public final EditText etPin3;

  @NonNull
  public final EditText etPin4;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlCenterHorizontal;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CustomTextView webSiteTextView;

  private ActivityPinCodeBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView appName,
      @NonNull CustomTextView appVersion, @NonNull CustomButton btnRegister,
      @NonNull EditText etPin1, @NonNull EditText etPin2, @NonNull EditText etPin3,
      @NonNull EditText etPin4, @NonNull RelativeLayout rlBody,
      @NonNull RelativeLayout rlCenterHorizontal, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlHeader, @NonNull CustomTextView webSiteTextView) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.btnRegister = btnRegister;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.rlBody = rlBody;
    this.rlCenterHorizontal = rlCenterHorizontal;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.webSiteTextView = webSiteTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pin_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appName;
      CustomTextView appName = rootView.findViewById(id);
      if (appName == null) {
        // Leaving the labelled block skips the return, so control falls through to the throw below
        // with id still set to the failing lookup.
        break missingId;
      }

      id = R.id.appVersion;
      CustomTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btn_register;
      CustomButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_pin_1;
      EditText etPin1 = rootView.findViewById(id);
      if (etPin1 == null) {
        break missingId;
      }

      id = R.id.et_pin_2;
      EditText etPin2 = rootView.findViewById(id);
      if (etPin2 == null) {
        break missingId;
      }

      id = R.id.et_pin_3;
      EditText etPin3 = rootView.findViewById(id);
      if (etPin3 == null) {
        break missingId;
      }

      id = R.id.et_pin_4;
      EditText etPin4 = rootView.findViewById(id);
      if (etPin4 == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = rootView.findViewById(id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_center_horizontal;
      RelativeLayout rlCenterHorizontal = rootView.findViewById(id);
      if (rlCenterHorizontal == null) {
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

      id = R.id.webSiteTextView;
      CustomTextView webSiteTextView = rootView.findViewById(id);
      if (webSiteTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new ActivityPinCodeBinding((RelativeLayout) rootView, appName, appVersion, btnRegister,
          etPin1, etPin2, etPin3, etPin4, rlBody, rlCenterHorizontal, rlFooter, rlHeader,
          webSiteTextView);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
