/*
 * Sends the logout for a time log. The constructor sends the user's token under UserId, the
 * current time, the logged weight and the ticket id; the reply is not read.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.TimeLog;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetLogout extends AuthorizedRestCommand {

    /**
     * This is the exact name returned by getRequestName; unlike the other commands, it is
     * lowercase.
     */
    public static final String REQUEST_NAME = "logout";
    public static final String USER_ID_KEY = "UserId";
    public static final String TICKET_ID = "TicketID";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String WEIGHT = "Weight";

    public SetLogout(TimeLog timeLog) {
        // timeLog.getUser() must not be null. Its token, not a numeric id, fills UserId.
        addRequestData(USER_ID_KEY, timeLog.getUser().getToken());
        // CreatedAt is the moment the command is built, not a time read from the log.
        addRequestData(CREATED_AT_KEY, TimeManager.getCurrentTimeStampString());
        addRequestData(WEIGHT, timeLog.getWeight());
        addRequestData(TICKET_ID, timeLog.getTicketId());

    }

    public SetLogout(SavedRestCommand command) {
        super(command);
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {

    }
}
