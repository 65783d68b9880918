/*
 * Keeps the current day as a string in the private "CurrentDay" preferences file, stored exactly
 * as the caller passes it with no parsing or validation.
 */
package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;

public class CurrentDayProvider
{
    public static final String PREF_NAME = "CurrentDay";
    private static String DAY = "current_day_date";

    public static void save(Context context, String day)
    {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(DAY, day)
                .apply();
    }

    /**
     * Reads the preference twice and returns the stored day, or an empty string when none is
     * saved.
     */
    public static String load(Context context)
    {
        if(context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(DAY, "")!=null)
        {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(DAY, "");
        }
        else
        {
            return "";
        }
    }
}
