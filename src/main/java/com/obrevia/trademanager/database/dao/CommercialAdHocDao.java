package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.obrevia.trademanager.data.CommercialAdHocTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommercialAdHocDao extends BaseDaoImpl<CommercialAdHocTask, Integer> {

    private static final String TAG = CommercialAdHocDao.class.getCanonicalName();

    public CommercialAdHocDao(ConnectionSource connectionSource, Class<CommercialAdHocTask> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Save the Ad Hoc task to the database
     *
     * @param adHoc the ad hoc task to save
     */
    public void save(CommercialAdHocTask adHoc) {
        // Insert errors are only logged, so the caller cannot tell whether the task was stored.
        try {
            create(adHoc);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to save Ad Hoc task to db", e);
        }
    }

    /**
     * Load a list of all Ad Hoc tasks
     *
     * @return List of Ad Hoc tasks, empty on error.
     */
    public List<CommercialAdHocTask> load() {
        List<CommercialAdHocTask> adHocs;
        try {
            adHocs = queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Unable to load list of Ad Hoc tasks", e);
            adHocs = new ArrayList<>();
        }
        return adHocs;
    }

    /**
     * Remove an Ad Hoc task from the local database
     *
     * @param adHoc the ad hoc task to remove
     */
    public void remove(CommercialAdHocTask adHoc) {
        try {
            // Deletes by the task's id, and errors are only logged.
            delete(adHoc);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to remove Ad Hoc task from the db", e);
        }
    }

    /**
     * Returns the first ad hoc task whose CustomerId equals the given value. SQL errors are
     * swallowed without logging, so null means either no match or a failed query.
     */
    public CommercialAdHocTask getAdHocByCustomerId(int customerId) {
        CommercialAdHocTask adHoc = null;
        try {
            QueryBuilder<CommercialAdHocTask, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("CustomerId", customerId);
            adHoc = queryForFirst(queryBuilder.prepare());
        } catch (SQLException e) { }
        return adHoc;
    }
}
