/*
 * Static pass-through to the truck DAO from HelperFactory, for saving Truck records and loading
 * them either as objects or as a list of truck number strings.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.Truck;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class TruckModel {

	public static void save(List<Truck> truckNumbers) {
		HelperFactory.getHelper().getTruckDao().saveTruckListToDb(truckNumbers);
	}

	public static List<Truck> load() {
		return HelperFactory.getHelper().getTruckDao().getTruckListFromDB();
	}

	public static List<String> loadStringList() {
		return HelperFactory.getHelper().getTruckDao().getTruckNumbersListFromDB();
	}

}
