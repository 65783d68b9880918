/*
 * Persists app-wide settings (start page, remember-me flag, weighing system address, kiosk mode
 * and security password) as static save/load pairs on the default shared preferences file. Every
 * accessor reaches that file through getDefaultSharedPreferences, and each save uses apply(), so
 * the next load sees the value at once while the disk write runs in the background.
 * RestUrlProvider and SettingsProvider use the same file, so RestUrlProvider.clearData also wipes
 * these keys and every load here then returns its default.
 */
package com.obrevia.trademanager.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrevia.trademanager.utilities.EncryptionUtils;

public class AppConfigModel {
    public static final String APP_START_PAGE = "FirstStartActivity";
    public static final String REMEMBER_ME_KEY = "RememberMeKey";
    public static final String WEIGHING_SYSTEM_ADDRESS_KEY = "WeighingSystemAddressKey";
    public static final String KIOSK_MODE_KEY = "KIOSK_MODE_KEY";
    public static final String SECURITY_PASSWORD_KEY = "SecurityPasswordKey";

    public static void saveFirstStartActivity(Context context, int firstStartActivity){
        getEditor(context).putInt(APP_START_PAGE, firstStartActivity).apply();
    }

    /**
     * Returns 0 until a start page has been saved.
     */
    public static int loadFirstStartActivity(Context context){
        SharedPreferences defaultSharedPreferences = getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getInt(APP_START_PAGE, 0);
    }

    public static void saveRememberMeSetting(Context context, Boolean rememberMe) {
        getEditor(context).putBoolean(REMEMBER_ME_KEY, rememberMe).apply();
    }

    public static Boolean loadRememberMeSetting(Context context){
        SharedPreferences defaultSharedPreferences = getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getBoolean(REMEMBER_ME_KEY, false);
    }

    public static void saveWeighingSystemAddress(Context context, String weighingSystemAddress) {
        getEditor(context).putString(WEIGHING_SYSTEM_ADDRESS_KEY, weighingSystemAddress).apply();
    }

    /**
     * Yields an empty string, not null, when no address was saved.
     */
    public static String loadWeighingSystemAddress(Context context) {
        SharedPreferences defaultSharedPreferences = getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getString(WEIGHING_SYSTEM_ADDRESS_KEY, "");
    }

    public static void saveKioskModeSettings(Context context, boolean isKioskModeActive) {
        getEditor(context).putBoolean(KIOSK_MODE_KEY, isKioskModeActive).apply();
    }

    public static boolean loadKioskModeSettings(Context context) {
        SharedPreferences defaultSharedPreferences = getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getBoolean(KIOSK_MODE_KEY, false);
    }


    /**
     * Filled lazily by getDefaultSharedPreferences from the first context passed in and kept for
     * the life of the process; later calls ignore their context argument.
     */
    private static SharedPreferences sharedPreferences;

    private static SharedPreferences getDefaultSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }

    /**
     * Each call opens a new editor, so every save applies only its own key.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getDefaultSharedPreferences(context).edit();
    }

    public static void saveSecurityPassword(Context context, String securityPassword) {
        getEditor(context).putString(SECURITY_PASSWORD_KEY, securityPassword).apply();
    }
    public static String loadSecurityPassword(Context context) {
        SharedPreferences defaultSharedPreferences = getDefaultSharedPreferences(context);
        // The default is the MD5 hash of a fixed literal from EncryptionUtils, computed on every
        // call even when a value is stored.
        return defaultSharedPreferences.getString(SECURITY_PASSWORD_KEY, EncryptionUtils.getMD5("<DEFAULT_SECURITY_PASSWORD>"));
    }
}
