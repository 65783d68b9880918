/*
 * Fetches the driver's routes as an authorized command and stores the Route list parsed from the
 * response's Routes array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.models.RoutesModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;

public class GetDriverRoutes extends AuthorizedRestCommand {

    public static final String ROUTES_KEY = "Routes";

    public static final String REQUEST_NAME = "GetDriverRoutes";

    public GetDriverRoutes() {
        super();
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node rather than null if Routes is absent. JsonUtils.getListData
        // decides what list that becomes before RoutesModel saves it.
        RoutesModel.save(JsonUtils.getListData(data.path(ROUTES_KEY), Route.class));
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
