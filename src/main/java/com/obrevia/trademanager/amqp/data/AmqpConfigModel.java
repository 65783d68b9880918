package com.obrevia.trademanager.amqp.data;

import android.content.Context;

/**
 * Keeps the broker configuration text that login hands out.
 */
public class AmqpConfigModel {

    private static final String PREF_NAME = "AmqpConfig";
    private static final String CONFIG = "config";

    public static void save(Context context, String config) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(CONFIG, config)
                .apply();
    }

    /**
     * Returns "" when no configuration was saved.
     */
    public static String load(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(CONFIG, "");
    }
}
