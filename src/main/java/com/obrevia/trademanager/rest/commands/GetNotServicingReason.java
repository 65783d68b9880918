/*
 * Fetches the reasons a bin could not be serviced, as an authorized command. It stores the list
 * parsed from the response's BinNotServicingReasons array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.NotServicingReasons;
import com.obrevia.trademanager.models.NotServicingReasonsModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetNotServicingReason extends AuthorizedRestCommand {

    public static final String NOT_SERV_REASONS = "BinNotServicingReasons";
    public static final String REQUEST_NAME = "GetNotServicingReason";

    public GetNotServicingReason() {
        super();
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node rather than null when the array is absent. What list results
        // is up to JsonUtils.getListData, and NotServicingReasonsModel saves it unchanged.
        List<NotServicingReasons> notServicingType = (JsonUtils.getListData(data.path(NOT_SERV_REASONS), NotServicingReasons.class));
        NotServicingReasonsModel.save(notServicingType);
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
