/*
 * Shows a dialog for an incoming ad hoc commercial task, plays a notification sound, and applies
 * the user's decision. Accepting reports the status first, then marks the task accepted and its
 * bins as AD_HOC_ACCEPTED. Declining first removes the task's bins, deletes the task if the
 * customer has no bins left, and only then reports the status. Both paths broadcast a server-data
 * refresh and close the activity.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.dialogs.NewAdHocDialog;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.PlaySoundIntentService;

public class AdHocActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommercialAdHocTask task = getIntent().getParcelableExtra(" COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA");
		startService(new Intent(this, PlaySoundIntentService.class).setAction("PLAY_NEW_AD_HOC_TASK_SOUND"));
		new NewAdHocDialog().setCommercialTask(task).show(getSupportFragmentManager(), "");
	}

	public void onAdHocTaskAccepted(CommercialAdHocTask task) {
		sendAdHocStatusRequest(task);
		acceptTask(task);
		Toast.makeText(this, R.string.task_saved, Toast.LENGTH_SHORT).show();
		sendBroadcast(new Intent("obrevia.WIS.SERVER_DATA.BROADCAST"));
		finish();
	}

	/**
	 * Local removal happens before the status request here, the reverse of the accept path.
	 */
	public void onAdHocTaskDeclined(CommercialAdHocTask task) {
		declineTask(task);
		sendAdHocStatusRequest(task);
		sendBroadcast(new Intent("obrevia.WIS.SERVER_DATA.BROADCAST"));
		finish();
	}

	private void acceptTask(CommercialAdHocTask task) {
		TasksModel.setTaskAccepted(task.getCustomerId());
		BinsModel.setAdHocStatusForBins(task.getCustomerId(), Bin.AD_HOC_ACCEPTED);
	}

	private void declineTask(CommercialAdHocTask task) {
		BinsModel.removeBins(task);
		// The task and its bins are both keyed by customer id. A customer who still has other bins
		// keeps the task.
		if (BinsModel.getBinByCustomerId(task.getCustomerId()).size() == 0) {
			TasksModel.deleteTaskById(task.getCustomerId());
		}
	}

	/**
	 * Both accept and decline go through setAdhocAccept. Afterwards, stored commands are resent
	 * only when the saved-command list is not empty.
	 */
	private void sendAdHocStatusRequest(CommercialAdHocTask task) {
		RestCommands.setAdhocAccept(task);
		if (!SaveRestCommandModel.loadLimitedList().isEmpty()) {
			RestCommands.sendSavedRestCommand(this);
		}
	}
}
