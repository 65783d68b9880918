/*
 * Holds StackChipCode rows. A non-empty list replaces the table, all rows can be read back, and
 * membership is tested by the "chip_code" column. Read failures are printed and turned into an
 * empty list or false.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.StackChipCode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StackChipCodeDao extends BaseDaoImpl<StackChipCode, Integer> {

    private static final String TAG = StackChipCodeDao.class.getName();

    public StackChipCodeDao(ConnectionSource cs, Class<StackChipCode> dataClass) throws SQLException {
        super(cs, dataClass);
    }

    /**
     * Returns true only when the list was non-empty and every insert succeeded; a null or empty
     * list returns false and leaves the table untouched. clearChipCodeListTable swallows its own
     * errors, so inserts go ahead even if the reset failed.
     */
    public boolean saveListOfChipCodesToDb(List<StackChipCode> chipCodes) {
        boolean isSuccessfull = false;
        try {
            if (chipCodes != null && !chipCodes.isEmpty()) {
                clearChipCodeListTable();
                for (StackChipCode chipCode : chipCodes) {
                    create(chipCode);
                }
                isSuccessfull = true;
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cant save bin types list", e);
        }
        return isSuccessfull;
    }

    public List<StackChipCode> getAllStack() {
        List<StackChipCode> chipList = new ArrayList<>();
        try {
            // On failure the initial empty list is returned.
            chipList = queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return chipList;
    }

    /**
     * True when at least one row has the element's chip code; any exception, including one from a
     * null element, leaves the list empty and gives false.
     */
    public boolean isContainsElement(StackChipCode element) {
        List<StackChipCode> chipList = new ArrayList<>();
        try {
            QueryBuilder<StackChipCode, Integer> queryBuilder = queryBuilder();
            Where<StackChipCode, Integer> where = queryBuilder.where();
            where.eq("chip_code", element.getChipcode());

            PreparedQuery<StackChipCode> preparedQuery = queryBuilder.prepare();
            chipList = query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !chipList.isEmpty();
    }

    public void clearChipCodeListTable() {
        try {
            TableUtils.dropTable(connectionSource, StackChipCode.class, true);
            TableUtils.createTable(connectionSource, StackChipCode.class);
        } catch (SQLException e) {
            Log.d(TAG, "Can't clear StackChipCode list table", e);
        }
    }
}
