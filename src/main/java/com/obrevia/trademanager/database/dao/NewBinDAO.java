/*
 * Keeps a local copy of NewBin rows. A non-empty list replaces the whole table, all rows can be
 * read back, and a single bin can be found by its "Description" column. Errors are printed or
 * logged, and the read methods then return null.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.NewBin;

import java.sql.SQLException;
import java.util.List;

public class NewBinDAO extends BaseDaoImpl<NewBin, Integer> {

    private static final String TAG = NewBinDAO.class.getName();

    public NewBinDAO(ConnectionSource connectionSource, Class<NewBin> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A null or empty list leaves the table untouched. Otherwise the table is dropped and
     * recreated before each bin is inserted one by one, so an insert failure leaves only the bins
     * created before it.
     */
    public void saveBinOrdersListToDB(List<NewBin> binsList) {
        try {
            if (binsList != null && !binsList.isEmpty()) {
                clearBinOrdersListTable();
                for (NewBin bin : binsList) {
                    create(bin);
                }
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cant save bin types list", e);
        }
    }

    private void clearBinOrdersListTable() {
        try {
            TableUtils.dropTable(connectionSource, NewBin.class, true);
            TableUtils.createTable(connectionSource, NewBin.class);
        } catch (SQLException e) {
            Log.d(TAG, "Cant clear bin types table", e);
        }
    }

    /**
     * Builds a query with no where clause, so every row is returned; null is returned on failure.
     */
    public List<NewBin> getBinOrdersList() {
        List<NewBin> wasteList = null;
        try {
            QueryBuilder<NewBin, Integer> queryBuilder = queryBuilder();
            PreparedQuery<NewBin> preparedQuery = queryBuilder.prepare();
            wasteList = query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return wasteList;
    }

    /**
     * Returns the first bin whose Description equals the search text, or null when none matches or
     * the query fails.
     */
    public NewBin getBinByWasteType(String search) {
        try {
            QueryBuilder<NewBin, Integer> queryBuilder = queryBuilder();
            Where<NewBin, Integer> where = queryBuilder.where();
            where.eq("Description", search);

            PreparedQuery<NewBin> preparedQuery = queryBuilder.prepare();
            List<NewBin> binsList = query(preparedQuery);
            if(binsList != null && !binsList.isEmpty()){
                return binsList.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
