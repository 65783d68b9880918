/*
 * Static wrappers over android.util.Log at error, debug and info level, each gated by one shared
 * flag. The flag is loaded lazily from the saved settings, start() reloads it and stop() forces it
 * off. Overloads without a tag use "TradeManager".
 */
package com.obrevia.trademanager.utilities.logSystem;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;

/**
 * The app's logger: writes to the Android log while logging is on. It follows the logging setting
 * from the first call and again on each start().
 */
public class Log {

    private static final String TAG = "TradeManager";

    /**
     * A Boolean rather than a boolean, so that null can mean "not loaded yet" and the first check
     * loads it.
     */
    private static Boolean isLogging;

    public static void start() {
        isLogging = SettingsProvider.loadLoggingModeSetting(TradeManager.getInstance());
    }

    public static void stop() {
        // Sets false rather than null, so the lazy load does not switch logging back on; only
        // start() does.
        isLogging = false;
    }

    private static boolean isLogging() {
        if (isLogging == null) {
            start();
        }
        return isLogging;
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        e(TAG, message, throwable);
    }

    public static void e(String tag, String message) {
        if (isLogging()) {
            // String.valueOf turns a null message into "null", because android.util.Log does not
            // accept a null message.
            android.util.Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isLogging()) {
            android.util.Log.e(tag, String.valueOf(message), throwable);
        }
    }

    public static void d(String message, Throwable throwable) {
        d(TAG, message, throwable);
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (isLogging()) {
            android.util.Log.d(tag, String.valueOf(message), throwable);
        }
    }

    public static void i(String message) {
        if (isLogging()) {
            android.util.Log.i(TAG, String.valueOf(message));
        }
    }

    public static void i(String format, Object... args) {
        // Formatting runs before the logging check, so the arguments are formatted even while
        // logging is off; i("%d points", 3) logs "3 points".
        i(String.format(format, args));
    }
}
