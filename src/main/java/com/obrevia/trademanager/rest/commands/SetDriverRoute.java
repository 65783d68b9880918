/*
 * Tells the server which route the driver chose, sending only the route id as text. Once the reply
 * is parsed, it broadcasts an intent with a fixed action string to any registered receivers.
 */
package com.obrevia.trademanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.rest.AuthorizedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommand;

import java.io.IOException;

public class SetDriverRoute extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetDriverRoute";
    public static final String ROUTE_ID = "RouteId";
    private Route route;

    public SetDriverRoute(SavedRestCommand command) {
        super(command);
    }

    public SetDriverRoute(Route route) {
        // Only the id is read from the Route, and it is converted to a string before being added.
        addRequestData(ROUTE_ID, String.valueOf(route.getRouteId()));
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        notifyChangedRoute(context);
    }

    private void notifyChangedRoute(Context context) {
        // A receiver for the changed route has to register for exactly this action string to get
        // the broadcast.
        String BROADCAST_ACTION = "obrevia.WIS.CHANGEDROUTE.BROADCAST";
        context.sendBroadcast(new Intent(BROADCAST_ACTION));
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
