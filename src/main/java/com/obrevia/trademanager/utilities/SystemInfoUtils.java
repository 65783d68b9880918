/*
 * Gathers facts about the device and the app: model, OS release, app version name and code, and
 * package name. The version readers take a Context, while the package name comes from the
 * application instance.
 */
package com.obrevia.trademanager.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.utilities.logSystem.Log;

public class SystemInfoUtils {

    private static final String TAG = "SystemInfoUtils";

    public static String getDeviceModel() {
        // Manufacturer first, then the model, joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "" when the package is not found.
     */
    public static String getAppVersion(Context context) {
        try {
            // versionName may itself be null when the app declares none, so a caller can get null
            // as well as "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to read app version", e);
            return "";
        }
    }

    /**
     * Returns 0 when the package is not found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Read from the info of the installed package; flags 0 asks for no extra data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to read app version code", e);
            return 0;
        }
    }

    public static String getPackageName() {
        return TradeManager.getInstance().getPackageName();
    }
}
