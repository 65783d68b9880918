package com.obrevia.trademanager.navigation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.osmdroid.util.GeoPoint;

/**
 * One point of a route from GetShortestPath, read from {"Lat":..,"Lng":..}. It is parcelled as
 * GeoPoint writes itself: latitude and longitude in micro-degrees, then the altitude.
 */
public class RoutePoint extends GeoPoint {
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";

    public RoutePoint() {
        super(0, 0);
    }

    private RoutePoint(Parcel in) {
        super(in.readInt(), in.readInt(), in.readInt());
    }

    @JsonProperty(LAT)
    public void setLat(double lat) {
        setLatitudeE6((int) (lat * 1E6));
    }

    @JsonProperty(LNG)
    public void setLng(double lng) {
        setLongitudeE6((int) (lng * 1E6));
    }

    public static final Parcelable.Creator<RoutePoint> CREATOR = new Parcelable.Creator<RoutePoint>() {
        @Override
        public RoutePoint createFromParcel(Parcel in) {
            return new RoutePoint(in);
        }

        @Override
        public RoutePoint[] newArray(int size) {
            return new RoutePoint[size];
        }
    };
}
