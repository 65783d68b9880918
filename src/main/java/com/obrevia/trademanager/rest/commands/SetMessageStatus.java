/*
 * Sends a status update for one message: its id, the current time, and the user's token under
 * DriverId. When the reply is parsed, any file paths held in the request are passed to
 * FileSystemUtils.deleteFiles.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetMessageStatus extends AuthorizedRestCommand{

    public static final String REQUEST_NAME = "SetMessageStatus";
    public static final String DRIVER_ID_KEY = "DriverId";
    public static final String CREATED_AT = "CreatedAt";
    public static final String MESSAGE_ID_KEY = "messageId";

    public SetMessageStatus(SavedRestCommand command) {
        super(command);
    }

    public SetMessageStatus(Message message) {
        addRequestData(MESSAGE_ID_KEY, message.getMessageId());
        // CreatedAt is taken from TimeManager when the command is built.
        addRequestData(CREATED_AT, TimeManager.getCurrentTimeStampString());
        // UserModel must hold a current user, since its token fills the DriverId field.
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // File paths are copied out of the request's file map into a list before being handed to
        // the deleter.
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
