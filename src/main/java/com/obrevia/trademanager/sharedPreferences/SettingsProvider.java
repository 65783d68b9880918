/*
 * Saves and loads operating settings (connectivity mode, GPS, task delay, logging and the overview
 * button flag) as static calls on the default shared preferences file, each save writing one key
 * with apply(). Although the class extends Activity, every method is static and works only on the
 * context it receives. AppConfigModel and RestUrlProvider use the same file, so key names here
 * must not clash with theirs, and RestUrlProvider.clearData resets all of these settings to their
 * defaults.
 */
package com.obrevia.trademanager.sharedPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrevia.trademanager.Constants;

public class SettingsProvider extends Activity {

    //preferences tag
    private static final String OVERVIEW_BUTTON_MODE_KEY = "OVERVIEW_BUTTON_MODE_KEY";

    public static void saveConnectivityModeSetting(Context context, int connectivityMode){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt("prefConnectivityOperatingMode", connectivityMode).apply();
    }

    public static int loadConnectivityModeSetting(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Falls back to Constants.NONE_MODE when no mode has been stored.
        return sp.getInt("prefConnectivityOperatingMode", Constants.NONE_MODE);
    }


    public static void saveGPSModeSetting(Context context, boolean isGPSModeActive) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("prefGPSOperatingMode", isGPSModeActive).apply();
    }

    public static boolean loadGPSModeSetting(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // GPS counts as on until it is explicitly switched off.
        return sp.getBoolean("prefGPSOperatingMode", true);
    }

    public static void saveTasksDelaySetting(Context context, int tasksDelay) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt("gettingTasksDelayParameter", tasksDelay).apply();
    }

    public static int loadTasksDelaySetting(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Uses Constants.DEFAULT_DELAY until a delay is saved; the stored int is returned as is,
        // with no range check.
        return sp.getInt("gettingTasksDelayParameter", Constants.DEFAULT_DELAY);
    }
	
	public static void saveLoggingModeSetting(Context context, boolean isLoggingModeActive) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("prefLoggingOperatingMode", isLoggingModeActive).apply();
    }

    public static boolean loadLoggingModeSetting(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return sp.getBoolean("prefLoggingOperatingMode", true);
    }



    public static void savePreventOverviewButtonMode(Context context, boolean isOverviewButtonActive){
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(OVERVIEW_BUTTON_MODE_KEY, isOverviewButtonActive).apply();
    }

    public static boolean loadPreventOverviewButtonMode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true, like the GPS and logging flags.
        return sp.getBoolean(OVERVIEW_BUTTON_MODE_KEY, true);
    }
}
