/*
 * Stores and reads Truck rows through ORMLite. saveTruckListToDb replaces the whole table with a
 * new list, while saveTruckToDB appends a single row. The two readers return either every truck or
 * only the truck numbers sorted by the Number column. SQL failures are logged or printed and never
 * rethrown, so readers fall back to an empty list.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Truck;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TruckDao extends BaseDaoImpl<Truck, Integer> {

    private static final String TAG = TruckDao.class.getCanonicalName();

    public TruckDao(ConnectionSource connectionSource, Class<Truck> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * An empty list leaves the table untouched. A non-empty one drops and recreates the table
     * first, then inserts every truck inside one callBatchTasks call. The list must not be null,
     * since isEmpty is called on it directly.
     */
    public void saveTruckListToDb(final List<Truck> truckList) {
        try {
            if (!truckList.isEmpty()) {
                clearTruckListTable();
                callBatchTasks(() -> {
                    for (Truck truck : truckList) {
                        create(truck);
                    }
                    return null;
                });
            }
        } catch (SQLException ex) {
            Log.d(TAG, "Cant save truck list", ex);
        }
    }

    /**
     * Empties the table by dropping and recreating it rather than deleting rows. A failure here is
     * only logged, so the caller still goes on inserting.
     */
    private void clearTruckListTable() {
        try {
            TableUtils.dropTable(connectionSource, Truck.class, true);
            TableUtils.createTable(connectionSource, Truck.class);
        }
        catch (SQLException e) {
            Log.d(TAG, "Can't clear Truck table!", e);
        }
    }

    public void saveTruckToDB(final Truck truck) {
        try {
            if (truck != null) {
                create(truck);
            }
        } catch (SQLException ex) {
            Log.d(TAG, "Cant save truck list", ex);
        }
    }



    /**
     * Sorts ascending by the Number column. On a query error the result is an empty list rather
     * than null.
     */
    public List<String> getTruckNumbersListFromDB() {
        List<Truck> truckList = new ArrayList<>();
        List<String> truckNumbersList = new ArrayList<>();

        try {
            QueryBuilder<Truck, Integer> queryBuilder = queryBuilder();
            queryBuilder.orderBy("Number", true);
            truckList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (truckList != null && !truckList.isEmpty()) {
            for (Truck truck : truckList) {
                truckNumbersList.add(truck.getTruckNumber());
            }
        }

        return truckNumbersList;
    }

    public List<Truck> getTruckListFromDB() {
        try {
            return queryForAll();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
