/*
 * Holds typed references to the views of the action_bar_custom_view layout, so callers can reach
 * its buttons and text fields without their own lookups. inflate builds the layout and passes it
 * to bind, which finds all nine child views by id and only then constructs the binding. Because
 * the constructor is private, bind is the only way to get an instance. A layout missing any
 * required view makes bind throw instead of returning a partly filled object.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ActionBarCustomViewBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; the public fields are views found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnConnectivity;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final RelativeLayout btnMessaging;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final LinearLayout buttonsField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout textField;

  @NonNull
  public final TextView txtMessageCounter;

  @NonNull
  public final CustomTextView txtRouteName;

  private ActionBarCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnConnectivity, @NonNull ImageButton btnMenu,
      @NonNull RelativeLayout btnMessaging, @NonNull ImageButton btnSettings,
      @NonNull LinearLayout buttonsField, @NonNull ImageView imageView,
      @NonNull RelativeLayout textField, @NonNull TextView txtMessageCounter,
      @NonNull CustomTextView txtRouteName) {
    this.rootView = rootView;
    this.btnConnectivity = btnConnectivity;
    this.btnMenu = btnMenu;
    this.btnMessaging = btnMessaging;
    this.btnSettings = btnSettings;
    this.buttonsField = buttonsField;
    this.imageView = imageView;
    this.textField = textField;
    this.txtMessageCounter = txtMessageCounter;
    this.txtRouteName = txtRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false and the view is added afterwards by
   * hand, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActionBarCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomViewBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it still names the one
    // that was missing.
    int id;
    // Each lookup breaks out of this labelled block on the first null. For example, if
    // btnMessaging is absent, btnConnectivity and btnMenu are found, id is left at
    // R.id.btnMessaging, and control jumps to the exception below.
    missingId: {
      id = R.id.btnConnectivity;
      ImageButton btnConnectivity = rootView.findViewById(id);
      if (btnConnectivity == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMessaging;
      RelativeLayout btnMessaging = rootView.findViewById(id);
      if (btnMessaging == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.buttonsField;
      LinearLayout buttonsField = rootView.findViewById(id);
      if (buttonsField == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textField;
      RelativeLayout textField = rootView.findViewById(id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.txtMessageCounter;
      TextView txtMessageCounter = rootView.findViewById(id);
      if (txtMessageCounter == null) {
        break missingId;
      }

      id = R.id.txtRouteName;
      CustomTextView txtRouteName = rootView.findViewById(id);
      if (txtRouteName == null) {
        break missingId;
      }

      // Reached only when all nine views were found; rootView must itself be a RelativeLayout or
      // the cast fails.
      return new ActionBarCustomViewBinding((RelativeLayout) rootView, btnConnectivity, btnMenu,
          btnMessaging, btnSettings, buttonsField, imageView, textField, txtMessageCounter,
          txtRouteName);
    }
    // Turns the numeric id into its resource name, so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
