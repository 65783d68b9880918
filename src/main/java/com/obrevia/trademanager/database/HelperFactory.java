package com.obrevia.trademanager.database;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.obrevia.trademanager.TradeManager;

/**
 * The helper factory used to create the manual instance of the database helper
 */
public class HelperFactory {
    /**
     * Created once, when this class is first used, with the TradeManager instance as context.
     * Every getHelper call returns this same shared helper.
     */
    private static final DatabaseHelper databaseHelper = OpenHelperManager
        .getHelper(TradeManager.getInstance(), DatabaseHelper.class);

    /**
     * Gets the database helper
     *
     * @return the open database helper
     */
    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }
}
