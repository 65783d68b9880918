/*
 * Stores a single Bluetooth on/off flag in the private "SaveCredentials" preferences file; load
 * returns false until save has run, and save writes asynchronously with apply().
 */
package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;

public class BluetoothStatusProvider {

    private static final String BLUETOOTH_STATUS = "BLUETOOTH_STATUS";
    private static String PREF_NAME = "SaveCredentials";

    public static void save(Context context, Boolean status)
    {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(BLUETOOTH_STATUS, status)
                .apply();
    }
    public static Boolean load(Context context)
    {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(BLUETOOTH_STATUS,false);
    }
}
