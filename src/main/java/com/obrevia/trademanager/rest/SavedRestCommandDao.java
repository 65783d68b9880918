/*
 * Stores SavedRestCommand rows through an ORMLite DAO keyed by an Integer id. Each wrapper catches
 * SQLException, logs it at debug level and does not rethrow it. A caller sees a failure only
 * through what comes back: -1 from save, an empty list from load, and nothing from either remove.
 */
package com.obrevia.trademanager.rest;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.obrevia.trademanager.utilities.logSystem.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SavedRestCommandDao extends BaseDaoImpl<SavedRestCommand, Integer> {
    private final static String TAG = SavedRestCommandDao.class.getName();

    public SavedRestCommandDao(ConnectionSource connectionSource, Class<SavedRestCommand> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Synchronized on this DAO, though load and remove are not. The id is read from the object
     * after create has run. If create throws, the result stays -1.
     */
    public synchronized int save(SavedRestCommand savedRestCommand) {
        int id = -1;
        try {
            create(savedRestCommand);
            id = savedRestCommand.getId();
        } catch (SQLException e) {
            Log.d(TAG, "Can't save Saved command to DB!", e);
        }
        return id;
    }

    /**
     * Returns at most limit rows in whatever order the database gives, with no sorting. A failed
     * query also returns a new empty list, so a caller can't tell a failure from an empty table.
     */
    public List<SavedRestCommand> load(long limit) {
        List<SavedRestCommand> savedRestCommands;
        try {
            QueryBuilder<SavedRestCommand,Integer> restCommands = queryBuilder();
            restCommands.limit(limit);
            savedRestCommands = query(restCommands.prepare());
        }catch (SQLException e){
            Log.d(TAG, "Can't get list of the saved commands from db!", e);
            savedRestCommands = new ArrayList<>();
        }

        return savedRestCommands;
    }
    public void remove(SavedRestCommand command){
        try {
            delete(command);
        } catch (SQLException e) {
            Log.d(TAG, "Unable remove SavedRestCommand from db", e);
        }
    }
    /**
     * Deletes by primary key. An id with no matching row deletes nothing and raises no error.
     */
    public void remove(int id){
        try {
            deleteById(id);
        } catch (SQLException e) {
            Log.d(TAG, "Unable remove SavedRestCommand from db", e);
        }
    }
}
