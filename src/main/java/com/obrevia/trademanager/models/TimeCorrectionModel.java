/*
 * Holds a cached TimeCorrection and a last operation timestamp in static fields, both backed by
 * the default SharedPreferences. The getters load from preferences only while the cache is empty,
 * which means null for the correction and -1 for the timestamp. saveTimeCorrection writes to
 * preferences and drops the cache, so the next get reloads from the stored values.
 */
package com.obrevia.trademanager.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrevia.trademanager.data.TimeCorrection;

import java.util.Calendar;

public class TimeCorrectionModel {
    public static final String LAST_OPERATION_TIME = "LAST_OPERATION_TIME";
    private static TimeCorrection currentTimeCorrection;
    private static long lastOperationTime = -1L;

    public static TimeCorrection getTimeCorrection(Context context) {
        if(currentTimeCorrection == null){
            currentTimeCorrection = loadTimeCorrection(context);
        }
        return currentTimeCorrection;
    }

    /**
     * Missing keys read as zero, so with nothing saved the server time, phone time and delta are
     * all 0.
     */
    private static TimeCorrection loadTimeCorrection(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        TimeCorrection timeCorrection = new TimeCorrection();
        timeCorrection.setServerTime(sharedPreferences.getInt("server_time", 0));
        timeCorrection.setPhoneTime(sharedPreferences.getLong("phone_time", 0));
        timeCorrection.setDelta(sharedPreferences.getInt("delta", 0));

        return timeCorrection;
    }

    public static void saveTimeCorrection(Context context, TimeCorrection timeCorrection) {
        // The cache is cleared instead of being set to the argument, so the next getTimeCorrection
        // builds a new object from the stored values.
        currentTimeCorrection = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit()
                         .putInt("server_time", timeCorrection.getServerTime())
                         .putLong("phone_time", timeCorrection.getPhoneTime())
                         .putInt("delta", timeCorrection.getDelta())
                         .apply();
    }

    public static void saveLastOperationTime(Context context) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // If the clock reads a year before 2017, both the field and the stored value stay
        // unchanged.
        if (year < 2017) {
            return;
        }

        lastOperationTime = now.getTimeInMillis();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSharedPreferences.edit()
                                .putLong(LAST_OPERATION_TIME, lastOperationTime)
                                .apply();
    }

    public static long getLastOperationTime(Context context) {
        // If nothing was ever saved, getLong returns -1, so the field stays -1 and preferences are
        // read again on every call.
        if (lastOperationTime == -1){
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            lastOperationTime = defaultSharedPreferences.getLong(LAST_OPERATION_TIME, -1);
        }

        return lastOperationTime;
    }
}
