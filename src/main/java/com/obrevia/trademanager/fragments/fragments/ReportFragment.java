/*
 * Builds a truck report screen from the parameters ReportParamsModel loads, one TruckReportItem
 * per parameter, stacked in a RelativeLayout. Index i links the parameter list, the item list and
 * each item's report id. The photo flow relies on this: photoButtonClicked stores the index, and a
 * camera result saves the image for the parameter at that index and shows it on the matching item.
 * Tapping send asks the user to confirm one randomly chosen item. Confirming copies every item's
 * report text into its parameter, sends the report through RestCommands and returns to Main.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obrevia.trademanager.Interfaces.IPhotoButtonCallback;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.data.TruckReport;
import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.ReportParamsModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.uiElements.TruckReportItem;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReportFragment extends Fragment implements IPhotoButtonCallback {

	public static final String TAG       = "ReportFragment";
	/**
	 * Request code checked in onActivityResult, where a result with any other code, or one that is
	 * not RESULT_OK, is ignored.
	 */
	public static final int    CAMERA_RESULT = 0;

	private Activity  activity;
	private View      rootView;
	private AlertDialog dialog;
	private List<TruckReportParam> truckReportParams;
	private List<TruckReportItem> listOfTruckReportItems;
	/**
	 * Created anew with each view, it gets its timestamp, token, truck number and parameters only
	 * when the report is sent.
	 */
	private TruckReport           truckReport;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_report, container, false);
		truckReport = new TruckReport();
		getTruckReportParams();
		setUIElements();

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the thumbnail Bitmap in the data extra is used. It is saved through
		// FileSystemUtils, its path is stored on the parameter picked by the last
		// photoButtonClicked, and setImage then shows it.
		if (requestCode == CAMERA_RESULT && resultCode == Activity.RESULT_OK) {
			//on return from Camera Screen
			bitmap = (Bitmap) data.getExtras().get("data");
			truckReportParams.get(reportItemId).setImagePath(FileSystemUtils.saveBitmap(bitmap));
			setImage();
		}
	}

	private IPhotoButtonCallback iPhotoButtonCallback;

	/**
	 * Index of the item whose photo button was tapped last. The camera result is assigned to it,
	 * so it must be set before that result arrives.
	 */
	private int reportItemId;

	@Override
	public void photoButtonClicked(int reportItemId) {
		this.reportItemId = reportItemId;
	}

	/**
	 * Holds the latest camera thumbnail between onActivityResult and setImage.
	 */
	private Bitmap bitmap;

	private void getTruckReportParams() {
		truckReportParams = ReportParamsModel.load();
	}

	private void setUIElements() {
		setReportItems();
		setSendButton();
	}

	private void setSendButton() {
		Button sendButton = rootView.findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showRandomReportItem();

			}
		});
	}

	private void setReportItems() {
		listOfTruckReportItems = new ArrayList<>();
		RelativeLayout reportItemsLayout = rootView.findViewById(R.id.rl_report_items);
		// -1 marks that no item has been placed yet.
		int viewId = -1;
		int reportItemId = 0;

		for (int i = 0; i < truckReportParams.size(); i++) {
			TruckReportItem truckReportItem = new TruckReportItem(activity, this);
			truckReportItem.setTruckReportParam(truckReportParams.get(i));
			// reportItemId equals i, so the item's id, its list position and its parameter's index
			// all match.
			truckReportItem.setReportItemID(reportItemId);
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// View ids run 500, 501, 502 and so on. The first item sits at the parent's top with
			// id 500, and each later item is placed BELOW the previous id before taking the next
			// one, so three items get 500, 501 and 502.
			if (viewId == -1) {
				//the first item is aligned to the top of the parent
				relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				viewId = 500;
				truckReportItem.setId(viewId);

			} else {
				relativeLayoutParams.addRule(RelativeLayout.BELOW, viewId);
				viewId++;
				truckReportItem.setId(viewId);
			}

			reportItemsLayout.addView(truckReportItem, relativeLayoutParams);
			reportItemId++;
			listOfTruckReportItems.add(truckReportItem);
		}
	}

	private void showRandomReportItem() {
		// With no items there is nothing to confirm, so the screen goes straight back to Main and
		// no report is sent.
		if (listOfTruckReportItems.size() > 0) {
			Random rand = new Random();
			// nextInt(n) returns 0 to n-1, for example 0 to 3 with four items, so any item may be
			// the one shown for checking.
			int randomNum = rand.nextInt(listOfTruckReportItems.size());
			TruckReportItem item = listOfTruckReportItems.get(randomNum);
			String randomTitle = item.getTitle();
			String randomReport = item.getReport();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(getText(R.string.is_item_right));
			builder.setMessage(randomTitle + " = " + randomReport);
			builder.setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendGeneratedReport();
				}
			});
			builder.setNeutralButton(getText(R.string.no), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// No only closes the dialog, leaving the report unsent and the screen open.
					ReportFragment.this.dialog.dismiss();
				}
			});

			dialog = builder.show();
		} else {
			startActivity(new Intent(activity, Main.class));
			activity.finish();
		}
	}

	private void sendGeneratedReport() {
		// The report is built and handed to RestCommands before the toast and the switch back to
		// Main.
		generateAndSendReport();
		showMessageOnTheScreen();
		startActivity(new Intent(activity, Main.class));
		activity.finish();
	}

	private void generateAndSendReport() {
		truckReport.setTimestamp(TimeManager.getCurrentTimeStampString());
		truckReport.setToken(UserModel.getUser().getToken());
		truckReport.setTruckNumber(UserModel.getUser().getTruckNumber());
		// Walks the item list and writes each report into the parameter at the same index, which
		// requires both lists to keep the order setReportItems gave them.
		for (int i = 0; i < listOfTruckReportItems.size(); i++) {
			truckReportParams.get(i).setValue(listOfTruckReportItems.get(i).getReport());
		}
		truckReport.setTruckReportParams(truckReportParams);
		RestCommands.setTruckReport(truckReport);
	}

	private void setImage() {
		// reportItemId indexes the item list with the same numbering used for the parameter list
		// in onActivityResult.
		listOfTruckReportItems.get(reportItemId).setImage(bitmap);

	}

	public void showMessageOnTheScreen() {
		Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show();
	}
}
