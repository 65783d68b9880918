/*
 * Starts the device's main Settings screen as a new activity from the given context.
 */
package com.obrevia.trademanager.utilities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PackageUtils {

    public static void launchSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
