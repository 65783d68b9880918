/*
 * Replaces the stored TruckReportParam rows with a freshly supplied list by dropping and
 * recreating the table before inserting, and reads them all back. Errors are logged or printed,
 * and reads fall back to an empty list.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.TruckReportParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TruckReportParamDao extends BaseDaoImpl<TruckReportParam, Integer> {

    private static final String TAG = TruckReportParamDao.class.getCanonicalName();

    public TruckReportParamDao(ConnectionSource connectionSource, Class<TruckReportParam> dataClass)
        throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A null or empty list changes nothing. Otherwise the old rows are discarded and each param is
     * created one at a time, so a failure midway keeps only the rows inserted before it.
     */
    public void saveTruckReportParamsToDb(final List<TruckReportParam> truckReportParams) {
        try {
            if (truckReportParams != null && !truckReportParams.isEmpty()) {
                dropTable();
                for (final TruckReportParam param : truckReportParams) {
                    create(param);
                }
            }
        } catch (SQLException ex) {
            Log.d(TAG, "Can't save truck report params to db", ex);
        }
    }

    public List<TruckReportParam> getTruckReportParams() {
        List<TruckReportParam> params;
        try {
            params = queryForAll();
        } catch (SQLException e) {
            params = new ArrayList<>();
            Log.d(TAG, "Can't get TruckReportParams list from db!", e);
        }
        return params;
    }

    /**
     * Recreates the table right after dropping it, so the create calls that follow have a table to
     * write to.
     */
    private void dropTable() {
        try {
            TableUtils.dropTable(connectionSource, TruckReportParam.class, true);
            TableUtils.createTable(connectionSource, TruckReportParam.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
