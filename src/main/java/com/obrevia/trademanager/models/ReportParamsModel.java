/*
 * Static pass-through to the truck report parameter DAO from HelperFactory, for saving a list of
 * TruckReportParam records or loading all of them back.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class ReportParamsModel {

	public static void save(List<TruckReportParam> reportParams) {
		HelperFactory.getHelper().getTruckReportParamDao().saveTruckReportParamsToDb(reportParams);
	}

	public static List<TruckReportParam> load() {
		return HelperFactory.getHelper().getTruckReportParamDao().getTruckReportParams();
	}

}
