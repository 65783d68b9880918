/*
 * Lets the user pick the execution date for an ad hoc task being accepted. The caller passes the
 * task with setAdHocTask before showing the dialog. onCreateDialog opens a date picker set to
 * today, titled with the task's customer. When a date is set, the listener stores it on the task,
 * marks the task accepted and reports it to the hosting AdHocActivity.
 */
package com.obrevia.trademanager.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.AdHocActivity;
import com.obrevia.trademanager.data.CommercialAdHocTask;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {

    private static final String AD_HOC_TASK = "adHocTask";

    private CommercialAdHocTask adHocTask;
    private AdHocActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AdHocActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (AdHocActivity)activity;
    }

    /**
     * Returns this so it can be chained with show(). It must be called before the dialog is
     * created, because onCreateDialog reads the task. The arguments keep it for a fragment that
     * the system recreates.
     */
    public DatePickerDialogFragment setAdHocTask(CommercialAdHocTask adHocTask) {
        this.adHocTask = adHocTask;
        Bundle arguments = new Bundle();
        arguments.putParcelable(AD_HOC_TASK, adHocTask);
        setArguments(arguments);

        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        // The field is empty when the system has recreated the fragment, so the task is read back
        // from the arguments that setAdHocTask stored.
        if (adHocTask == null) {
            adHocTask = getArguments().getParcelable(AD_HOC_TASK);
        }

        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.HoloDialogTheme, onDateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(adHocTask.getCommercialTask().getCustomer());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE ,"", (DialogInterface.OnClickListener) null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    /**
     * The listener is initialised when the instance is constructed, so it is already set by the
     * time onCreateDialog passes it to the picker.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker counts months from zero, so the picker's 2 for March is stored as 3. Year
            // and day pass through unchanged.
            adHocTask.setExecuteDate(year, month + 1, dayOfMonth);
            adHocTask.setAccepted();
            activity.onAdHocTaskAccepted(adHocTask);
        }
    };
}
