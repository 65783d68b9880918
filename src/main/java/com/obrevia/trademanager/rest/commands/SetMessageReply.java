/*
 * Posts a driver's reply to a message. The constructor sends body, message id, current time, the
 * user's token and at most one image. parseDataNode deletes the attached image once the reply is
 * parsed.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.FileSystemUtils;
import com.obrevia.trademanager.utilities.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetMessageReply extends AuthorizedRestCommand{

    public static final String REQUEST_NAME = "SetMessageReply";
    public static final String DRIVER_ID_KEY = "DriverId";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String MESSAGE_BODY_KEY = "messageBody";
    public static final String MESSAGE_ID_KEY = "messageId";
    public static final String IMAGE_KEY = "Image";

    public SetMessageReply(SavedRestCommand command) {
        super(command);
    }

    public SetMessageReply(Message message) {
        addRequestData(MESSAGE_BODY_KEY, message.getMessageBody());
        addRequestData(MESSAGE_ID_KEY, message.getMessageId());
        // The timestamp comes from TimeUtils and is taken when the command is built.
        addRequestData(CREATED_AT_KEY, TimeUtils.getCurrentTimeStampString());
        // The token is sent as DriverId, so UserModel must hold a current user.
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
        // Only the first photo path is attached under Image. Further photos in the list are not
        // sent, and an empty list sends none.
        if (!message.getPhotosPathList().isEmpty()) {
            addFile(IMAGE_KEY, message.getPhotosPathList().get(0));
        }
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // The only file this constructor adds is that first photo, so at most one file is deleted.
        FileSystemUtils.deleteFiles(new ArrayList<>(getFilesRequestData().values()));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}
