/*
 * Holds typed references to the views of the unread_message_view_item layout: a RelativeLayout
 * root with text views for the time, sender name, sender id and route name. Both inflate methods
 * build the view tree and hand it to bind. bind looks up each required child by id and creates the
 * binding only when all of them are present. The binding keeps no other state.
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

public final class UnreadMessageViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView MessageTime;

  @NonNull
  public final RelativeLayout MessageView;

  /**
   * This is not a child view: bind assigns the root RelativeLayout itself here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView SendersNameMessageView;

  @NonNull
  public final CustomTextView textRouteName;

  @NonNull
  public final CustomTextView textViewSendersId;

  private UnreadMessageViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView MessageTime, @NonNull RelativeLayout MessageView,
      @NonNull RelativeLayout MessageViewBody, @NonNull CustomTextView SendersNameMessageView,
      @NonNull CustomTextView textRouteName, @NonNull CustomTextView textViewSendersId) {
    this.rootView = rootView;
    this.MessageTime = MessageTime;
    this.MessageView = MessageView;
    this.MessageViewBody = MessageViewBody;
    this.SendersNameMessageView = SendersNameMessageView;
    this.textRouteName = textRouteName;
    this.textViewSendersId = textViewSendersId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater only uses parent for layout parameters. The root is
    // attached afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.unread_message_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnreadMessageViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Children are checked in this order: MessageTime, MessageView, SendersNameMessageView,
    // textRouteName, textViewSendersId. Each step sets id before its lookup, so id names the first
    // missing view. For example, if only textRouteName is absent, the block breaks there and the
    // exception text ends with that view's full resource name in package:type/entry form.
    missingId: {
      id = R.id.MessageTime;
      CustomTextView MessageTime = rootView.findViewById(id);
      if (MessageTime == null) {
        break missingId;
      }

      id = R.id.MessageView;
      RelativeLayout MessageView = rootView.findViewById(id);
      if (MessageView == null) {
        break missingId;
      }

      RelativeLayout MessageViewBody = (RelativeLayout) rootView;

      id = R.id.SendersNameMessageView;
      CustomTextView SendersNameMessageView = rootView.findViewById(id);
      if (SendersNameMessageView == null) {
        break missingId;
      }

      id = R.id.textRouteName;
      CustomTextView textRouteName = rootView.findViewById(id);
      if (textRouteName == null) {
        break missingId;
      }

      id = R.id.textViewSendersId;
      CustomTextView textViewSendersId = rootView.findViewById(id);
      if (textViewSendersId == null) {
        break missingId;
      }

      return new UnreadMessageViewItemBinding((RelativeLayout) rootView, MessageTime, MessageView,
          MessageViewBody, SendersNameMessageView, textRouteName, textViewSendersId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
