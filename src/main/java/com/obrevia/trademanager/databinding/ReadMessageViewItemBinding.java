/*
 * Gives typed access to the views of one read_message_view_item tree: five views found by id plus
 * the RelativeLayout root, which is also stored as MessageViewBody. inflate builds the tree from
 * the layout and hands it to bind. bind can also wrap a tree that already exists. Lookups run in
 * field order, and the first absent id ends binding with a NullPointerException that carries that
 * id's resource name.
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

public final class ReadMessageViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView MessageTime;

  @NonNull
  public final RelativeLayout MessageView;

  /**
   * Not found by id: bind stores the root here, so MessageViewBody and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout MessageViewBody;

  @NonNull
  public final CustomTextView SendersNameMessageView;

  @NonNull
  public final CustomTextView textRouteName;

  @NonNull
  public final CustomTextView textViewSendersId;

  private ReadMessageViewItemBinding(@NonNull RelativeLayout rootView,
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
  public static ReadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root while attaching stays off here. A
    // true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.read_message_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the tree already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ReadMessageViewItemBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      CustomTextView MessageTime = rootView.findViewById(R.id.MessageTime);
      if (MessageTime == null) {
        id = R.id.MessageTime;
        break missingId;
      }
      RelativeLayout MessageView = rootView.findViewById(R.id.MessageView);
      if (MessageView == null) {
        id = R.id.MessageView;
        break missingId;
      }
      // The cast comes after the MessageTime and MessageView lookups, so a root of another type
      // fails with ClassCastException only once those two are found.
      RelativeLayout MessageViewBody = (RelativeLayout) rootView;
      CustomTextView SendersNameMessageView = rootView.findViewById(R.id.SendersNameMessageView);
      if (SendersNameMessageView == null) {
        id = R.id.SendersNameMessageView;
        break missingId;
      }
      CustomTextView textRouteName = rootView.findViewById(R.id.textRouteName);
      if (textRouteName == null) {
        id = R.id.textRouteName;
        break missingId;
      }
      CustomTextView textViewSendersId = rootView.findViewById(R.id.textViewSendersId);
      if (textViewSendersId == null) {
        id = R.id.textViewSendersId;
        break missingId;
      }
      return new ReadMessageViewItemBinding((RelativeLayout) rootView, MessageTime, MessageView,
          MessageViewBody, SendersNameMessageView, textRouteName, textViewSendersId);
    }
    // Only the first absent id is reported, because the later ones were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
