/*
 * Announces a new ad hoc task and lets the user accept or decline it. The caller passes the task
 * through setCommercialTask before showing the dialog. Accepting hands the same task to a
 * DatePickerDialogFragment, which finishes the acceptance. Declining marks the task declined and
 * reports it to the hosting AdHocActivity.
 */
package com.obrevia.trademanager.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.AdHocActivity;
import com.obrevia.trademanager.data.CommercialAdHocTask;

public class NewAdHocDialog extends DialogFragment {

    private static final String AD_HOC_TASK = "adHocTask";

    private CommercialAdHocTask adHocTask;
    private AdHocActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than an AdHocActivity makes this cast throw ClassCastException.
        this.activity = (AdHocActivity)activity;
    }

    public NewAdHocDialog setCommercialTask(CommercialAdHocTask adHocTask) {
        this.adHocTask = adHocTask;
        // The arguments keep the task for a fragment that the system recreates.
        Bundle arguments = new Bundle();
        arguments.putParcelable(AD_HOC_TASK, adHocTask);
        setArguments(arguments);

        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        if (adHocTask == null) {
            adHocTask = getArguments().getParcelable(AD_HOC_TASK);
        }

        String message;
        // Any exception while building the detailed text, such as an empty bins list or a null
        // commercial task, falls back to the generic new-task message.
        try {
            message = String.format(getString(R.string.ad_hoc_details), adHocTask.getCommercialTask().getCustomer(),
                    adHocTask.getBins().get(0).getTaskDate());
        } catch (Exception e) {
            message = getString(R.string.you_have_new_ad_hoc_task);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.new_ad_hoc_task);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.accept,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The task is not marked accepted here; that happens only after a date is chosen
                // in the picker.
                new DatePickerDialogFragment().setAdHocTask(adHocTask).show(getFragmentManager(), "");
            }
        });

        builder.setNegativeButton(R.string.decline,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
                adHocTask.setDeclined();
                activity.onAdHocTaskDeclined(adHocTask);
            }
        });

        return builder.create();
    }
}
