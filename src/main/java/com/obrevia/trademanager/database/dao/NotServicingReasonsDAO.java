/*
 * Caches NotServicingReasons rows and builds a list of their descriptions headed by the fixed
 * entry "Problem". getAllProblemsDesc builds that list, and getProblemIdByName maps a chosen
 * description back to its problem id. getProblemNamePositionById maps an id stored in the "Key"
 * column to its index in the same list, counting the header. Failures are printed or logged, and
 * the methods fall back to empty lists or 0.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.NotServicingReasons;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotServicingReasonsDAO extends BaseDaoImpl<NotServicingReasons, Integer> {

    public final String TAG = getClass().getName();

    public NotServicingReasonsDAO(ConnectionSource connectionSource, Class<NotServicingReasons> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A null list leaves the table as is; any other list, even an empty one, clears the table
     * before the rows are inserted.
     */
    public void saveNotServicingReasons(List<NotServicingReasons> notServicingReasonsList) {
        try {
            if (notServicingReasonsList != null) {
                clearNotServicingReasonsTable();
                for (NotServicingReasons problem : notServicingReasonsList) {
                    create(problem);
                }
            }
        } catch (SQLException e) {
            Log.d(TAG, "Cant save weighingData list", e);
        }
    }

    /**
     * Only the Description column is selected. The "Problem" entry is added only after the query
     * succeeds, so a failed query returns an empty list with no header.
     */
    public List<String> getAllProblemsDesc() {
        List<NotServicingReasons> problemList = new ArrayList<>();
        List<String> problemDescList = new ArrayList<>();

        try {
            QueryBuilder<NotServicingReasons, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns("Description");
            PreparedQuery<NotServicingReasons> preparedQuery = queryBuilder.prepare();
            problemList = query(preparedQuery);
            problemDescList.add("Problem");
            for (NotServicingReasons problem : problemList) {
                problemDescList.add(problem.getProblemName());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return problemDescList;
    }

    /**
     * Returns the problem id of the first row whose Description equals the name, or 0 when no row
     * matches or the query fails.
     */
    public int getProblemIdByName(String problemName) {
        List<NotServicingReasons> notServicingReasonsList = new ArrayList<>();

        try {
            QueryBuilder<NotServicingReasons, Integer> queryBuilder = queryBuilder();
            Where<NotServicingReasons, Integer> where = queryBuilder.where();
            where.eq("Description", problemName);
            PreparedQuery<NotServicingReasons> preparedQuery = queryBuilder.prepare();
            notServicingReasonsList = query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        int problemId = 0;

        if (!notServicingReasonsList.isEmpty()) {
            problemId = notServicingReasonsList.get(0).getProblemId();
        }

        return problemId;
    }

    /**
     * Returns 0 when the id is not found, which is the index of the "Problem" header.
     */
    public int getProblemNamePositionById(int id) {
        int position = 0;
        List<NotServicingReasons> notServicingReasonsList = null;
        List<NotServicingReasons> notServicingReasonsListById = null;

        try {
            notServicingReasonsList = queryForAll();
            notServicingReasonsListById = queryForEq("Key", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (notServicingReasonsList != null && !notServicingReasonsList.isEmpty() && notServicingReasonsListById != null && !notServicingReasonsListById.isEmpty()) {
            for (int i = 0; i < notServicingReasonsList.size(); i++) {
                // Example: all rows come back with problem ids 3, 8 and 12, and the row whose Key
                // equals id has problem id 8. The match is at i = 1, so the method returns 2,
                // which is where that description sits in ["Problem", d3, d8, d12]. Neither query
                // orders its rows, so this alignment holds as long as both return rows in the same
                // order.
                if (notServicingReasonsList.get(i).getProblemId() == notServicingReasonsListById.get(0).getProblemId()) {
                    // Offset by one for the "Problem" header entry
                    return i + 1;
                }
            }
        }

        return position;
    }

    public void clearNotServicingReasonsTable() {
        try {
            TableUtils.dropTable(connectionSource, NotServicingReasons.class, true);
            TableUtils.createTable(connectionSource, NotServicingReasons.class);
        } catch (SQLException e) {
            Log.d(TAG, "Cant clear waste types table", e);
        }
    }
}
