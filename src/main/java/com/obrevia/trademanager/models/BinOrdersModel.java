/*
 * Static pass-through to the NewBin DAO, fetched from HelperFactory on each call, for saving a
 * list of bin orders, loading all of them or looking one up by waste type.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.NewBin;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class BinOrdersModel {

	public static void save(List<NewBin> bins) {
		HelperFactory.getHelper().getNewBinDao().saveBinOrdersListToDB(bins);
	}

	public static NewBin loadByWasteType(String wasteType) {
		return HelperFactory.getHelper().getNewBinDao().getBinByWasteType(wasteType);
	}

	public static List<NewBin> load() {
		return HelperFactory.getHelper().getNewBinDao().getBinOrdersList();
	}

}
