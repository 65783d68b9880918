/*
 * Fetches the waste types from the server. When the reply arrives, parseDataNode reads the
 * WasteTypes list into WasteType objects and passes it to WasteTypesModel.save. Unlike the other
 * commands here, it adds no request fields, and isAvailableForOfflineMode returns false.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.WasteType;
import com.obrevia.trademanager.models.WasteTypesModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetWasteTypes extends AuthorizedRestCommand {


    public static final String REQUEST_NAME = "GetWasteTypes";
    public static final String WASTE_TYPES_KEY = "WasteTypes";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // Jackson's path() returns a missing node instead of null when the key is absent, so a
        // reply without WasteTypes still reaches JsonUtils.
        List<WasteType> wasteTypes = JsonUtils.getListData(data.path(WASTE_TYPES_KEY), WasteType.class);
        WasteTypesModel.save(wasteTypes);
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
