/*
 * Static pass-through to the waste type DAO from HelperFactory, for saving a list of waste types
 * or fetching one by its integer id.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.WasteType;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class WasteTypesModel {

	public static void save(List<WasteType> wasteTypesList) {
		HelperFactory.getHelper().getWasteTypeDao().saveWasteTypesListToDB(wasteTypesList);
	}

	public static WasteType loadById(int wasteTypeId) {
		return HelperFactory.getHelper().getWasteTypeDao().getWasteTypeById(wasteTypeId);
	}
}
