/*
 * Fetches bin orders as an authorized command and stores the list parsed from the response's
 * BinOrders array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.NewBin;
import com.obrevia.trademanager.models.BinOrdersModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.List;

public class GetBinOrders extends AuthorizedRestCommand {

    public static final String BIN_ORDERS_KEY = "BinOrders";

    public static final String REQUEST_NAME = "GetBinOrders";

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node rather than null when BinOrders is absent, so this line
        // never calls a method on null. What comes back in that case is up to
        // JsonUtils.getListData.
        List<NewBin> binOrdersList = JsonUtils.getListData(data.path(BIN_ORDERS_KEY), NewBin.class);
        BinOrdersModel.save(binOrdersList);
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
