/*
 * Shows the commercial tasks that TasksModel returns for getNeededTasksListFromDB(false) and opens
 * TaskDetails for the customer of a tapped row. Three broadcast receivers are registered on the
 * host activity in onCreate and removed in onDestroy. They reload the list when bins, server data
 * or a connection result arrive. The server-data receiver also looks for ad hoc tasks that need
 * action and then broadcasts a run-progress stop. The activity saved in onAttach is used for
 * registration, toasts and intents, and every list update writes to the adapter made in
 * onCreateView, while a search swaps in the matching tasks.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.SearchResult;
import com.obrevia.trademanager.activities.AdHocActivity;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.arrayAdapters.CommercialTabArrayAdapter;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.AdHocModel;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;

import java.util.List;

public class CommercialTasksFragment extends Fragment implements SearchResult {

	private CommercialTabArrayAdapter mainScreenListViewAdapter;

	private Activity activity;

	/**
	 * Rebuilt on each showActionRequiredAdHocTasks call, and only its first entry is passed on to
	 * AdHocActivity.
	 */
	private List<CommercialAdHocTask> adHocTasks;

	/**
	 * Any bins-refresh broadcast triggers a full reload, and its extras are not read.
	 */
	BroadcastReceiver bluetoothRefreshBinsNumberBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateTaskList();
		}
	};

	/**
	 * The ad hoc check runs before the list reload, and the run-progress broadcast with
	 * start_or_stop false goes out last, after both.
	 */
	BroadcastReceiver serverDataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showActionRequiredAdHocTasks();
			updateTaskList();
			activity.sendBroadcast(new Intent("obrevia.WIS.RUN_PROGRESS.BROADCAST").putExtra("start_or_stop", false));
		}
	};

	/**
	 * A missing Connection extra counts as failure, so the list still reloads and the
	 * check-connection toast is shown as well.
	 */
	BroadcastReceiver connectionResultDataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean success = intent.getBooleanExtra("Connection", false);
			if (success) {
				updateTaskList();
			} else {
				updateTaskList();
				showMessageOnTheScreen(String.valueOf(getText(R.string.check_connection)));
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Kept for the receivers, toasts and intents below, starting with registerReceivers in
		// onCreate, which the fragment lifecycle runs after onAttach.
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receivers are registered with the fragment rather than with its view, so they stay
		// active from here to onDestroy even while no view exists, yet their updateTaskList calls
		// write to the adapter from onCreateView.
		registerReceivers();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_commertial_tascks, container, false);

		// Each view creation makes a new adapter, and updateTaskList below fills it at once
		// instead of waiting for the first broadcast.
		mainScreenListViewAdapter = new CommercialTabArrayAdapter(activity);
		ListView listView = rootView.findViewById(R.id.expList);
		// tv_empty_list replaces the list whenever the adapter holds no rows, for example after a
		// search with no matches.
		listView.setEmptyView(rootView.findViewById(R.id.tv_empty_list));
		listView.setAdapter(mainScreenListViewAdapter);
		listView.hasFocusable();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				openTaskDetailsScreen(i);
			}
		});
		updateTaskList();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the ad hoc screen opens again on each return while any
		// action-required task is found.
		showActionRequiredAdHocTasks();
	}

	@Override
	public void onDestroy() {
		// Undoes the registration from onCreate and runs before super.onDestroy, while activity is
		// still set.
		unRegisterReceivers();
		super.onDestroy();
	}

	public void updateTaskList() {
		// Passes false, where the completed-tasks fragment passes true to the same query.
		addTasks(TasksModel.getNeededTasksListFromDB(false));
	}

	public void cleanListOfTasks() {
		mainScreenListViewAdapter.clear();
		mainScreenListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears before adding, so calling it twice with the same three tasks still shows three rows,
	 * not six.
	 */
	public void addTasks(List<CommercialTask> tasks) {
		mainScreenListViewAdapter.clear();
		mainScreenListViewAdapter.addAll(tasks);
		mainScreenListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * The position indexes the adapter's current rows, so after a search it refers to the filtered
	 * list; only the task's customer id is passed on, under CurrentListGroup.
	 */
	private void openTaskDetailsScreen(final int listViewPosition) {
		startActivity(new Intent(activity, TaskDetails.class)
				.putExtra("CurrentListGroup", mainScreenListViewAdapter.getItem(listViewPosition).getCustomerId())
		);
	}

	private void showMessageOnTheScreen(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	private void registerReceivers() {
		activity.registerReceiver(bluetoothRefreshBinsNumberBroadcast, new IntentFilter("obrevia.WIS.REFRESH_BINS.BROADCAST"));
		activity.registerReceiver(serverDataReceiver, new IntentFilter("obrevia.WIS.SERVER_DATA.BROADCAST"));
		activity.registerReceiver(connectionResultDataReceiver, new IntentFilter("obrevia.WIS.TASK_CONNECTION.BROADCAST"));
	}

	private void unRegisterReceivers() {
		if (bluetoothRefreshBinsNumberBroadcast != null) {
			activity.unregisterReceiver(bluetoothRefreshBinsNumberBroadcast);
		}
		if (serverDataReceiver != null) {
			activity.unregisterReceiver(serverDataReceiver);
		}
		if (connectionResultDataReceiver != null) {
			activity.unregisterReceiver(connectionResultDataReceiver);
		}
	}

	/**
	 * Starts with the general action-required tasks, then appends those for each bin BinsModel
	 * returns, so with no bins only the first query counts. If anything is found, AdHocActivity
	 * opens with just the first task, started from the application context, which needs
	 * FLAG_ACTIVITY_NEW_TASK to launch an activity.
	 */
	private void showActionRequiredAdHocTasks() {
		adHocTasks = AdHocModel.getActionRequiredTasks();
		List<Bin> bins = BinsModel.getBinsWithoutAdhokStatus();
		for (Bin bin : bins) {
			adHocTasks.addAll(AdHocModel.getActionRequiredTasks(bin));
		}
		if (!adHocTasks.isEmpty()) {
			startActivity(new Intent(getActivity().getApplicationContext(), AdHocActivity.class).
					putExtra(" COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA", adHocTasks.get(0)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	@Override
	public void onNewSearchRequest(final String filter) {
		// TextUtils.isEmpty treats both null and "" as empty, so clearing the search restores the
		// full list.
		if (TextUtils.isEmpty(filter)) {
			updateTaskList();
		} else {
			List<CommercialTask> foundTasks = TasksModel.getSearchTasksByMatching(filter);
			addTasks(foundTasks);
		}
	}
}
