/*
 * Gives typed access to the views of the messages_list layout. inflate builds the tree and hands
 * the root to bind, which casts the root to RelativeLayout, then finds the button, list and footer
 * by id. It builds the instance only if all three exist, so every field is non-null and
 * MessageList is the root itself.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;

public final class MessagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MessageList;

  @NonNull
  public final CustomButton btnNewMessage;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout messageFooter;

  private MessagesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MessageList, @NonNull CustomButton btnNewMessage,
      @NonNull ListView list, @NonNull RelativeLayout messageFooter) {
    this.rootView = rootView;
    this.MessageList = MessageList;
    this.btnNewMessage = btnNewMessage;
    this.list = list;
    this.messageFooter = messageFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast does not set id, so a root that is not a RelativeLayout throws
      // ClassCastException before any lookup.
      RelativeLayout MessageList = (RelativeLayout) rootView;

      id = R.id.btnNewMessage;
      CustomButton btnNewMessage = rootView.findViewById(id);
      if (btnNewMessage == null) {
        break missingId;
      }

      // The list is found by the platform id android.R.id.list, not by an id from the app's own R.
      // The layout must declare it with that framework id.
      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messageFooter;
      RelativeLayout messageFooter = rootView.findViewById(id);
      if (messageFooter == null) {
        break missingId;
      }

      return new MessagesListBinding((RelativeLayout) rootView, MessageList, btnNewMessage, list,
          messageFooter);
    }
    // If the footer is missing, id is R.id.messageFooter here. A missing list would instead be
    // reported by its framework resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
