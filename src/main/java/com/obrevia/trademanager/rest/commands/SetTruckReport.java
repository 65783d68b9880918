/*
 * Uploads a truck report. The constructor sends truck number, timestamp and token, and serializes
 * every report parameter into one JSON array under Params. It also attaches each parameter's image
 * under a key built from that parameter's key. Once the reply is parsed, all attached images are
 * deleted.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.TruckReport;
import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.FileSystemUtils;
import com.obrevia.trademanager.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetTruckReport extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetTruckReport";

    public static final String TRUCK_NUMBER_KEY = "truckNumber";
    public static final String DRIVER_ID_KEY = "DriverId";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String PARAMS_KEY = "Params";

    /**
     * This is the format for per-parameter image field names; a parameter key of "brakes" gives
     * "Image[brakes]".
     */
    public static final String IMAGE_KEY = "Image[%s]";

    public SetTruckReport(SavedRestCommand command) {
        super(command);
    }

    public SetTruckReport(TruckReport truckReport) {
        addRequestData(TRUCK_NUMBER_KEY, truckReport.getTruckNumber());
        // CreatedAt is the report's own timestamp rather than the time of sending.
        addRequestData(CREATED_AT_KEY, truckReport.getTimestamp());
        addRequestData(DRIVER_ID_KEY, truckReport.getToken());
        try {
            addRequestData(PARAMS_KEY, JsonUtils.toJsonArray(truckReport.getTruckReportParams()));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        for (TruckReportParam truckReportParam : truckReport.getTruckReportParams()) {
            // Parameters with a null or empty image path add no file. Two parameters with the same
            // key would format to the same field name.
            if (!TextUtils.isEmpty(truckReportParam.getImagePath())) {
                addFile(String.format(IMAGE_KEY, truckReportParam.getKey()), truckReportParam.getImagePath());
            }
        }
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // Every attached image is deleted in one call after the reply.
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
