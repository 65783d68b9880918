/*
 * Stores the list of Route rows and reads it back with the user's current route marked. A new list
 * replaces the whole table. getAllRoutes compares every route with the route id held by
 * UserModel's user and sets its current flag. getRouteById looks a route up by the
 * "route_field_id" column. Failures are printed or logged, and the reads return null when nothing
 * was loaded.
 */
package com.obrevia.trademanager.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.models.UserModel;

import java.sql.SQLException;
import java.util.List;

public class RouteDAO extends BaseDaoImpl<Route, Integer> {

    private static final String TAG = RouteDAO.class.getName();

    public RouteDAO(ConnectionSource connectionSource, Class<Route> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * A null list returns before anything is touched; an empty list still clears the table, so it
     * leaves the table empty and logs success.
     */
    public void saveListOfRoutesToDb(List<Route> routeList) {
        if (routeList != null) {
            clearRoutesListTable();
        } else {
            return;
        }
        try {
            if (!routeList.isEmpty()) {
                for (Route route : routeList) {
                    // Rows are created one at a time without a batch, so an exception leaves the
                    // rows inserted so far in the table.
                    create(route);
                }
            }
            Log.d(TAG, "Route was saved to DB");
        } catch (SQLException e) {
            Log.d(TAG, "Route was not saved to DB!");
        }
    }

    public void clearRoutesListTable() {
        try {
            TableUtils.dropTable(connectionSource, Route.class, true);
            TableUtils.createTable(connectionSource, Route.class);
        } catch (SQLException e) {
            Log.d(TAG, "Can't clear routes list table", e);
        }
    }


    public List<Route> getAllRoutes() {
        List<Route> routeListFromDb = null;
        try {
            routeListFromDb = queryForAll();

            if (routeListFromDb != null && !routeListFromDb.isEmpty()) {
                for (Route route : routeListFromDb) {
                    // Only matching routes get setIsCurrent(1), and only on the loaded objects;
                    // nothing is written back to the database. Any exception, including one from
                    // reaching the user, is caught below and the list loaded so far is returned.
                    int userRouteId = UserModel.getUser().getRouteId();
                    if (route.getRouteId() == userRouteId) {
                        route.setIsCurrent(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return routeListFromDb;
    }

    public Route getRouteById(int routeId){
        try{
            QueryBuilder<Route, Integer> queryBuilder = queryBuilder();
            Where<Route, Integer> where = queryBuilder.where();
            where.eq("route_field_id", routeId);

            PreparedQuery<Route> prepare = queryBuilder.prepare();

            List<Route> routesList = query(prepare);

            // Returns the first route with that route_field_id, or null when none matches or the
            // query throws.
            if(routesList != null && !routesList.isEmpty()){
                return routesList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
}
