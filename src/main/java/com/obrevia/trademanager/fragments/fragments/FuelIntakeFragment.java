/*
 * Collects a fuel intake and a distance as whole numbers, adds the user's truck number, token and
 * current timestamp, and passes the result to RestCommands. It then asks SaveRestCommandModel to
 * send saved commands, shows a toast and closes the host activity. On an input problem it only
 * shows a toast and leaves the screen open.
 */
package com.obrevia.trademanager.fragments.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.FuelIntakeData;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;

public class FuelIntakeFragment extends Fragment {

	private View rootView;
	private Activity activity;
	private EditText fuelEditText;
	private EditText distanceEditText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fuel_intake, container, false);
		setFuelEditText();
		setDistanceEditText();
		setSaveButton();
		return rootView;
	}


	private void setFuelEditText() {
		// Both fields are looked up once in onCreateView and read only when Save is tapped.
		fuelEditText = rootView.findViewById(R.id.et_fuel_id);
	}

	private void setDistanceEditText() {
		distanceEditText = rootView.findViewById(R.id.et_distance);
	}

	private void setSaveButton() {
		rootView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Empty input is rejected here, and text that is no int, such as "2147483648", below.
				if (fuelEditText.getText().toString().equalsIgnoreCase("")) {
					showMessageOnTheScreen("Please enter Fuel Intake.");
				} else if (distanceEditText.getText().toString().equalsIgnoreCase("")) {
					showMessageOnTheScreen("Please enter Distance.");
				} else {
					// Created only after both fields are non-empty, and nothing else is set on it
					// until both values parse.
					FuelIntakeData fuelIntakeData = new FuelIntakeData();
					try {
						// Integer.parseInt accepts "-5" but rejects "12.5" and "1,000". A failure
						// in either field reaches the catch, which returns before anything is
						// sent.
						fuelIntakeData.setFuelIntakeValue(Integer.parseInt(fuelEditText.getText().toString()));
						fuelIntakeData.setDistance(Integer.parseInt(distanceEditText.getText().toString()));
					} catch (NumberFormatException e) {
						showMessageOnTheScreen("Please enter whole numbers.");
						return;
					}
					// UserModel.getUser() is read twice here and must return a user at this point.
					fuelIntakeData.setTruckNumber(UserModel.getUser().getTruckNumber());
					fuelIntakeData.setToken(UserModel.getUser().getToken());
					fuelIntakeData.setTimestamp(TimeManager.getCurrentTimeStampString());
					// The data goes to RestCommands first, and only then is sendSavedRestCommands
					// asked to send, with the activity as context, before the activity finishes.
					RestCommands.setFuelIntake(fuelIntakeData);
					SaveRestCommandModel.sendSavedRestCommands(activity);
					showMessageOnTheScreen(activity.getString(R.string.fuel_saved));
					activity.finish();
				}
			}
		});
	}

	private void showMessageOnTheScreen(String s) {
		// The application context keeps the toast independent of the activity, which is finished
		// right after the saved message.
		Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}
}
