/*
 * Uploads a batch of GPS points for the current user's truck. The constructor reads truck number
 * and token from UserModel, stamps the current time, and packs the whole point list into one JSON
 * array string under coords. The reply is not read.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.GpsPoint;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.utilities.JsonUtils;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.io.IOException;
import java.util.List;

public class SetGpsData extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetGpsData";

    public static final String TRUCK_NUMBER_KEY = "truckNumber";
    public static final String DRIVER_ID_KEY = "DriverId";
    public static final String CREATED_AT_KEY = "CreatedAt";
    public static final String COORDS_KEY = "coords";

    public SetGpsData(SavedRestCommand command) {
        super(command);
    }

    public SetGpsData(List<GpsPoint> gpsPointList) {
        // UserModel.getUser() must return a user here. Its token is what gets sent under the
        // DriverId key.
        addRequestData(TRUCK_NUMBER_KEY, UserModel.getUser().getTruckNumber());
        addRequestData(DRIVER_ID_KEY, UserModel.getUser().getToken());
        addRequestData(CREATED_AT_KEY, TimeManager.getCurrentTimeStampString());
        String json = null;
        try {
            // The list is serialized, logged and added as a single field, not as one field per
            // point.
            json = JsonUtils.toJsonArray(gpsPointList);
            Log.i(json);
            addRequestData(COORDS_KEY, json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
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
