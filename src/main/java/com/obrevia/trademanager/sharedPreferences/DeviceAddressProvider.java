package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides saving/loading/clearing device data from shared preferences
 *
 */
public class DeviceAddressProvider {

    private static String prefName = "Device";
    private static String ADDRESS = "Address";

    /**
     * Saves device data to shared preferences
     *
     * @param context Current/valid context
     * @param bluetoothDeviceAddress Bluetooth device address to save
     */
    public static void save(Context context, String bluetoothDeviceAddress) {
        // Null is rejected because putString with null would remove the key, and isAnySavedData
        // would then report no data.
        if (bluetoothDeviceAddress == null) {
            throw new IllegalArgumentException("Can't save bluetoothDeviceAddress to shared preferences, " +
                    "bluetoothDeviceAddress is NULL!");
        }

        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(ADDRESS, bluetoothDeviceAddress);
        // commit() writes synchronously, so the address is on disk before save returns, blocking
        // the calling thread meanwhile.
        editor.commit();
    }

    /**
     * Loads device data from shared preferences to the object
     *
     * @param context Current/valid context
     * @return Bluetooth device address
     */
    public static String load(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // "" when nothing is saved; use isAnySavedData to tell that apart from a saved empty
        // address.
        return prefs.getString(ADDRESS, "");

    }

    /**
     * Checks if there are any saved shared preferences data for device address
     *
     * @param context Current/valid context
     * @return TRUE - if there are any saved data
     */
    public static Boolean isAnySavedData(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // Also true when the saved address is an empty string.
        return prefs.contains(ADDRESS);
    }

    /**
     * Clears all saved data from shared preferences for device data
     *
     * @param context Current/valid context
     */
    public static void clear(Context context) {
        // Clears the whole "Device" file, not only the address key.
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
