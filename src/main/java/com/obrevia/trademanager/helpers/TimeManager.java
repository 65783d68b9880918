/*
 * Produces current time strings and millisecond stamps, and checks a dd.MM.yyyy date against today
 * as shifted by the stored time correction.
 */
package com.obrevia.trademanager.helpers;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.models.TimeCorrectionModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeManager {
    public static String getCurrentTimeStampString() {
        // Pattern letters kk give hours 1 to 24, so the hour after midnight prints as 24, not 00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy kk:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    public static String getCurrentDateString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        return simpleDateFormat.format(new Date());
    }

    public static long getCurrentTimeStampLong() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static boolean isSameDayWithTodayDay(String date) {
        boolean result = false;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            Date enteredDateTime = dateFormat.parse(date);
            // Reformatting the parsed date normalizes it, so a day or month written with one digit
            // still matches the two-digit form of today.
            String enteredDateString = dateFormat.format(enteredDateTime);
            String todayDate = dateFormat.format(new Date(TimeManager.getCurrentTimeWithCorrectionInMills()));
            result = enteredDateString.equals(todayDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static long getCurrentTimeWithCorrectionInMills() {
        // The delta is multiplied by 1000, so it counts seconds: a delta of 30 moves the result
        // 30000 ms ahead.
        return System.currentTimeMillis() + TimeCorrectionModel.getTimeCorrection(TradeManager.getInstance()).getDelta() * 1000;
    }
}
