/*
 * Lets the user set two statuses for a customer's task, collected and problem, and save them.
 * taskStatuses[0] follows the collected checkbox. taskStatuses[1] becomes true when the spinner,
 * filled from the not-servicing reasons table, is set to any reason other than the first. The
 * title line is rebuilt from those two flags after each change. OK writes both flags, the chosen
 * reason id and the current time for the task's customer through BinsModel, then asks the owning
 * TaskDetails to rebuild its task list and closes; Cancel only closes.
 */
package com.obrevia.trademanager.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.models.BinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Dialog pop-up window to specify the task statuses
 */
public class TaskStatusForCompanyDialogFragment extends DialogFragment {

    /**
     * Index 0 is collected and index 1 is problem. Both start false and are written to storage
     * only when OK is pressed.
     */
    private final boolean[] taskStatuses = new boolean[2];
    private View view;
    private CommercialTask task;
    private TextView taskTitleChange;
    private TaskDetails taskDetails;
    private CheckBox status0;
    private Spinner customerProblemsSpinner;
    private List<String> notServicingReasonsList;
    /**
     * Stays 0 when the reasons list is empty or the spinner never reports a selection after its
     * first one.
     */
    private int customerProblemId = 0;
    /**
     * Lets the spinner's first onItemSelected call, which reports the initial selection rather
     * than a user choice, pass without changing the problem flag or the reason id.
     */
    private boolean firstStart = true;

    public TaskStatusForCompanyDialogFragment(TaskDetails taskDetails) {
        this.taskDetails = taskDetails;
        this.task = taskDetails.task;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.task_status_for_company_alert_dialog, container);

        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setUiElements();

        return view;
    }

    private void setUiElements() {
        setTaskTitleChangeTextView();
        setSaveStatusButton();
        setCancelStatusButton();
        setCustomerProblemsSpinner();
        setStatusBox();
    }

    private void setTaskTitleChangeTextView() {
        taskTitleChange = view.findViewById(R.id.taskStatusTitleChange);
    }

    private void setTaskTitleChange() {
        // For example, collected checked with the problem flag set gives "Collected Problem ";
        // collected alone gives "Collected" followed by two spaces; neither gives two spaces.
        taskTitleChange.setText(((status0.isChecked()) ? "Collected" : "" ) +
                " " + ((taskStatuses[1]) ? "Problem" : "") + " ");
    }

    private void setSaveStatusButton() {
        Button okButton = view.findViewById(R.id.footerButtonOk);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BinsModel.updateTaskStatuses(task.getCustomerId(), taskStatuses, customerProblemId);
                // The timestamp is stored as text in the pattern EEE, dd MMM yyyy HH:mm:ss Z, with
                // English day and month names and a numeric zone offset such as +0100.
                BinsModel.updateLastTimeScan(task.getCustomerId(), new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(new Date()));
                // Rebuilding the list lets TaskDetails show the statuses that were just saved.
                taskDetails.recreateTaskList();
                getDialog().cancel();
            }
        });
    }

    private void setCancelStatusButton() {
        Button cancelButton = view.findViewById(R.id.footerButtonCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
    }

    private void setStatusBox() {
        status0 = view.findViewById(R.id.taskStatus0);
        status0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                taskStatuses[0] = isChecked;
                setTaskTitleChange();
            }
        });
    }

    private void setCustomerProblemsSpinner() {
        customerProblemsSpinner = view.findViewById(R.id.sp_customer_problems);
        notServicingReasonsList = HelperFactory.getHelper().getNotServicingReasonsDAO().getAllProblemsDesc();

        // With no reasons, the spinner gets no adapter or listener. The problem flag then stays
        // false and the title is set only once the checkbox changes.
        if (notServicingReasonsList == null || notServicingReasonsList.isEmpty()) {
            return;
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(view.getContext(), R.layout.spinner_item,
                notServicingReasonsList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerProblemsSpinner.setAdapter(dataAdapter);
        customerProblemsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!firstStart) {
                    // Position 0 counts as no problem. For example, position 2 sets the flag true
                    // and looks up the id of the third description. The id is also looked up for
                    // position 0.
                    taskStatuses[1] = (position > 0) ? true : false;
                    customerProblemId = HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemIdByName(notServicingReasonsList.get(position));
                }
                firstStart = false;
                setProblemStatusBackground();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setProblemStatusBackground();
            }
        });
    }

    private void setProblemStatusBackground() {
        customerProblemsSpinner.setBackgroundResource((taskStatuses[1]) ? R.drawable.task_big_button_background_green : R.drawable.task_big_button_background_grey);
        setTaskTitleChange();
    }
}
