/*
 * Replaces the WasteType table with a supplied list and looks up a single waste type by its
 * wasteTypeId column. Save errors are logged, lookup errors are printed, and neither is rethrown.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.WasteType;

import java.sql.SQLException;
import java.util.List;

public class WasteTypeDao extends BaseDaoImpl<WasteType, Integer> {

    private static final String TAG = WasteTypeDao.class.getCanonicalName();

    public WasteTypeDao(ConnectionSource connectionSource, Class<WasteType> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Null or empty input keeps the existing rows. Otherwise the table is dropped, recreated and
     * refilled one row at a time.
     */
    public void saveWasteTypesListToDB(final List<WasteType> wasteTypes) {
        try {
            if (wasteTypes != null && !wasteTypes.isEmpty()) {
                clearWasteTypesListTable();
                for (final WasteType wasteType : wasteTypes) {
                    create(wasteType);
                }
            }
        } catch (SQLException ex) {
            Log.d(TAG, "Cant save waste types list", ex);
        }
    }

    private void clearWasteTypesListTable() {
        try {
            TableUtils.dropTable(connectionSource, WasteType.class, true);
            TableUtils.createTable(connectionSource, WasteType.class);
        } catch (SQLException e) {
            Log.d(TAG, "Cant clear waste types table", e);
        }
    }

    /**
     * Queries the wasteTypeId column for equality. If several rows match, the first one returned
     * is used, and null comes back when none match or the query fails.
     */
    public WasteType getWasteTypeById(int id) {
        try {
            final List<WasteType> wasteTypes = queryForEq("wasteTypeId", id);
            if (wasteTypes != null && !wasteTypes.isEmpty()) {
                return wasteTypes.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
