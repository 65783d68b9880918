/*
 * Fetches the truck list and stores the Truck entries parsed from the response's Trucks array.
 * Unlike most commands here, it extends plain RestCommand rather than AuthorizedRestCommand.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Truck;
import com.obrevia.trademanager.models.TruckModel;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetTrucks extends RestCommand {

    public static final String REQUEST_NAME = "GetTrucks";

    public static final String TRUCKS_KEY = "Trucks";

    public GetTrucks() {
        super();
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node rather than null when Trucks is absent. What list results is
        // up to JsonUtils.getListData before TruckModel saves it.
        List<Truck> list = JsonUtils.getListData(data.path(TRUCKS_KEY), Truck.class);
        TruckModel.save(list);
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
