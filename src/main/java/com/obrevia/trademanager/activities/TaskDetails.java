/*
 * Shows one commercial task, found by the customer id in the launching intent, with its customer
 * details and a list of its bins, and lets the user open bins, add bins, take photos and a
 * signature, and close the job. getData reloads the task and bins from TasksModel and BinsModel on
 * create and on every resume, and the activity finishes whenever no bins come back. Two receivers
 * registered in onStart refresh the list after scanning and store a signature image, and NFC reads
 * arriving through onNewIntent go to ChipCodesScanner. The Job Done button checks the photo and
 * signature rules, saves the collected or problem bins, sends their commands and returns to Main.
 */
package com.obrevia.trademanager.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.camera.Camera;
import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.arrayAdapters.TaskDetailsScreenListViewAdapter;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.dialogs.TaskStatusForCompanyDialogFragment;
import com.obrevia.trademanager.functions.ChipCodesScanner;
import com.obrevia.trademanager.functions.NFC;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.services.LocationService;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.utilities.CallToNumber;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskDetails extends BaseActivity {

	/**
	 * Set by getData; every setup method dereferences it, so the UI may only be built after
	 * getData has found a task.
	 */
	public CommercialTask task;
	public List<Bin> bins;
	/**
	 * Filled by the Job Done click with the bins marked collected or customer problem, then read
	 * by sendCommercialRequest.
	 */
	private List<Bin> childrenDone;
	private TaskDetailsScreenListViewAdapter listViewAdapter;
	private static final String TAG = "TaskDetails";
	private ConfiguredActionBar configuredActionBar;
	private NFC nfc;

	/**
	 * Index into bins of the bin whose photo is being taken; it is kept across the permission
	 * request and the camera result so saveBinPhotos updates the right bin.
	 */
	private int positionOfPhoto = 0;
	/**
	 * Guards registerReceivers against a second registration on later starts and lets
	 * unRegisterReceivers skip receivers that were never registered.
	 */
	private boolean receiversRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The action bar feature must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.task_details);

		nfc = new NFC(this);

		// getData calls finish() when there is no task or no bin: nothing to show then.
		getData();
		if (isFinishing())
			return;
		setUIElements();

		// A launch that carries a scanned chip code jumps straight to the matching bin's details.
		if (bins != null && !bins.isEmpty())
			checkSourceOfLaunch();

	}

	@Override
	public void onStart()
	{
		super.onStart();

		registerReceivers();

	}

	protected void onResume()
	{
		super.onResume();
		// NFC dispatch is enabled only while the screen is in the foreground and is turned off
		// again in onPause.
		nfc.enableNFC();

		// Reloads from the database, so changes made in screens opened from here show up on
		// return.
		recreateTaskList();
		configuredActionBar.changeConnectivityButtonStatus();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		nfc.disableNFC();

	}

	@Override
	public void onDestroy()
	{
		// When onCreate finished early, setupTitleBar never ran, so the action bar is still null;
		// unRegisterReceivers checks for that.
		unRegisterReceivers();

		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		// The NFC result is upper-cased before the chip code check.
		String nfcResultString = nfc.checkForNfcIntent(intent);
		// connectivity mode 3 means chip codes are read over NFC
		if (SettingsProvider.loadConnectivityModeSetting(this)
				== Constants.NFC_MODE && !TextUtils.isEmpty(nfcResultString))
			ChipCodesScanner.getInstance(this).checkScan(nfcResultString.toUpperCase());

	}

	public void startCamera(String dir, int position) {
		// Stored before the permission check so the retry in onRequestPermissionsResult still
		// targets the same bin.
		positionOfPhoto = position;
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS,
					Constants.REQUEST_CODE_PERMISSIONS);
			return;
		}
		Camera.Companion.startCamera(this, true, dir, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
			// The retry after a grant uses the task photo directory rather than the dir that was
			// first passed in.
			if (allPermissionGranted()) {
				startCamera(FileSystemUtils.getTaskPhotoDirectory(), positionOfPhoto);
			} else {
				Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
				// Any denied permission closes the whole screen, not just the camera request.
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The camera returns the saved file path under "AbsolutePathKey"; an OK result
					// with no data is ignored.
					saveBinPhotos(data.getStringExtra("AbsolutePathKey"));
				}
			} else
				Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns false at the first missing permission and true for an empty list.
	 */
	private boolean allPermissionGranted() {
		for (String permission : Constants.REQUIRED_PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	private void getData()
	{
		// Defaults to -1 when the extra is absent.
		int customerId = getIntent().getIntExtra("CurrentListGroup", -1);
		task = TasksModel.getTaskFromDB(customerId);
		if (task != null)
			bins = BinsModel.getBinByCustomerId(task.getCustomerId());
		if (bins == null || bins.isEmpty())
			finish();

	}

	public void recreateTaskList()
	{
		getData();
		if (bins != null && !bins.isEmpty())
		{
			// The adapter is refilled from the freshly loaded list instead of being replaced, so
			// the ListView keeps its adapter and footer.
			listViewAdapter.clear();
			listViewAdapter.addAll(bins);
			listViewAdapter.notifyDataSetChanged();
		} else
			finish();

	}

	private void setUIElements()
	{
		setupTitleBar();
		setupCustomer();
		setupFirstAddress();
		setupSecondAddress();
		setupCustomerID();
		setupCallAdvance();
		setupGateCode();
		setupKeyRequired();
		setupInstructions();
		createBinsListViewAndListener();
		setHeadCallButton();
		setHeadMapButton();
		setHeadSignatureButton();
		setAccountDetailsRelativeLayout();

	}

	private void setupTitleBar() {
		configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
		configuredActionBar.setLeftText("TASK OVERVIEW");
	}

	private void setupCustomer() {
		TextView textView = findViewById(R.id.txtCustomer);
		textView.setText(task.getCustomer().toUpperCase());
	}

	private void setupFirstAddress() {
		TextView textView = findViewById(R.id.txt1);
		// A blank or whitespace-only address shows as "N/A"; otherwise it is upper-cased and shown
		// in bold.
		String textToShow = (!TextUtils.isEmpty(task.getAddress1().trim())) ? task.getAddress1().toUpperCase() : "N/A";
		textView.setText(Html.fromHtml("Address 1: "
				+ "<b>" + textToShow + "</b>"));
	}

	private void setupSecondAddress() {
		TextView textView = findViewById(R.id.txt2);
		String textToShow = (!TextUtils.isEmpty(task.getAddress2().trim())) ? task.getAddress2().toUpperCase() : "N/A";
		textView.setText(Html.fromHtml("Address 2: "
				+ "<b>" + textToShow + "</b>"));
	}

	private void setupCustomerID() {
		TextView textView = findViewById(R.id.txt3);
		String textToShow = (!TextUtils.isEmpty(String.valueOf(task.getCustomerId()).trim())) ? String.valueOf(task.getCustomerId()).toUpperCase() : "N/A";
		textView.setText(Html.fromHtml("Account: "
				+ "<b>" + textToShow + "</b>"));
	}

	private void setupCallAdvance() {
		TextView textView = findViewById(R.id.txt4);
		// The text is always "Yes" in red; only the visibility follows the flag.
		if (task.isCallInAdvance())
			textView.setVisibility(View.VISIBLE);
		else
			textView.setVisibility(View.GONE);
		textView.setText(Html.fromHtml("Must call in advance: "
				+ "<b>"
				+ "<font color=#ff0000>"
				+ "Yes"
				+ "</font></b>"));
	}

	private void setupGateCode() {
		TextView textView = findViewById(R.id.txt5);
		// The code is trimmed both for the emptiness test and for display.
		if (TextUtils.isEmpty(task.getGateCode().trim()))
			textView.setVisibility(View.GONE);
		else
			textView.setVisibility(View.VISIBLE);
		textView.setText(Html.fromHtml("Gate Code: "
				+ "<b>"
				+ "<font color=#ff0000>"
				+ task.getGateCode().trim()
				+ "</font></b>"));
	}

	private void setupKeyRequired() {
		TextView textView = findViewById(R.id.txt6);
		if (task.isKeyRequired())
			textView.setVisibility(View.VISIBLE);
		else
			textView.setVisibility(View.GONE);
		textView.setText(Html.fromHtml("Key / Phob Required: "
				+ "<b>"
				+ "<font color=#ff0000>"
				+ "Yes"
				+ "</font></b>"));
	}

	private void setupInstructions() {
		TextView textView = findViewById(R.id.txt7);
		if (TextUtils.isEmpty(task.getSpecialInstructions().trim()))
			textView.setVisibility(View.GONE);
		else
			textView.setVisibility(View.VISIBLE);
		textView.setText(Html.fromHtml("Special instructions: "
				+ "<b>"
				+ "<font color=#ff0000>"
				+ task.getSpecialInstructions().trim()
				+ "</font></b>"));
	}

	/**
	 * The footer holds the signature, add bin, job done, message and photo buttons; it must be
	 * added before setAdapter for the footer buttons below to be found in the list.
	 */
	private void createBinsListViewAndListener()
	{
		listViewAdapter = new TaskDetailsScreenListViewAdapter(this, bins);
		View v = getLayoutInflater().inflate(R.layout.task_details_footer, null);

		ListView listView = findViewById(R.id.lvBins);
		listView.addFooterView(v);

		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(
				(parent, view, position, id) -> startBinDetailsActivity((Bin) parent.getAdapter().getItem(position)));

		// The signature button turns red at start when a signature path is already stored.
		changeSignatureButtonBackground(!TextUtils.isEmpty(task.getSignaturePath()));

		setFooterSignatureButton();
		setFooterAddBinButton();
		setFooterJobDoneButton();
		setFooterMessageButton();
		setFooterPhotoButton();
	}

	private void setFooterSignatureButton() {
		ImageButton btnTakeSignature = findViewById(R.id.btnTakeSignature);
		btnTakeSignature.setOnClickListener(v -> startDrawActivity());
	}

	private void setFooterAddBinButton() {
		ImageButton btnAddBin = findViewById(R.id.btnAddBin);
		btnAddBin.setOnClickListener(v -> startAddBinActivity());
	}

	private void setFooterJobDoneButton() {
		Button jobDoneButton = findViewById(R.id.btnJobDone);
		jobDoneButton.setOnClickListener(v -> {
			// Example: with three bins, one collected and one marked customer problem, two go into
			// childrenDone; if none qualify, the user goes back to Main without saving anything.
			childrenDone = new ArrayList<>();
			for (Bin bin : TaskDetails.this.bins)
				if (bin.isCollected() || bin.isCustomerProblem()) childrenDone.add(bin);

			if (childrenDone == null || childrenDone.isEmpty())
				TaskDetails.this.sendResultBroadcast();
			else
				if (task.isPictureRequirement()
						&& !BinsModel.isPictureAvailable(task.getCustomerId()))
					showAlertDialog(getString(R.string.please_add_photo));
				else  if(task.isSignatureRequirement()
						&& TextUtils.isEmpty(task.getSignaturePath()))
					showAlertDialog(getString(R.string.plese_add_signature));
				else {
					// The progress bar is stopped again inside sendResultBroadcast.
					runProgressBar(getText(R.string.please_wait));
					sendCommercialRequest();
					sendResultBroadcast();
				}
		});
	}

	private void setFooterMessageButton() {
		ImageButton btnMessage = findViewById(R.id.btnMessages);
		btnMessage.setOnClickListener(v -> startMessageActivity());
	}

	private void setFooterPhotoButton() {
		ImageButton btnPhoto = findViewById(R.id.btnPhoto);
		btnPhoto.setOnClickListener(v -> startReportAboutCleaningActivity());
	}

	private void setHeadCallButton() {
		ImageButton btnCall = findViewById(R.id.btnCall);
		btnCall.setOnClickListener(v -> call());
	}

	private void setHeadMapButton() {
		ImageButton btnMap = findViewById(R.id.btnPosition);
		btnMap.setOnClickListener(v -> startCustomerLocationActivity());
	}

	private void setHeadSignatureButton() {
		ImageButton btnSignature = findViewById(R.id.btnSignature);
		btnSignature.setOnClickListener(v -> openBinStatusDialog());
	}

	private void openBinStatusDialog() {
		new TaskStatusForCompanyDialogFragment(this)
				.show(getSupportFragmentManager(),
						"task_status_for_company_alert_dialog");
	}

	private void  setAccountDetailsRelativeLayout() {
		RelativeLayout body = findViewById(R.id.body);
		final LinearLayout corp = findViewById(R.id.corp);
		// The details panel is hidden when none of the four notes apply; a tap on the body then
		// toggles it either way.
		if (!task.isCallInAdvance()
				&& TextUtils.isEmpty(task.getGateCode().trim())
				&& !task.isKeyRequired()
				&& TextUtils.isEmpty(task.getSpecialInstructions().trim()))
			corp.setVisibility(View.GONE);
		else
			corp.setVisibility(View.VISIBLE);
		body.setOnClickListener(v -> {
			if (corp.getVisibility() == View.VISIBLE)
				corp.setVisibility(View.GONE);
			else
				corp.setVisibility(View.VISIBLE);
		});
	}

	private void call() {
		CallToNumber.call(task.getPhoneNumber(), this);
	}

	private void startDrawActivity() {
		startActivity(new Intent(this, DrawSignActivity.class));

	}

	private void startAddBinActivity() {
		startActivity(new Intent(this, AddBin.class)
				.putExtra("CommercialTask", task.getCustomerId()));
	}

	private void startMessageActivity() {
		startActivityForResult(new Intent(this, NewMessage.class)
				.putExtra("CustomerName", task.getCustomer()), Constants.NEW_MESSAGE_FROM_COMMERCIAL_TASK);
	}

	private void startCustomerLocationActivity() {
		startActivity(new Intent(this, MapActivity.class)
				.putExtra("coordinates_from", Constants.IS_COMERCIAL_PART)
				.putExtra("Coords", task.getCustomerId()));
	}

	private void sendCommercialRequest()
	{
		// For each finished bin: flag it completed when the task is, attach the last known
		// location, save it, mark the task complete and build a lift command; the saved commands
		// are then sent once, after the loop.
		if (!childrenDone.isEmpty()) {
			for (Bin bin : childrenDone) {
				if (task.isTaskCompleted())
					bin.setCompletedTask(true);
				try {
					bin.setLocation(LocationService.lastKnownLocation);
				} catch (NullPointerException e) {
					// A NullPointerException from setting the location is logged, and the bin is
					// still saved and sent without a location.
					Log.d(TAG, "sendCommercialRequest: location doesn't exist");
				}
				BinsModel.updateBin(bin);
				TasksModel.updateCompleteStatus(bin.getCustomerId(), true);
				RestCommands.setLift(bin);
			}

			SaveRestCommandModel.sendSavedRestCommands(this);
		} else
			sendResultBroadcast();
	}

	private void sendResultBroadcast()
	{
		// Tells other screens about the connection state and asks them to refresh their bins, then
		// returns to Main; CLEAR_TOP removes the screens stacked above Main.
		sendBroadcast(new Intent("obrevia.WIS.TASK_CONNECTION.BROADCAST").putExtra("Connection", true));
		sendBroadcast(new Intent("obrevia.WIS.REFRESH_BINS.BROADCAST"));
		stopProgressBar();

		startActivity(new Intent(this, Main.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	private void changeSignatureButtonBackground(boolean isSetSignature)
	{
		// Only switches the button to red; it never reverts it.
		if (isSetSignature) {
			ImageButton button = findViewById(R.id.btnTakeSignature);
			button.setBackgroundResource(R.drawable.task_big_button_red_background);
			button.setImageResource(R.drawable.signature_80x80_red);
		}
	}

	private final BroadcastReceiver getCommercialTaskSignatureBroadcast
			= new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getByteArrayExtra("TaskSignature") != null) {
				// The file goes into a TradeSignature folder under the app's external files
				// directory, named "Signature" plus a number from 0 to 99998; for example, a
				// random value of 0.5 gives 49999.5, truncated to Signature49999.jpg.
				String path = TradeManager.getInstance().getExternalFilesDir(null) + "/TradeSignature/" + "Signature" + (int) (Math.random() * 99999) + ".jpg";
				File file = new File(path);
				// Creates the TradeSignature folder if it does not exist yet.
				file.getParentFile().mkdirs();
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(intent.getByteArrayExtra("TaskSignature"));
				} catch (IOException e) {
					// No file, so no path is stored.
					e.printStackTrace();
					return;
				}
				// The path is saved against the task, and this is what lets the Job Done signature
				// rule pass.
				TasksModel.updateSignature(task.getCustomerId(), path);
				changeSignatureButtonBackground(true);
			}
		}
	};

	private final BroadcastReceiver scanningBroadcast = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Any progress bar left running is dismissed before the list is reloaded from the
			// database.
			stopProgressBar();
			recreateTaskList();
		}
	};

	private void registerReceivers() {
		// Registered once, on the first start; onDestroy releases them.
		if (receiversRegistered)
			return;
		receiversRegistered = true;
		// RECEIVER_NOT_EXPORTED limits both receivers to broadcasts sent from within this app.
		ContextCompat.registerReceiver(this, getCommercialTaskSignatureBroadcast, new IntentFilter("obrevia.WIS.CLOSE_TASK_SIGNATURE.BROADCAST"), ContextCompat.RECEIVER_NOT_EXPORTED);
		ContextCompat.registerReceiver(this, scanningBroadcast, new IntentFilter("obrevia.WIS.SCANNING_FINISHED.BROADCAST"), ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	private void unRegisterReceivers() {
		if (receiversRegistered) {
			if (getCommercialTaskSignatureBroadcast != null) unregisterReceiver(getCommercialTaskSignatureBroadcast);
			if (scanningBroadcast != null) unregisterReceiver(scanningBroadcast);
		}
		if (configuredActionBar != null) configuredActionBar.unregisterBroadcastReceiver();
	}

	/**
	 * Not cancelable, so the message stays until OK is pressed.
	 */
	public void showAlertDialog(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void startReportAboutCleaningActivity() {
		startActivity(new Intent(this, ReportAboutCleaningActivity.class)
				.putExtra("customer_data", task.getCustomerId()));
	}

	private void startBinDetailsActivity(Bin bin)
	{
		startActivity(new Intent(this, BinDetailsActivity.class)
				.putExtra("bin details data",
						bin.getId()));
	}

	private void checkSourceOfLaunch() {
		String currentChipCode = getIntent().getStringExtra("current_chip_code");
		// Matching ignores case, and each matching bin opens its own details screen, so two bins
		// with the same chip code open two screens.
		if (!TextUtils.isEmpty(currentChipCode))
			for (int i = 0; i < bins.size(); i++)
				if (bins.get(i).getChipCode().equalsIgnoreCase(currentChipCode))
					startBinDetailsActivity(bins.get(i));

	}

	private void saveBinPhotos(String path) {
		// setPhotoPath's return value is what gets saved, and the list is then reloaded so the new
		// photo shows.
		BinsModel.updateBin(bins.get(positionOfPhoto).setPhotoPath(path));
		recreateTaskList();
	}

}
