/*
 * Shows a non-cancelable alert explaining that permissions were not granted, with one button that
 * opens this app's page in the system application settings. The page is chosen by a package: URI
 * built from the app's own package name, so the user can grant the permissions there.
 */
package com.obrevia.trademanager.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;

public class PermissionsAlertDialog extends DialogFragment {

    /**
     * The system uses this public no-argument constructor to recreate the fragment.
     */
    public PermissionsAlertDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.permissions_not_granted_explanation);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        return builder.create();
    }
}
