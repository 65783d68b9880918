/*
 * Binds the route_view_item layout. Its RelativeLayout root also fills MessageViewBody, and a
 * MessageView container and a textRouteName text view are found by id. inflate creates the tree
 * and passes it to bind. bind checks each lookup before building the instance, so it returns a
 * binding only when every field is non-null.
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

public final class RouteViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MessageView;

  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView textRouteName;

  private RouteViewItemBinding(@NonNull RelativeLayout rootView,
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
  public static RouteViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so that root is the inflated layout itself. Attaching,
    // when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.route_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteViewItemBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      RelativeLayout MessageView = rootView.findViewById(R.id.MessageView);
      if (MessageView == null) {
        id = R.id.MessageView;
        break missingId;
      }
      // This cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after MessageView is found.
      RelativeLayout MessageViewBody = (RelativeLayout) rootView;
      CustomTextView textRouteName = rootView.findViewById(R.id.textRouteName);
      if (textRouteName == null) {
        id = R.id.textRouteName;
        break missingId;
      }
      return new RouteViewItemBinding((RelativeLayout) rootView, MessageView, MessageViewBody,
          textRouteName);
    }
    // Maps the int id to its resource name, such as package:id/textRouteName, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
