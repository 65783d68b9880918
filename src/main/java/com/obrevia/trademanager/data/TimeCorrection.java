package com.obrevia.trademanager.data;

/**
 * Server time and delta are in seconds, phone time in milliseconds. The delta is the server time
 * minus the phone time.
 */
public class TimeCorrection {

    private int serverTime;
    private long phoneTime;
    private int delta;

    public TimeCorrection() {
    }

    public TimeCorrection(int serverTimeSeconds) {
        serverTime = serverTimeSeconds;
        phoneTime = System.currentTimeMillis();
        delta = (int) (serverTime - phoneTime / 1000);
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public long getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(long phoneTime) {
        this.phoneTime = phoneTime;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }
}
