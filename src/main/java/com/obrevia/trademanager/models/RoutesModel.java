/*
 * Static pass-through to the route DAO from HelperFactory, for saving a list of routes, loading
 * all of them or fetching one by its integer route id.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class RoutesModel {

	public static void save(List<Route> routes) {
		HelperFactory.getHelper().getRouteDAO().saveListOfRoutesToDb(routes);
	}

	public static List<Route> getAllRoutes() {
		return HelperFactory.getHelper().getRouteDAO().getAllRoutes();
	}

    public static Route getRouteById(int routeId) {
        return HelperFactory.getHelper().getRouteDAO().getRouteById(routeId);
    }

}
