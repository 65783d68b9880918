/*
 * Gives typed access to the views of the message_inbox layout as final fields. inflate builds the
 * tree and passes its root to bind, which resolves every child by id in a fixed order and calls
 * the private constructor only if all of them exist. No field here is optional, so every field of
 * an instance is non-null. The root must be a RelativeLayout, and it is exposed both through
 * getRoot and through the inboxBody field.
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

public final class MessageInboxBinding implements ViewBinding {
  /**
   * This holds the view passed to bind and is returned by getRoot. It is the same object as
   * inboxBody.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout InboxCorp;

  @NonNull
  public final RelativeLayout InboxFooter;

  @NonNull
  public final TextView InboxSenderName;

  @NonNull
  public final TextView InboxSubjectDate;

  @NonNull
  public final TextView InboxSubjectTime;

  @NonNull
  public final TextView center;

  @NonNull
  public final CustomEditText etxtMessageResponse;

  /**
   * Not looked up by id: bind casts the root itself into this field. Reading inboxBody and calling
   * getRoot give the same view.
   */
  @NonNull
  public final RelativeLayout inboxBody;

  @NonNull
  public final RelativeLayout mainSubjectSection;

  @NonNull
  public final RelativeLayout messageBodySection;

  @NonNull
  public final TextView messageButtonBackLine;

  @NonNull
  public final CustomButton messageButtonDone;

  @NonNull
  public final CustomButton messageButtonReply;

  @NonNull
  public final ImageButton messageInboxButtonBack;

  @NonNull
  public final RelativeLayout messagePhotoPanel;

  @NonNull
  public final TextView messagePhotoPanelRightLine;

  @NonNull
  public final TextView messagePhotoPanelTopLine;

  @NonNull
  public final RelativeLayout messageReplySection;

  @NonNull
  public final CustomTextView messageTextButtonBack;

  @NonNull
  public final CustomTextView messageTicketDate;

  @NonNull
  public final CustomTextView messageTicketSenderName;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageButton photoImageButton;

  @NonNull
  public final ImageView replyMessageImageView;

  @NonNull
  public final TextView replyTitle;

  @NonNull
  public final CustomTextView txtMessageBody;

  @NonNull
  public final CustomTextView txtMessageSubject;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view. It stores its arguments unchanged.
   */
  private MessageInboxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout InboxCorp,
      @NonNull RelativeLayout InboxFooter, @NonNull TextView InboxSenderName,
      @NonNull TextView InboxSubjectDate, @NonNull TextView InboxSubjectTime,
      @NonNull TextView center, @NonNull CustomEditText etxtMessageResponse,
      @NonNull RelativeLayout inboxBody, @NonNull RelativeLayout mainSubjectSection,
      @NonNull RelativeLayout messageBodySection, @NonNull TextView messageButtonBackLine,
      @NonNull CustomButton messageButtonDone, @NonNull CustomButton messageButtonReply,
      @NonNull ImageButton messageInboxButtonBack, @NonNull RelativeLayout messagePhotoPanel,
      @NonNull TextView messagePhotoPanelRightLine, @NonNull TextView messagePhotoPanelTopLine,
      @NonNull RelativeLayout messageReplySection, @NonNull CustomTextView messageTextButtonBack,
      @NonNull CustomTextView messageTicketDate, @NonNull CustomTextView messageTicketSenderName,
      @NonNull TextView messageTitle, @NonNull ImageButton photoImageButton,
      @NonNull ImageView replyMessageImageView, @NonNull TextView replyTitle,
      @NonNull CustomTextView txtMessageBody, @NonNull CustomTextView txtMessageSubject) {
    this.rootView = rootView;
    this.InboxCorp = InboxCorp;
    this.InboxFooter = InboxFooter;
    this.InboxSenderName = InboxSenderName;
    this.InboxSubjectDate = InboxSubjectDate;
    this.InboxSubjectTime = InboxSubjectTime;
    this.center = center;
    this.etxtMessageResponse = etxtMessageResponse;
    this.inboxBody = inboxBody;
    this.mainSubjectSection = mainSubjectSection;
    this.messageBodySection = messageBodySection;
    this.messageButtonBackLine = messageButtonBackLine;
    this.messageButtonDone = messageButtonDone;
    this.messageButtonReply = messageButtonReply;
    this.messageInboxButtonBack = messageInboxButtonBack;
    this.messagePhotoPanel = messagePhotoPanel;
    this.messagePhotoPanelRightLine = messagePhotoPanelRightLine;
    this.messagePhotoPanelTopLine = messagePhotoPanelTopLine;
    this.messageReplySection = messageReplySection;
    this.messageTextButtonBack = messageTextButtonBack;
    this.messageTicketDate = messageTicketDate;
    this.messageTicketSenderName = messageTicketSenderName;
    this.messageTitle = messageTitle;
    this.photoImageButton = photoImageButton;
    this.replyMessageImageView = replyMessageImageView;
    this.replyTitle = replyTitle;
    this.txtMessageBody = txtMessageBody;
    this.txtMessageSubject = txtMessageSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, already typed as RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root therefore has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The view is inflated with the parent only for its
    // layout params, then added by hand if asked. So attachToParent true with a null parent fails
    // at addView, not at inflation.
    View root = inflater.inflate(R.layout.message_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its id in id, then breaks out of this block on a null
    // result. After the block, id always names the lookup that failed, and the views after it are
    // never searched.
    missingId: {
      // Lookups run in the order the fields are declared, so the first missing view in that order
      // is the one reported.
      id = R.id.InboxCorp;
      RelativeLayout InboxCorp = rootView.findViewById(id);
      if (InboxCorp == null) {
        break missingId;
      }

      id = R.id.InboxFooter;
      RelativeLayout InboxFooter = rootView.findViewById(id);
      if (InboxFooter == null) {
        break missingId;
      }

      id = R.id.InboxSenderName;
      TextView InboxSenderName = rootView.findViewById(id);
      if (InboxSenderName == null) {
        break missingId;
      }

      id = R.id.InboxSubjectDate;
      TextView InboxSubjectDate = rootView.findViewById(id);
      if (InboxSubjectDate == null) {
        break missingId;
      }

      id = R.id.InboxSubjectTime;
      TextView InboxSubjectTime = rootView.findViewById(id);
      if (InboxSubjectTime == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.etxtMessageResponse;
      CustomEditText etxtMessageResponse = rootView.findViewById(id);
      if (etxtMessageResponse == null) {
        break missingId;
      }

      // This cast does not set id and sits after the first seven lookups. A missing view among
      // those seven raises the missing-view NullPointerException first. A root of the wrong type
      // raises ClassCastException here only once they have all been found.
      RelativeLayout inboxBody = (RelativeLayout) rootView;

      // Lookups start again from here, and id is reassigned before each one as before.
      id = R.id.mainSubjectSection;
      RelativeLayout mainSubjectSection = rootView.findViewById(id);
      if (mainSubjectSection == null) {
        break missingId;
      }

      id = R.id.messageBodySection;
      RelativeLayout messageBodySection = rootView.findViewById(id);
      if (messageBodySection == null) {
        break missingId;
      }

      id = R.id.messageButtonBackLine;
      TextView messageButtonBackLine = rootView.findViewById(id);
      if (messageButtonBackLine == null) {
        break missingId;
      }

      id = R.id.messageButtonDone;
      CustomButton messageButtonDone = rootView.findViewById(id);
      if (messageButtonDone == null) {
        break missingId;
      }

      id = R.id.messageButtonReply;
      CustomButton messageButtonReply = rootView.findViewById(id);
      if (messageButtonReply == null) {
        break missingId;
      }

      id = R.id.messageInboxButtonBack;
      ImageButton messageInboxButtonBack = rootView.findViewById(id);
      if (messageInboxButtonBack == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanel;
      RelativeLayout messagePhotoPanel = rootView.findViewById(id);
      if (messagePhotoPanel == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanelRightLine;
      TextView messagePhotoPanelRightLine = rootView.findViewById(id);
      if (messagePhotoPanelRightLine == null) {
        break missingId;
      }

      id = R.id.messagePhotoPanelTopLine;
      TextView messagePhotoPanelTopLine = rootView.findViewById(id);
      if (messagePhotoPanelTopLine == null) {
        break missingId;
      }

      id = R.id.messageReplySection;
      RelativeLayout messageReplySection = rootView.findViewById(id);
      if (messageReplySection == null) {
        break missingId;
      }

      id = R.id.messageTextButtonBack;
      CustomTextView messageTextButtonBack = rootView.findViewById(id);
      if (messageTextButtonBack == null) {
        break missingId;
      }

      id = R.id.messageTicketDate;
      CustomTextView messageTicketDate = rootView.findViewById(id);
      if (messageTicketDate == null) {
        break missingId;
      }

      id = R.id.messageTicketSenderName;
      CustomTextView messageTicketSenderName = rootView.findViewById(id);
      if (messageTicketSenderName == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.photoImageButton;
      ImageButton photoImageButton = rootView.findViewById(id);
      if (photoImageButton == null) {
        break missingId;
      }

      id = R.id.replyMessageImageView;
      ImageView replyMessageImageView = rootView.findViewById(id);
      if (replyMessageImageView == null) {
        break missingId;
      }

      id = R.id.replyTitle;
      TextView replyTitle = rootView.findViewById(id);
      if (replyTitle == null) {
        break missingId;
      }

      id = R.id.txtMessageBody;
      CustomTextView txtMessageBody = rootView.findViewById(id);
      if (txtMessageBody == null) {
        break missingId;
      }

      id = R.id.txtMessageSubject;
      CustomTextView txtMessageSubject = rootView.findViewById(id);
      if (txtMessageSubject == null) {
        break missingId;
      }

      // This is reached only when all lookups in the block succeeded. The root is cast again for
      // the rootView argument, so it and inboxBody are one object.
      return new MessageInboxBinding((RelativeLayout) rootView, InboxCorp, InboxFooter,
          InboxSenderName, InboxSubjectDate, InboxSubjectTime, center, etxtMessageResponse,
          inboxBody, mainSubjectSection, messageBodySection, messageButtonBackLine, messageButtonDone,
          messageButtonReply, messageInboxButtonBack, messagePhotoPanel, messagePhotoPanelRightLine,
          messagePhotoPanelTopLine, messageReplySection, messageTextButtonBack, messageTicketDate,
          messageTicketSenderName, messageTitle, photoImageButton, replyMessageImageView,
          replyTitle, txtMessageBody, txtMessageSubject);
    }
    // If replyTitle is missing, every lookup before it succeeds and the block breaks with id set
    // to R.id.replyTitle. The message ends with its full resource name, and txtMessageBody and
    // txtMessageSubject are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
