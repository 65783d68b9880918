/*
 * A message is handled by three mappings. Jackson fills the annotated fields from the server JSON,
 * ORMLite stores them plus the read flag in its table, and Parcelable carries all of them, photo
 * paths included, between components. Strings default to empty and the read flag to false, so
 * fields missing from the source keep these defaults.
 */
package com.obrevia.trademanager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;

/**
 * message_status is the local read flag. The photo paths are not stored and never null.
 */
public class Message implements Parcelable {
    public static final String MESSAGE_ID = "MessageId";
    public static final String MESSAGE_STATUS = "message_status";
    public static final String MESSAGE_SUBJECT = "MessageSubject";
    public static final String MESSAGE_BODY = "MessageBody";
    public static final String REPLY_BODY = "ReplyBody";
    public static final String AUTHOR_NAME = "AuthorName";
    public static final String REG_DATE = "RegDate";

    /**
     * Local row key generated by the database; messageId is the id from the server.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(MESSAGE_ID)
    @DatabaseField(columnName = MESSAGE_ID)
    private int messageId;

    @DatabaseField(columnName = MESSAGE_STATUS)
    private boolean messageRead = false;

    @JsonProperty(MESSAGE_SUBJECT)
    @DatabaseField(columnName = MESSAGE_SUBJECT)
    private String messageSubject = "";

    @JsonProperty(MESSAGE_BODY)
    @DatabaseField(columnName = MESSAGE_BODY)
    private String messageBody = "";

    @JsonProperty(REPLY_BODY)
    @DatabaseField(columnName = REPLY_BODY)
    private String replyBody = "";

    @JsonProperty(AUTHOR_NAME)
    @DatabaseField(columnName = AUTHOR_NAME)
    private String authorName = "";

    @JsonProperty(REG_DATE)
    @DatabaseField(columnName = REG_DATE)
    private String regDate = "";

    @JsonIgnore
    private List<String> photosPathList = new ArrayList<>();

    public Message() {
    }

    protected Message(Parcel in) {
        id = in.readInt();
        messageId = in.readInt();
        messageRead = in.readByte() != 0;
        messageSubject = in.readString();
        messageBody = in.readString();
        replyBody = in.readString();
        authorName = in.readString();
        regDate = in.readString();
        // Fills the list made by the field initializer, which already exists when this line runs,
        // so the list is never null after reading.
        in.readStringList(photosPathList);
    }

    /**
     * Required by Parcelable to rebuild messages, and arrays of them, from a Parcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public boolean isMessageRead() {
        return messageRead;
    }

    public void setMessageRead(boolean messageRead) {
        this.messageRead = messageRead;
    }

    public String getMessageSubject() {
        return messageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getReplyBody() {
        return replyBody;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getRegDate() {
        return regDate;
    }

    /**
     * Returns the list itself, so changes by the caller change this message.
     */
    public List<String> getPhotosPathList() {
        return photosPathList;
    }

    /**
     * A null list keeps the current (empty) one.
     */
    public void setPhotosPathList(List<String> photosPathList) {
        // Stores the given list itself, not a copy.
        if (photosPathList != null) {
            this.photosPathList = photosPathList;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    /**
     * The write order must match Message(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(messageId);
        // The flag is written as one byte, 1 or 0, and Message(Parcel) turns any non-zero byte
        // back into true.
        dest.writeByte((byte) (messageRead ? 1 : 0));
        dest.writeString(messageSubject);
        dest.writeString(messageBody);
        dest.writeString(replyBody);
        dest.writeString(authorName);
        dest.writeString(regDate);
        // Written last, matching readStringList at the end of Message(Parcel).
        dest.writeStringList(photosPathList);
    }
}
