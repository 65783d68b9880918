/*
 * Shows a non-cancelable alert saying that GPS is not enabled, with a single button. That button
 * first clears a preference through SettingsProvider and then starts the system location-source
 * settings activity.
 */
package com.obrevia.trademanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;

public class EnableGpsDialog extends DialogFragment {

    /**
     * The system recreates fragments through a public no-argument constructor, so this constructor
     * must stay.
     */
    public EnableGpsDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because there is no negative button, a non-cancelable dialog leaves the settings button
        // as the user's only way out.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.gps_settings));
        builder.setMessage(getText(R.string.gps_is_not_enabled));
        builder.setPositiveButton(getText(R.string.settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Opens the system location-source settings screen, and lets it stay in front;
                // onResume sets the flag again.
                SettingsProvider.savePreventOverviewButtonMode(getActivity(), false);
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        return builder.create();
    }
}
