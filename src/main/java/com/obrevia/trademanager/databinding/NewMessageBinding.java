/*
 * Inflates or wraps the new_message layout and keeps typed references to its views, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the tree from
 * R.layout.new_message and pass it to bind. bind can also be called directly on a tree that
 * already exists. bind looks up each required view by id, in the order the fields are declared,
 * and throws a NullPointerException naming the first id it cannot find. The root must be a
 * RelativeLayout, and it also fills the SendBoxBody field; once built, the instance only hands
 * back views and holds no other state.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomEditText;
import com.obrevia.trademanager.uiElements.CustomTextView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through getRoot
 * without knowing this layout's fields.
 */
public final class NewMessageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the root for both this and SendBoxBody, so the two
   * fields hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout InboxCorp;

  @NonNull
  public final RelativeLayout InboxFooter;

  @NonNull
  public final CustomTextView InboxSenderName;

  /**
   * Not found by id: bind fills it with the root view itself, so SendBoxBody and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout SendBoxBody;

  @NonNull
  public final CustomEditText SendBoxSubject;

  @NonNull
  public final CustomEditText editTxtMessageBody;

  @NonNull
  public final RelativeLayout mainSubjectSection;

  @NonNull
  public final RelativeLayout messageBodySection;

  @NonNull
  public final TextView messageButtonBackLine;

  @NonNull
  public final ImageButton messagePhotoImageButton;

  @NonNull
  public final RelativeLayout messagePhotoPanel;

  @NonNull
  public final TextView messagePhotoPanelRightLine;

  @NonNull
  public final TextView messagePhotoPanelTopLine;

  @NonNull
  public final ImageButton messageSendButtonBack;

  @NonNull
  public final CustomButton messageSendSendButton;

  @NonNull
  public final CustomTextView messageTextButtonBack;

  @NonNull
  public final ImageView sendMessageImageView;

  /**
   * Private, so instances only come from bind, which has checked every argument for null before
   * calling here.
   */
  private NewMessageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout InboxCorp,
      @NonNull RelativeLayout InboxFooter, @NonNull CustomTextView InboxSenderName,
      @NonNull RelativeLayout SendBoxBody, @NonNull CustomEditText SendBoxSubject,
      @NonNull CustomEditText editTxtMessageBody, @NonNull RelativeLayout mainSubjectSection,
      @NonNull RelativeLayout messageBodySection, @NonNull TextView messageButtonBackLine,
      @NonNull ImageButton messagePhotoImageButton, @NonNull RelativeLayout messagePhotoPanel,
      @NonNull TextView messagePhotoPanelRightLine, @NonNull TextView messagePhotoPanelTopLine,
      @NonNull ImageButton messageSendButtonBack, @NonNull CustomButton messageSendSendButton,
      @NonNull CustomTextView messageTextButtonBack, @NonNull ImageView sendMessageImageView) {
    this.rootView = rootView;
    this.InboxCorp = InboxCorp;
    this.InboxFooter = InboxFooter;
    this.InboxSenderName = InboxSenderName;
    this.SendBoxBody = SendBoxBody;
    this.SendBoxSubject = SendBoxSubject;
    this.editTxtMessageBody = editTxtMessageBody;
    this.mainSubjectSection = mainSubjectSection;
    this.messageBodySection = messageBodySection;
    this.messageButtonBackLine = messageButtonBackLine;
    this.messagePhotoImageButton = messagePhotoImageButton;
    this.messagePhotoPanel = messagePhotoPanel;
    this.messagePhotoPanelRightLine = messagePhotoPanelRightLine;
    this.messagePhotoPanelTopLine = messagePhotoPanelTopLine;
    this.messageSendButtonBack = messageSendButtonBack;
    this.messageSendSendButton = messageSendSendButton;
    this.messageTextButtonBack = messageTextButtonBack;
    this.sendMessageImageView = sendMessageImageView;
  }

  /**
   * Returns the RelativeLayout that bind received, narrowing the plain View return type of the
   * interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot() to a parent itself before it can be shown.
   */
  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params can be built from it. Attaching is done by hand below so that root stays the inflated
    // layout itself; when LayoutInflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the tree has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout causes a ClassCastException, but only after the first
   * three lookups succeed, because the cast sits between them.
   */
  @NonNull
  public static NewMessageBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a view with a matching id
      // anywhere in the tree satisfies the check.
      RelativeLayout InboxCorp = rootView.findViewById(R.id.InboxCorp);
      if (InboxCorp == null) {
        id = R.id.InboxCorp;
        break missingId;
      }
      RelativeLayout InboxFooter = rootView.findViewById(R.id.InboxFooter);
      if (InboxFooter == null) {
        id = R.id.InboxFooter;
        break missingId;
      }
      CustomTextView InboxSenderName = rootView.findViewById(R.id.InboxSenderName);
      if (InboxSenderName == null) {
        id = R.id.InboxSenderName;
        break missingId;
      }
      // The root fills SendBoxBody with no id check; if the root is not a RelativeLayout, this
      // cast throws before SendBoxSubject is looked up.
      RelativeLayout SendBoxBody = (RelativeLayout) rootView;
      CustomEditText SendBoxSubject = rootView.findViewById(R.id.SendBoxSubject);
      if (SendBoxSubject == null) {
        id = R.id.SendBoxSubject;
        break missingId;
      }
      CustomEditText editTxtMessageBody = rootView.findViewById(R.id.editTxtMessageBody);
      if (editTxtMessageBody == null) {
        id = R.id.editTxtMessageBody;
        break missingId;
      }
      RelativeLayout mainSubjectSection = rootView.findViewById(R.id.mainSubjectSection);
      if (mainSubjectSection == null) {
        id = R.id.mainSubjectSection;
        break missingId;
      }
      RelativeLayout messageBodySection = rootView.findViewById(R.id.messageBodySection);
      if (messageBodySection == null) {
        id = R.id.messageBodySection;
        break missingId;
      }
      TextView messageButtonBackLine = rootView.findViewById(R.id.messageButtonBackLine);
      if (messageButtonBackLine == null) {
        id = R.id.messageButtonBackLine;
        break missingId;
      }
      ImageButton messagePhotoImageButton = rootView.findViewById(R.id.messagePhotoImageButton);
      if (messagePhotoImageButton == null) {
        id = R.id.messagePhotoImageButton;
        break missingId;
      }
      RelativeLayout messagePhotoPanel = rootView.findViewById(R.id.messagePhotoPanel);
      if (messagePhotoPanel == null) {
        id = R.id.messagePhotoPanel;
        break missingId;
      }
      TextView messagePhotoPanelRightLine = rootView.findViewById(R.id.messagePhotoPanelRightLine);
      if (messagePhotoPanelRightLine == null) {
        id = R.id.messagePhotoPanelRightLine;
        break missingId;
      }
      TextView messagePhotoPanelTopLine = rootView.findViewById(R.id.messagePhotoPanelTopLine);
      if (messagePhotoPanelTopLine == null) {
        id = R.id.messagePhotoPanelTopLine;
        break missingId;
      }
      ImageButton messageSendButtonBack = rootView.findViewById(R.id.messageSendButtonBack);
      if (messageSendButtonBack == null) {
        id = R.id.messageSendButtonBack;
        break missingId;
      }
      CustomButton messageSendSendButton = rootView.findViewById(R.id.messageSendSendButton);
      if (messageSendSendButton == null) {
        id = R.id.messageSendSendButton;
        break missingId;
      }
      CustomTextView messageTextButtonBack = rootView.findViewById(R.id.messageTextButtonBack);
      if (messageTextButtonBack == null) {
        id = R.id.messageTextButtonBack;
        break missingId;
      }
      ImageView sendMessageImageView = rootView.findViewById(R.id.sendMessageImageView);
      if (sendMessageImageView == null) {
        id = R.id.sendMessageImageView;
        break missingId;
      }
      // Reached only when all sixteen lookups found a view; the root is cast again for the
      // rootView field, the same object as SendBoxBody.
      return new NewMessageBinding((RelativeLayout) rootView, InboxCorp, InboxFooter,
          InboxSenderName, SendBoxBody, SendBoxSubject, editTxtMessageBody, mainSubjectSection,
          messageBodySection, messageButtonBackLine, messagePhotoImageButton, messagePhotoPanel,
          messagePhotoPanelRightLine, messagePhotoPanelTopLine, messageSendButtonBack,
          messageSendSendButton, messageTextButtonBack, sendMessageImageView);
    }
    // The String reuses the label's name but is a separate variable. getResourceName turns the int
    // id into its full name, so the message reads, for example, a name of the form
    // package:id/InboxFooter rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id appears in the message, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
