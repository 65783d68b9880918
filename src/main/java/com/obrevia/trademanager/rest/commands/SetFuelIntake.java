/*
 * Uploads one fuel intake entry. The constructor copies truck number, fuel amount, distance and
 * timestamp from FuelIntakeData into four request fields, and parseDataNode ignores the reply.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.FuelIntakeData;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetFuelIntake extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetFuelIntake";

    public static final String TRUCK_NUMBER_KEY = "truckNumber";
    public static final String FUEL_KEY = "fuel";
    /**
     * The distance value is sent under the odometer key.
     */
    public static final String DISTANCE_KEW = "odometer";
    public static final String CREATED_AT_KEY = "CreatedAt";

    public SetFuelIntake(SavedRestCommand command) {
        super(command);
    }

    public SetFuelIntake(FuelIntakeData fuelIntakeData) {
        addRequestData(TRUCK_NUMBER_KEY, fuelIntakeData.getTruckNumber());
        addRequestData(FUEL_KEY, fuelIntakeData.getFuelIntakeValue());
        addRequestData(DISTANCE_KEW, fuelIntakeData.getDistance());
        // CreatedAt comes from the timestamp stored in the entry, so a command sent later still
        // carries that stored time.
        addRequestData(CREATED_AT_KEY, fuelIntakeData.getTimestamp());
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
