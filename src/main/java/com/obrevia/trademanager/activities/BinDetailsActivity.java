/*
 * Shows and edits one bin. onCreate loads the bin whose id comes from the intent, loads its task
 * by the bin's customer id, and sizes the rows from the screen height. The collected box,
 * contaminated box and problem spinner only change the in-memory bin and refresh the two status
 * titles. Save writes the quantity and a scan timestamp and then calls BinsModel.updateBin. Cancel
 * finishes without writing anything.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BinDetailsActivity extends BaseActivity {

    private static final String TAG = BinDetailsActivity.class.getSimpleName();

    private Bin bin;
    private CommercialTask commercialTask;

    /**
     * The spinner reports its initial selection once. This flag makes that first callback skip
     * writing to the bin.
     */
    private boolean firstStart = true;
    /**
     * This is computed in onCreate before setUiElements, because the footer, both boxes and the
     * spinner all use it as their height.
     */
    private int buttonsHeight = 0;
    private TextView binTitleStatus1;//binStatus will show
    private TextView taskTitleChange;//taskStatus will show
    private CheckBox taskStatus;
    private CheckBox binStatus0;
    private EditText quantityEditText;
    private Spinner customerProblemsSpinner;

    /**
     * Spinner positions index into this list, and position 0 means no customer problem.
     */
    private List<String> notServicingReasonsList;


    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bin_details);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        // 215 dp is reserved and the rest is split into six equal rows. For example, a 1280 px
        // screen at density 2 gives (1280 - 430) / 6 = 141 px.
        int spaceForLayouts = display.getHeight() - (int) (215 * metrics.density);
        buttonsHeight = spaceForLayouts / 6;

        // If the extra is missing, id 0 is requested.
        bin = BinsModel.getBinFromDB(getIntent().getIntExtra("bin details data", 0));
        commercialTask = TasksModel.getTaskFromDB(bin.getCustomerId());

        setUiElements();

    }

    //======================================================================================
    //                                  START OF UI ELEMENTS
    //======================================================================================
    private void setUiElements() {
        setBusinessNameTextView();
        setBinTypeTextView();
        setRfIdNumberTextView();
        setTaskTitleTextView();
        setBinTitleStatusTextView();
        setFooter();
        setSaveStatusButton();
        setCancelStatusButton();
        setStatusGroup();
        setBinStatus0RelativeLayout();
        setCustomerProblemsSpinner();
        setQuantityEditText();
    }

    /**
     * Init business name TextView and set corresponding value to it.
     */
    private void setBusinessNameTextView() {
        TextView businessNameTextView = findViewById(R.id.tv_business_name_value);
        // If no task was found, commercialTask is null and the call throws. The catch then leaves
        // the name blank.
        try {
            businessNameTextView.setText(commercialTask.getCustomer());
        } catch (Exception e) {
            Log.e(TAG, "setBusinessNameTextView: ", e);
            if (businessNameTextView != null) {
                businessNameTextView.setText("");
            }
        }

    }

    /**
     * Init bin type TextView and set corresponding value to it.
     */
    private void setBinTypeTextView() {
        TextView binTypeTextView = findViewById(R.id.tv_bin_type_value);
        binTypeTextView.setText(bin.getBinType() + " " + bin.getWasteType());
    }

    /**
     * Init RFID number TextView and set corresponding value to it.
     */
    private void setRfIdNumberTextView() {
        TextView rfIdNumberTextView = findViewById(R.id.tv_rfid_number_value);
        rfIdNumberTextView.setText(bin.getChipCode());
    }

    /**
     * Init task title TextView.
     */
    private void setTaskTitleTextView() {
        taskTitleChange = findViewById(R.id.taskStatusTitleChange);
    }

    private void setTaskTitleChange() {
        // The title is built from two optional words. With both flags set it reads "Collected
        // Problem", and with neither it is only spaces.
        String taskStatusTitle = "";
        if (bin.isCollected()) {
            taskStatusTitle +=  "Collected";
        }
        taskStatusTitle += " ";
        if (bin.isCustomerProblem()) {
            taskStatusTitle += "Problem";
        }
        taskTitleChange.setText(taskStatusTitle + " ");
    }
    /**
     * Init bin status title TextView and set corresponding value to it.
     */
    private void setBinTitleStatusTextView() {
        binTitleStatus1 = findViewById(R.id.binStatus);
        setBinStatusTextValue();
    }

    private void setBinStatusTextValue() {
        // Built the same way as the task title, this gives for example "Contaminated Overfull", or
        // " " when neither flag is set.
        String binStatusTitle = "";
        if (bin.isContaminated()) {
            binStatusTitle += "Contaminated";
        }
        binStatusTitle += " ";
        if (bin.isOverfull()) {
            binStatusTitle += "Overfull";
        }
        binTitleStatus1.setText(String.valueOf(binStatusTitle));
    }

    private void setFooter() {
        RelativeLayout footer = findViewById(R.id.rl_footer);
        ViewGroup.LayoutParams layout = footer.getLayoutParams();
        layout.height = buttonsHeight;
        footer.requestLayout();
    }

    private void setSaveStatusButton() {
        Button statusOkButton = findViewById(R.id.footerButtonOk);
        statusOkButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                runProgressBar(getText(R.string.please_wait));
                // The field text is stored as typed, so it may be empty.
                bin.setQuantity(getQuantityEditText());
                // The English locale keeps the day and month names independent of the device
                // language.
                bin.setLastScanTime(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(new Date()));
                // This is the only place the edited bin is written back. Every other control
                // changes only the in-memory object.
                BinsModel.updateBin(bin);
                stopProgressBar();
                finish();
            }
        });
    }

    private void setCancelStatusButton() {
        Button cancelButton = findViewById(R.id.footerButtonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Check box for the collected parameter.
     */
    private void setStatusGroup() {
        taskStatus = findViewById(R.id.taskStatus0);
        ViewGroup.LayoutParams lTask = taskStatus.getLayoutParams();
        lTask.height = buttonsHeight;
        taskStatus.requestLayout();

        // The initial check runs before the listener is attached, so setting the box to the stored
        // value does not flip it.
        setTaskStatusBackground();

        taskStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener flips the stored value instead of using isChecked.
                // setTaskStatusBackground then sets the box to that value, and because it already
                // matches, the listener is not called again.
                bin.setCollected(!bin.isCollected());
                setTaskStatusBackground();
            }
        });
    }

    private void setTaskStatusBackground() {
        taskStatus.setChecked(bin.isCollected());
        setTaskTitleChange();
    }

    /**
     * Bin status check box for contaminated parameter.
     */
    private void setBinStatus0RelativeLayout() {
        binStatus0 = findViewById(R.id.binStatus0);
        ViewGroup.LayoutParams l = binStatus0.getLayoutParams();
        l.height = buttonsHeight;
        binStatus0.requestLayout();

        setContaminatedStatusBackground();

        // A click toggles the box by itself. This handler flips the bin's flag and then sets the
        // box to match it, so the box and the bin stay equal.
        binStatus0.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bin.setContaminated(!bin.isContaminated());
                setContaminatedStatusBackground();
            }
        });
    }

    private void setContaminatedStatusBackground() {
        binStatus0.setChecked(bin.isContaminated());
        setBinStatusTextValue();
    }

    /**
     * Customer problem spinner with basic parameters to chose.
     */
    private void setCustomerProblemsSpinner() {
        customerProblemsSpinner = findViewById(R.id.sp_customer_problems);
        ViewGroup.LayoutParams lProblem = customerProblemsSpinner.getLayoutParams();
        lProblem.height = buttonsHeight;
        customerProblemsSpinner.requestLayout();

        notServicingReasonsList = HelperFactory.getHelper().getNotServicingReasonsDAO().getAllProblemsDesc();

        if (notServicingReasonsList != null && !notServicingReasonsList.isEmpty()) {
            ArrayAdapter<String> customerProblemsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, notServicingReasonsList);
            customerProblemsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            customerProblemsSpinner.setAdapter(customerProblemsAdapter);
            customerProblemsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping the first callback keeps the screen from rewriting the bin's
                    // problem fields when it opens. The background and title are refreshed either
                    // way.
                    if (!firstStart) {
                        // Position 0 counts as no problem, and any other position marks the bin as
                        // having a customer problem.
                        bin.setCustomerProblem(position > 0);
                        bin.setNonReason(HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemIdByName(notServicingReasonsList.get(position)));
                    }
                    firstStart = false;
                    setProblemStatusBackground();
                }

                @Override public void onNothingSelected(AdapterView<?> parent) {
                    setProblemStatusBackground();
                }
            });

            // This restores the position of the stored reason. If the list is null or empty, the
            // spinner gets no adapter and no listener, and the bin's problem fields cannot be
            // changed.
            customerProblemsSpinner.setSelection(HelperFactory.getHelper().getNotServicingReasonsDAO().getProblemNamePositionById(
                    bin.getNonReason()));
        }
    }

    private void setQuantityEditText() {
        quantityEditText = findViewById(R.id.et_enter_quantity_value);
        // An empty stored quantity leaves the field as it is in the layout.
        if (!bin.getQuantity().isEmpty()) {
            quantityEditText.setText(bin.getQuantity());
        }
    }

    private String getQuantityEditText() {
        return quantityEditText.getText().toString();
    }

    private void setProblemStatusBackground() {
        customerProblemsSpinner.setBackgroundResource(bin.isCustomerProblem() ?
                R.drawable.task_big_button_background_green :
                R.drawable.task_big_button_background_grey);
        setTaskTitleChange();
    }

    //======================================================================================
    //                                  END OF UI ELEMENTS
    //======================================================================================

    @Override
    public void onBackPressed() {
    }
}
