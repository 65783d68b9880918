/*
 * Captures one location fix for sending as JSON. build copies latitude, longitude and speed from
 * an Android Location and adds the current user's token as the user id, the user's route id and a
 * timestamp string from TimeManager. The fields have only setters, and Jackson writes them under
 * the @JsonProperty keys. Serializable lets the object also go through Java serialization.
 */
package com.obrevia.trademanager.data;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.UserModel;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GpsPoint implements Serializable {
    public static final String TAG = "GpsPoint";

    public static final String ROUTE_ID = "routeId";
    public static final String USER_ID = "userId";
    public static final String LAT_KEY = "lat";
    public static final String LNG_KEY = "lng";
    public static final String TIMESTAMP = "Timestamp";
    public static final String SPEED = "speed";

    @JsonProperty(ROUTE_ID)
    private int routeId;
    @JsonProperty(LAT_KEY)
    private String latitude;
    @JsonProperty(LNG_KEY)
    private String longitude;
    @JsonProperty(TIMESTAMP)
    private String createdAt;
    @JsonProperty(USER_ID)
    private int userId;
    @JsonProperty(SPEED)
    private float speed;

    /**
     * Requires UserModel.getUser() to return a user. Coordinates become text through
     * String.valueOf, so a latitude of 1.5 is stored as "1.5".
     */
    public static GpsPoint build(Location from) {
        GpsPoint gpsPoint = new GpsPoint();
        gpsPoint.setLatitude(String.valueOf(from.getLatitude()));
        gpsPoint.setLongitude(String.valueOf(from.getLongitude()));
        gpsPoint.setUserId(UserModel.getUser().getToken());
        gpsPoint.setRouteId(UserModel.getUser().getRouteId());
        gpsPoint.setCreatedAt(TimeManager.getCurrentTimeStampString());
        // Location.getSpeed is in metres per second and is 0 when the fix carries no speed.
        gpsPoint.setSpeed(from.getSpeed());

        return gpsPoint;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }


    /**
     * Returns "" when either coordinate is unset, and otherwise "lat,lng", for example "1.5,2.25".
     */
    public String getLatLonString() {
        StringBuilder latlon = new StringBuilder();
        if (this.latitude == null || longitude == null) {
            return latlon.toString();
        }
        latlon.append(this.latitude).append(",").append(this.longitude);
        return latlon.toString();
    }
}
