/*
 * Plain holder for one fuel intake entry (token, distance, fuel amount, truck number, timestamp),
 * with no persistence or JSON annotations.
 */
package com.obrevia.trademanager.data;

public class FuelIntakeData {
    public static final String TAG = "FuelIntakeData";

    private int token;
    private int distance;
    private int fuelIntakeValue;
    /**
     * The strings start as "" and the ints as 0, so an unfilled entry has no null fields unless a
     * setter passes null.
     */
    private String truckNumber = "";
    private String timestamp = "";

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;

    }

    public int getFuelIntakeValue() {
        return fuelIntakeValue;
    }

    public void setFuelIntakeValue(int fuelIntakeValue) {
        this.fuelIntakeValue = fuelIntakeValue;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }
}
