/*
 * Binds the current_route_view_item layout. bind looks up MessageView and textRouteName by id and
 * takes MessageViewBody to be the root itself. inflate inflates the layout, attaches it to a
 * parent only when asked, and then calls bind. The first missing looked-up view ends bind with a
 * NullPointerException naming its id, so a returned binding holds all three views.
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

public final class CurrentRouteViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MessageView;

  /**
   * Same object as the root returned by getRoot, since bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView textRouteName;

  private CurrentRouteViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MessageView, @NonNull RelativeLayout MessageViewBody,
      @NonNull CustomTextView textRouteName) {
    this.rootView = rootView;
    this.MessageView = MessageView;
    this.MessageViewBody = MessageViewBody;
    this.textRouteName = textRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentRouteViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentRouteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_route_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentRouteViewItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.MessageView;
      RelativeLayout MessageView = rootView.findViewById(id);
      if (MessageView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it needs no null check; id still holds
      // MessageView's value but is overwritten before the next check.
      RelativeLayout MessageViewBody = (RelativeLayout) rootView;

      id = R.id.textRouteName;
      CustomTextView textRouteName = rootView.findViewById(id);
      if (textRouteName == null) {
        break missingId;
      }

      // MessageView is whatever findViewById returned, and that search also matches the view it is
      // called on, so it differs from the root unless the root itself carries that id.
      return new CurrentRouteViewItemBinding((RelativeLayout) rootView, MessageView,
          MessageViewBody, textRouteName);
    }
    // id is the value set just before the failed lookup, either MessageView or textRouteName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
