/*
 * Fetches truck report parameters as an authorized command and stores the TruckReportParam list
 * parsed from the response's TruckReportParams array.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.models.ReportParamsModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;

public class GetTruckReportParams extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetTruckReportParams";
    public static final String TRUCK_REPORT_PARAMS_KEY = "TruckReportParams";

    public GetTruckReportParams() {
        super();
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path gives a missing node rather than null if the array is absent. JsonUtils.getListData
        // decides the resulting list, and ReportParamsModel saves it.
        ReportParamsModel.save(JsonUtils.getListData(data.path(TRUCK_REPORT_PARAMS_KEY), TruckReportParam.class));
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
