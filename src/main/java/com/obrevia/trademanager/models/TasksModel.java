/*
 * Static facade over the task DAO. Each method fetches the helper from HelperFactory at call time
 * and forwards its arguments, which are mostly customer ids. It saves tasks singly or in bulk,
 * loads them all, by completion flag, by search text or as the ad hoc action-required set that
 * AdHocModel wraps. It also updates acceptance, cleaning, completion, overdue and signature data,
 * and deletes tasks.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class TasksModel {

	public static void save(CommercialTask task) {
		HelperFactory.getHelper().getTaskDao().save(task);
	}

	public static void saveList(List<CommercialTask> tasks) {
		HelperFactory.getHelper().getTaskDao().save(tasks);
	}

	public static List<CommercialTask> getAllTasksListFromDB() {
		return HelperFactory.getHelper().getTaskDao().getAllTasksListFromDB();
	}

	public static List<CommercialTask> getNeededTasksListFromDB(boolean complete) {
		return HelperFactory.getHelper().getTaskDao().getNeededTasksListFromDB(complete);
	}

    public static List<CommercialTask> getAdHocActonRequiredTasks() {
        return HelperFactory.getHelper().getTaskDao().getAdHocActonRequiredTasks();
    }

	public static List<CommercialTask> getSearchTasksByMatching(String query) {
		return HelperFactory.getHelper().getTaskDao().getSearchTasksByMatching(query);
	}

	/**
	 * AdHocModel.getActionRequiredTasks(Bin) calls this with a bin's customer id to find that
	 * customer's task.
	 */
	public static CommercialTask getTaskFromDB(int customerId) {
		return HelperFactory.getHelper().getTaskDao().getTaskFromDB(customerId);
	}

    public static String getSignaturePathByCustomerId(int customerId) {
        return HelperFactory.getHelper().getTaskDao().getSignaturePathByCustomerId(customerId);
    }

	/**
	 * Returns the DAO's int result unchanged, whereas setTaskDeclined returns nothing.
	 */
	public static int setTaskAccepted(int customerId) {
		return HelperFactory.getHelper().getTaskDao().setTaskAccepted(customerId);
	}

	public static void setTaskDeclined(int customerId) {
		HelperFactory.getHelper().getTaskDao().setTaskDeclined(customerId);
	}

	/**
	 * The task and the flag are forwarded together; this class inspects neither of them.
	 */
	public static void updateCleaningInformation(CommercialTask task, boolean isCleaningStart) {
		HelperFactory.getHelper().getTaskDao().updateCleaningInformation(task, isCleaningStart);
	}

	public static void updateCompleteStatus(int customerId, boolean complete) {
		HelperFactory.getHelper().getTaskDao().updateCompleteStatus(customerId, complete);
	}

	public static void updateOverdue(int customerId, boolean overdue) {
		HelperFactory.getHelper().getTaskDao().updateOverdue(customerId, overdue);
	}

    public static void updateSignature(int customerId, String signaturePath) {
        HelperFactory.getHelper().getTaskDao().updateSignatureByCustomer(customerId, signaturePath);
    }

	public static void clearTaskListTable() {
		HelperFactory.getHelper().getTaskDao().clearTaskListTable();
	}

	/**
	 * Takes a customer id and forwards it to the DAO's deleteTask.
	 */
	public static void deleteTaskById(int customerId){
		HelperFactory.getHelper().getTaskDao().deleteTask(customerId);
	}
}
