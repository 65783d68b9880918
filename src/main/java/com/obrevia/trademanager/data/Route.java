package com.obrevia.trademanager.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * "RouteId" in the JSON maps to the route_field_id column, not to the local id. isCurrent is not
 * stored; RouteDAO.getAllRoutes sets it.
 */
public class Route implements Serializable {
    public static final String ROUTE_FIELD_ID = "route_field_id";
    public static final String ROUTE_ID_KEY = "RouteId";
    public static final String ROUTE_NAME = "RouteName";

    @DatabaseField(generatedId = true)
    private int id;

    @JsonProperty(ROUTE_ID_KEY)
    @DatabaseField(columnName = ROUTE_FIELD_ID)
    private int routeId;

    @JsonProperty(ROUTE_NAME)
    @DatabaseField(columnName = ROUTE_NAME)
    private String routeName = "";

    private int isCurrent;

    public Route() {
    }

    public int getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
