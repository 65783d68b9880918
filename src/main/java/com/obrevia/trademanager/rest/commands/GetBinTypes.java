/*
 * Fetches bin types as an authorized command and stores the list parsed from the response's
 * BinTypes array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.BinType;
import com.obrevia.trademanager.models.BinTypesModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetBinTypes extends AuthorizedRestCommand {

    public static final String BIN_TYPES_KEY = "BinTypes";

    public static final String REQUEST_NAME = "GetBinTypes";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node rather than null when BinTypes is absent. How that is turned
        // into a list is up to JsonUtils.getListData.
        List<BinType> binTypeList = JsonUtils.getListData(data.path(BIN_TYPES_KEY), BinType.class);
        BinTypesModel.save(binTypeList);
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
