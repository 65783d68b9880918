/*
 * Static pass-through to the not-servicing reasons DAO from HelperFactory. It saves reason
 * records, lists their descriptions as strings, maps a reason name to its id and maps an id to a
 * position.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.NotServicingReasons;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class NotServicingReasonsModel {

	public static void save(List<NotServicingReasons> reasons) {
		HelperFactory.getHelper().getNotServicingReasonsDAO().saveNotServicingReasons(reasons);
	}

	public static List<String> load() {
		return HelperFactory.getHelper().getNotServicingReasonsDAO().getAllProblemsDesc();
	}

	/**
	 * Takes the reason's display text and returns the DAO's int id for it, unchanged.
	 */
	public static int getIdByName(String reason) {
		return HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemIdByName(reason);
	}

	public static int getProblemNamePositionById(int problemId) {
		return HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemNamePositionById(problemId);
	}
}
