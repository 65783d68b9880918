/*
 * Stores and queries Credentials rows through ORMLite. On top of the inherited DAO it adds a batch
 * insert, a table reset, a full load and a lookup by the "hash" column. Every method catches its
 * own exceptions and logs them through the app's log system. Callers never see SQL errors and get
 * an empty list or false instead.
 */
package com.obrevia.trademanager.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Credentials;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CredentialsDao extends BaseDaoImpl<Credentials, Integer> {

    private static final String TAG = CredentialsDao.class.getName();

    public CredentialsDao(ConnectionSource connectionSource,
                          Class<Credentials> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Inserts every item inside one callBatchTasks call so the library can group the inserts; an
     * exception from any create stops the remaining items and is only logged.
     */
    public void save(final List<Credentials> credentialsList) {
        try {
            callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    for (final Credentials credentials : credentialsList) {
                        create(credentials);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Unable to save Credentials to DB", e);
        }
    }

    public void clearTable() {
        try {
            // Dropping with ignoreErrors true lets a missing table pass, and the table is
            // recreated right after so later queries find an empty table rather than none.
            TableUtils.dropTable(connectionSource, Credentials.class, true);
            TableUtils.createTable(connectionSource, Credentials.class);
        } catch (Exception e) {
            Log.e(TAG, "Can't drop Credentials table!", e);
        }
    }

    public List<Credentials> load() {
        List<Credentials> credentialsList;
        try {
            credentialsList = queryForAll();
        } catch (SQLException e) {
            // A failed query yields an empty list, so callers can iterate without a null check.
            credentialsList = new ArrayList<>();
            Log.d(TAG, "Can't get list of the credentials from db!", e);
        }

        return credentialsList;
    }

    /**
     * Returns true when at least one row has this value in its "hash" column; no match and a query
     * error both give false.
     */
    public boolean isHashExists(String hash) {
        boolean flag = false;
        try {
            QueryBuilder<Credentials, Integer> queryBuilder = queryBuilder();
            Where<Credentials, Integer> where = queryBuilder.where();
            where.eq("hash", hash);
            PreparedQuery<Credentials> preparedQuery = queryBuilder.prepare();
            Credentials credentials = queryForFirst(preparedQuery);
            if (credentials != null) {
                flag = true;
            }
        } catch (SQLException e) {
            Log.d(TAG, "Can't check hash", e);
        }

        return flag;
    }
}
