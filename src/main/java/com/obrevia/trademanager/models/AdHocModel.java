/*
 * Builds CommercialAdHocTask records for ad hoc work. Each record pairs a CommercialTask with the
 * bins stored for the same customer id and with the string form of each bin's task id. One
 * overload covers every task that TasksModel reports as ad hoc action required; the other covers
 * the single task found for the customer of one given bin.
 */
package com.obrevia.trademanager.models;

import android.util.Log;

import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.data.CommercialTask;

import java.util.ArrayList;
import java.util.List;

public class AdHocModel {
	
	private static final String TAG = "AdHocModel";
	
	/**
	 * Returns bin task ids as strings in list order, so bins with ids 12 and 7 give ["12", "7"]. A
	 * null list, or an exception partway through, is logged and returns whatever was collected so
	 * far, which may be empty.
	 */
	public static ArrayList<String> getTaskJobIds(List<Bin> bins) throws NullPointerException{
		ArrayList<String> jobIds= new ArrayList<String>();
		try{
			for(Bin bin : bins){
				jobIds.add(String.valueOf(bin.getBinTaskId()));
			}
		} catch (Exception e){
			Log.e(TAG, "getTaskJobIds: unable to get list of job id's", e);
		}
		return jobIds;
	}
	
	public static List<CommercialAdHocTask> getActionRequiredTasks() {
		List<CommercialAdHocTask> adHocTasks = new ArrayList<>();
		List<CommercialTask> tasks = TasksModel.getAdHocActonRequiredTasks();
		
		for (CommercialTask task : tasks) {
			CommercialAdHocTask commercialAdHocTask = new CommercialAdHocTask();
			List<Bin> bins = BinsModel.getBinByCustomerId(task.getCustomerId());
			
			commercialAdHocTask.setCustomerId(task.getCustomerId());
			commercialAdHocTask.setCommercialTask(task);
			commercialAdHocTask.setBins(bins);
			commercialAdHocTask.setBinTaskIds(getTaskJobIds(bins));
			
			adHocTasks.add(commercialAdHocTask);
		}
		return adHocTasks;
	}
	
	/**
	 * Always returns a one-element list, so callers can handle it the same way as the result of
	 * the no-argument overload.
	 */
	public static List<CommercialAdHocTask> getActionRequiredTasks(Bin bin) {
		List<CommercialAdHocTask> adHocTasks = new ArrayList<>();
		
		CommercialTask task = TasksModel.getTaskFromDB(bin.getCustomerId());
		
		CommercialAdHocTask commercialAdHocTask = new CommercialAdHocTask();
		List<Bin> bins = BinsModel.getBinByCustomerId(task.getCustomerId());
		commercialAdHocTask.setCustomerId(task.getCustomerId());
		commercialAdHocTask.setCommercialTask(task);
		commercialAdHocTask.setBins(bins);
		commercialAdHocTask.setBinTaskIds(getTaskJobIds(bins));
		
		adHocTasks.add(commercialAdHocTask);
		
		return adHocTasks;
	}
	
}
