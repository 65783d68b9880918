/*
 * Reads the server's time value as an int and stores it as a TimeCorrection. It extends plain
 * RestCommand, not AuthorizedRestCommand.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.TimeCorrection;
import com.obrevia.trademanager.models.TimeCorrectionModel;
import com.obrevia.trademanager.rest.RestCommand;

import java.io.IOException;

public class GetTime extends RestCommand {

    public static final String REQUEST_NAME = "GetTime";

    public static final String TIME = "time";

    public GetTime() {
        super();
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // asInt gives 0 when the value is not numeric. A missing time field makes get return null,
        // and the asInt call then throws.
        int timeFromServer = data.get(TIME).asInt();
        TimeCorrection timeCorrection = new TimeCorrection(timeFromServer);
        TimeCorrectionModel.saveTimeCorrection(context, timeCorrection);
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
