/*
 * Keeps the local list of bin types, replaces it wholesale whenever a non-empty list is saved, and
 * looks types up by their binTypeId column.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.BinType;

import java.sql.SQLException;
import java.util.List;

public class BinTypeDAO extends BaseDaoImpl<BinType, Integer> {

    private static final String TAG = BinTypeDAO.class.getCanonicalName();

    public BinTypeDAO(ConnectionSource connectionSource, Class<BinType> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void saveBinTypesListToDB(List<BinType> binTypesList) {
        try {
            // A null or empty list leaves the stored types untouched, so an empty input never
            // clears the table; otherwise the table is emptied before each type is created one at
            // a time, outside any batch.
            if (binTypesList != null && !binTypesList.isEmpty()) {
                clearBinTypesListTable();
                for (BinType type : binTypesList) {
                    create(type);
                }
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cant save bin types list", e);
        }
    }

    private void clearBinTypesListTable() {
        try {
            TableUtils.dropTable(connectionSource, BinType.class, true);
            TableUtils.createTable(connectionSource, BinType.class);
        } catch (SQLException e) {
            Log.d(TAG, "Cant clear bin types table", e);
        }
    }

    public BinType getBinTypeById(int binTypeId) {
        try {
            // Matches the binTypeId column through queryForEq rather than the primary key, and
            // returns the first matching row, or null when there is none or the query fails.
            List<BinType> binTypeList = queryForEq("binTypeId", binTypeId);
            if (binTypeList != null && !binTypeList.isEmpty()) {
                return binTypeList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
