/*
 * Lists the commercial tasks that TasksModel returns for getNeededTasksListFromDB(true) and opens
 * TaskDetails for the customer of a tapped row. Three receivers are registered on the host
 * activity in onCreate and unregistered in onDestroy. They reload the list on bins-refresh,
 * server-data and connection-result broadcasts, and a server-data reload is followed by a
 * run-progress stop broadcast. The activity from onAttach serves as the context throughout, and
 * the adapter created in onCreateView receives each update, whether a full reload or a search
 * result.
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
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.arrayAdapters.CommercialTabArrayAdapter;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.TasksModel;

import java.util.List;

public class CompletedCommercialTasksFragment extends Fragment implements SearchResult{

    private CommercialTabArrayAdapter mainScreenListViewAdapter;
    private List<CommercialTask> tasks;
    private View view;
    private Activity activity;
    private ListView listView;

    /**
     * Every bins-refresh broadcast triggers a full reload, with its extras unread.
     */
    BroadcastReceiver bluetoothRefreshBinsNumberBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTaskList();
        }
    };

    /**
     * No ad hoc check happens here: the list reloads, then start_or_stop false is broadcast.
     */
    BroadcastReceiver serverDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTaskList();
            activity.sendBroadcast(new Intent("obrevia.WIS.RUN_PROGRESS.BROADCAST").putExtra("start_or_stop", false));
        }
    };

    /**
     * Without a Connection extra the result counts as a failure, which means a reload plus the
     * check-connection toast.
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

        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs activity, which onAttach set before onCreate. The receivers then live
        // until onDestroy, independent of the view, though their reloads write to the adapter from
        // onCreateView.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_completed_commertial_tascks, container, false);

        // A fresh adapter is made for each view creation and filled immediately by updateTaskList
        // below.
        mainScreenListViewAdapter = new CommercialTabArrayAdapter(activity);
        listView = view.findViewById(R.id.expList);
        // The empty-list text takes the list's place whenever the adapter holds no rows.
        listView.setEmptyView(view.findViewById(R.id.tv_empty_list));
        listView.setAdapter(mainScreenListViewAdapter);
        listView.hasFocusable();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openTaskDetailsScreen(position);
            }
        });
        updateTaskList();
        return view;
    }

    @Override
    public void onDestroy() {
        // Mirrors registerReceivers and runs before super.onDestroy, while activity is still set.
        unRegisterReceivers();
        super.onDestroy();
    }


    public void cleanListOfTasks() {
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    public void updateTaskList() {
        // true selects this fragment's set, while the open-tasks fragment asks for false.
        addTasks(TasksModel.getNeededTasksListFromDB(true));
    }

    /**
     * Clears before adding, so the adapter ends holding exactly the given list: five tasks give
     * five rows, however many were shown before.
     */
    public void addTasks(List<CommercialTask> tasks) {
        mainScreenListViewAdapter.clear();
        mainScreenListViewAdapter.addAll(tasks);
        mainScreenListViewAdapter.notifyDataSetChanged();
    }

    private void openTaskDetailsScreen(final int listViewPosition) {
        // Uses the row's position in the adapter as it is now, filtered or not, and sends only the
        // customer id as CurrentListGroup.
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

    @Override
    public void onNewSearchRequest(final String filter) {
        // A null or empty filter restores the full list, and any other text is matched by
        // TasksModel.
        if (TextUtils.isEmpty(filter)) {
            updateTaskList();
        } else{
            List<CommercialTask> foundTasks = TasksModel.getSearchTasksByMatching(filter);
            addTasks(foundTasks);
        }
    }
}
