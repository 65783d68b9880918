/*
 * Static facade over the bin DAO. Each method fetches the helper from HelperFactory at call time
 * and forwards its arguments unchanged, so it behaves exactly like the matching DAO call. It
 * covers saving bins singly, in bulk or per customer, looking them up by id, chip code or
 * customer, updating per-customer status and scan data, and removing bins. AdHocModel relies on
 * getBinByCustomerId to attach a customer's bins to each ad hoc task.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class BinsModel {

	public static void save(List<Bin> bins) {
		HelperFactory.getHelper().getBinDao().saveBins(bins);
	}

	public static void saveBinToDB(Bin bin) {
		HelperFactory.getHelper().getBinDao().saveBinToDB(bin);
	}

	public static void saveCustomerBins(List<Bin> bins, int customerId) {
		HelperFactory.getHelper().getBinDao().saveCustomerBins(bins, customerId);
	}

	public static Bin getBinFromDB(int binId) {
		return HelperFactory.getHelper().getBinDao().getBinFromDB(binId);
	}

	public static void clear() {
		HelperFactory.getHelper().getBinDao().clearBinsListTable();
	}

	public static boolean isPictureAvailable(int customerId) {
		return HelperFactory.getHelper().getBinDao().isPictureAvailable(customerId);
	}

	public static Bin getBinByChipCode(String chipCode) {
		return HelperFactory.getHelper().getBinDao().getBinByChipCode(chipCode);
	}

	public static void setBinChipCode(int binId, String chipCode) {
		HelperFactory.getHelper().getBinDao().setBinChipCode(binId, chipCode);
	}

	public static List<Bin> getBinByCustomerId(int customerId) {
		return HelperFactory.getHelper().getBinDao().getBinByCustomerId(customerId);
	}

	public static int getBinsCountByCustomerId(int customerId) {
		return HelperFactory.getHelper().getBinDao().getBinsCountByCustomerId(customerId);
	}

	public static void setCompleteAndOfflineStatus(Bin bin,boolean status) {
		HelperFactory.getHelper().getBinDao().setCompleteAndOfflineStatus(bin,status);
	}

	public static void updateLastTimeScan(int customerId, String lastTimeScanned) {
		HelperFactory.getHelper().getBinDao().updateLastTimeScan(customerId,lastTimeScanned);
	}

	public static void updatePhotoPath(int binId, String photoPath) {
		HelperFactory.getHelper().getBinDao().updatePhotoPath(binId, photoPath);
	}

	public static void updateTaskStatuses(int customerId, boolean[] taskStatuses, int reason) {
		HelperFactory.getHelper().getBinDao().updateTaskStatuses(customerId, taskStatuses, reason);
	}

	public static void removeBinsByCustomerId(int customerId) {
		HelperFactory.getHelper().getBinDao().removeBinsByCustomerId(customerId);
	}

    /**
     * Takes a list of bins rather than an id and forwards it to the DAO method of the same name.
     */
    public static void removeBinByCustomerId(List<Bin> bins) {
		HelperFactory.getHelper().getBinDao().removeBinByCustomerId( bins);
    }

    /**
     * Removes the bins carried by the given ad hoc task. The task must not be null, because its
     * getBins is called here.
     */
    public static void removeBins(CommercialAdHocTask task) {
		HelperFactory.getHelper().getBinDao().removeBins(task.getBins());
    }

	/**
	 * The int status is forwarded as given; no range check is done here.
	 */
	public static void setAdHocStatusForBins(int customerId, int adhockStatus){
		HelperFactory.getHelper().getBinDao().setAdHocStatusForBins(customerId, adhockStatus);
	}

	/**
	 * Returns the DAO's boolean result unchanged.
	 */
	public static boolean updateBin(Bin bin){
		return HelperFactory.getHelper().getBinDao().updateBin(bin);
	}
	
	public static List<Bin> getBinsWithoutAdhokStatus() {
		return HelperFactory.getHelper().getBinDao().getBinsWithoutAdhokStatus();
	}
}
