/*
 * Lets the user choose which screen the app opens on first, from the entries of
 * R.array.select_start_screen_array. The list starts on the index stored by AppConfigModel. Each
 * tap saves the tapped index at once, so the OK button only closes the dialog.
 */
package com.obrevia.trademanager.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;

public class StartActivityDialog extends DialogFragment {

    private Activity activity;

    public StartActivityDialog() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.loading_screen_mode)
                .setCancelable(false);

        builder.setPositiveButton(R.string.ok, null);

        // The stored value is passed as the checked position, so it is read as an index into the
        // array.
        builder.setSingleChoiceItems(R.array.select_start_screen_array, AppConfigModel.loadFirstStartActivity(activity),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Comparing with the stored value avoids a preference write when the
                        // already selected entry is tapped again.
                        if (which != AppConfigModel.loadFirstStartActivity(activity)) {
                            AppConfigModel.saveFirstStartActivity(activity, which);
                        }
                    }
                });


        // Create the AlertDialog object and return it
        return builder.create();
    }
}
