/*
 * Static pass-throughs to TimeManager for the current timestamp string and for checking whether a
 * date string falls on today.
 */
package com.obrevia.trademanager.utilities;

import com.obrevia.trademanager.helpers.TimeManager;

public class TimeUtils {

    public static String getCurrentTimeStampString() {
        return TimeManager.getCurrentTimeStampString();
    }

    public static boolean isSameDayWithTodayDay(String date) {
        return TimeManager.isSameDayWithTodayDay(date);
    }
}
