/*
 * Lets the user record a new bin for a commercial task by choosing a bin order description,
 * entering a quantity, and optionally adding a photo and a not-servicing reason. onCreate loads
 * the task from the customer id in the intent and builds a sorted description list from the stored
 * bin orders before the UI is wired. Choosing a description resolves the bin type and waste type
 * texts. The camera result and the problem spinner write into the shared newBin field, and the Add
 * button fills in the remaining fields, saves the bin, broadcasts a bin refresh and closes. Camera
 * use is gated by a runtime permission request, and denying it closes the screen.
 */
package com.obrevia.trademanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrevia.camera.Camera;
import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.BinType;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.data.NewBin;
import com.obrevia.trademanager.data.WasteType;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.models.BinOrdersModel;
import com.obrevia.trademanager.models.BinTypesModel;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.models.WasteTypesModel;
import com.obrevia.trademanager.utilities.FileSystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddBin extends BaseActivity {

    private Button statusPhoto;
    /**
     * One Bin lives for the whole activity. The photo path, problem flag and reason id are set on
     * it before addTask fills in the rest, so those earlier values end up in the saved bin.
     */
    private final Bin newBin = new Bin();
    private CommercialTask task;
    private NewBin checkedBin;
    private List<NewBin> binOrdersList;
    private List<String> descriptionList;
    /**
     * binType and wasteType stay null until a selected description resolves both. While either is
     * null, Add closes the screen without saving.
     */
    private String binType;
    private String wasteType;
    private EditText quantityEditText;
    private ConfiguredActionBar configuredActionBar;
    /**
     * Lets the problem spinner ignore its first selection callback, which comes from the initial
     * setSelection rather than the user.
     */
    private boolean firstStart = true;
    private List<String> notServicingReasonsList;
    private Spinner customerProblemsSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView adds content.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.add_bin);

        // The task and descriptionList must be loaded before setupUIElements, because the
        // description spinner reads descriptionList.
        getDataFromIntent();
        getDataFromServer();
        setupUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void getDataFromServer() {
        binOrdersList = new ArrayList<>();
        // If load returns null or an empty list, descriptionList stays null and the description
        // spinner gets no adapter.
        binOrdersList = BinOrdersModel.load();
        getDescriptionFromData();
    }

    private void setPhotoStatusBox() {
        statusPhoto = findViewById(R.id.bt_take_photo);
        statusPhoto.setOnClickListener(view -> {
            startCamera(FileSystemUtils.getAddNewBinPhotoDirectory());
            statusPhoto.setBackgroundResource(R.drawable.tasks_view_background_green_without_2_right_angles);
        });
    }

    private void startCamera(String directoryName) {
        // Only CAMERA is checked here. If it is missing, the whole REQUIRED_PERMISSIONS set is
        // requested, and onRequestPermissionsResult starts the camera only once every permission
        // in that set is granted.
        if (ActivityCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            // The captured photo comes back through onActivityResult under
            // CAMERA_ACTIVITY_REQUEST_CODE.
            Camera.Companion.startCamera(AddBin.this, true, directoryName, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                startCamera(FileSystemUtils.getAddNewBinPhotoDirectory());
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // Any denied permission closes the screen and discards everything entered so far.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A later capture overwrites the stored path. A failed or cancelled capture
                    // only shows a toast and keeps the earlier path.
                    String absolutePath = data.getStringExtra("AbsolutePathKey");
                    saveBinPhotos(absolutePath);
                }
            } else {
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stops at the first permission not granted. An empty permission set counts as all granted.
     */
    private boolean allPermissionGranted(){

        for(String permission: Constants.REQUIRED_PERMISSIONS){
            if(ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    private void getDescriptionFromData() {
        if (binOrdersList != null && !binOrdersList.isEmpty()) {
            descriptionList = new ArrayList<>();
            for (NewBin bin : binOrdersList) {
                descriptionList.add(bin.getDescription());
            }
            // Spinner positions index this sorted list, not binOrdersList. A selection is
            // therefore mapped back to its order by the description text.
            Collections.sort(descriptionList, String.CASE_INSENSITIVE_ORDER);
        }
    }

    private void getDataFromIntent() {
        Intent taskIntent = getIntent();
        // A missing extra falls back to customer id 0, which is still passed to getTaskFromDB.
        int customerId = (taskIntent.getIntExtra("CommercialTask", 0));
        task = TasksModel.getTaskFromDB(customerId);
    }

    private void setupUIElements() {
        setupTitleBar();
        setAddButton();
        setDescriptionSpinner();
        setupButtonBack();
        setPhotoStatusBox();
        setQuantityEditText();
        setCustomerProblemsSpinner();
    }

    private void setAddButton() {
        Button addButton = findViewById(R.id.btnAdd);
        addButton.setOnClickListener(view -> addTask());
    }

    private void setQuantityEditText() {
        quantityEditText = findViewById(R.id.et_enter_quantity_value);
    }

    private String getQuantityEditText() {
        return quantityEditText.getText().toString();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(this.getActionBar(), this);
        configuredActionBar.setLeftText("ADD BIN");
    }

    private void setupButtonBack() {
        ImageButton backButton = findViewById(R.id.addBinButtonBack);
        backButton.setOnClickListener(view -> finish());
    }

    private void setDescriptionSpinner() {
        if (descriptionList != null && !descriptionList.isEmpty()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    descriptionList);
            adapter.setDropDownViewResource(R.layout.custom_spinner_item);

            Spinner mySpinner = findViewById(R.id.spDescription);
            mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Once the adapter is set, the spinner reports its initial position 0, so the
                    // first description is resolved without user action.
                    checkedBin = BinOrdersModel.loadByWasteType(descriptionList.get(position));
                    // If no order matches the description, the earlier bin type, waste type and
                    // checkedBin-dependent values are kept.
                    if (checkedBin != null) {
                        setBinType(checkedBin.getBinTypeID());
                        setWasteType(checkedBin.getWasteTypeID());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            mySpinner.setAdapter(adapter);
        }
    }

    private void setBinType(int binTypeId) {
        TextView binTypeTextView = findViewById(R.id.txtBinTypeIdValue);
        BinType bin = BinTypesModel.loadBinById(binTypeId);
        // An unknown id leaves both the previous binType and its text unchanged. setWasteType
        // below follows the same rule.
        if (bin != null) {
            binType = bin.getBinTypeDescription();
            binTypeTextView.setText(binType);
        }
    }
    private void setWasteType(int wasteTypeId) {
        TextView wasteTypeTextView = findViewById(R.id.txtWasteTypeIdValue);
        WasteType wasteTypes = WasteTypesModel.loadById(wasteTypeId);
        if (wasteTypes != null) {
            wasteType = wasteTypes.getWasteTypeDescription();
            wasteTypeTextView.setText(wasteType);
        }
    }

    private void addTask() {
        if (binType != null && wasteType != null) {

            // task comes from the database lookup in getDataFromIntent and is used here without a
            // null check.
            newBin.setCustomerId(task.getCustomerId());
            newBin.setAdHoc(task.isTaskAdhoc());
            newBin.setBinType(binType);
            newBin.setWasteType(wasteType);
            newBin.setCollected(true);
            newBin.setCompleted(false);
            newBin.setChipCode("");
            newBin.setNewBin(true);
            newBin.setTaskDate(setCurrentDate());

            // This check runs after the earlier fields are already set. Returning keeps the screen
            // open, and a retry simply overwrites the same fields. Any non-empty text is accepted
            // as the quantity string.
            if(getQuantityEditText().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please, choose quantity.", Toast.LENGTH_SHORT).show();
                return;
            }
            newBin.setQuantity(getQuantityEditText());
            // Falls back to order id 0 when no description lookup has succeeded.
            newBin.setBinOrderId(checkedBin != null ? checkedBin.getBinOrderId() : 0);
            // The English locale keeps day and month names independent of the device language.
            newBin.setLastScanTime(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z",
                    Locale.ENGLISH).format(new Date()));
            // The bin is saved before the refresh broadcast, so anything listening can read it
            // from the database.
            BinsModel.saveBinToDB(newBin);
            sendBroadcast(new Intent("obrevia.WIS.REFRESH_BINS.BROADCAST"));
            finish();
        } else {
            finish();
        }
    }

    private String setCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default locale; the date is written as year-month-day, for example 2024-03-07.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    private void saveBinPhotos(String absolutePath) {
        newBin.setPhotoPath(absolutePath);
    }

    private void setCustomerProblemsSpinner() {
        customerProblemsSpinner = findViewById(R.id.sp_record_a_problem);
        // The position of each reason in this list is used directly. Position 0 counts as "no
        // problem", and any later position flags a customer problem.
        notServicingReasonsList = HelperFactory.getHelper().getNotServicingReasonsDAO().getAllProblemsDesc();

        if (notServicingReasonsList != null && !notServicingReasonsList.isEmpty()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, notServicingReasonsList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerProblemsSpinner.setAdapter(adapter);
            customerProblemsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first callback comes from the initial selection, not from the user
                    if (!firstStart) {
                        // For example, choosing position 0 stores customerProblem false, while
                        // position 2 stores true. In both cases nonReason is set to the id looked
                        // up by that entry's name.
                        newBin.setCustomerProblem(position > 0);
                        newBin.setNonReason(HelperFactory.getHelper().getNotServicingReasonsDAO().
                                getProblemIdByName(notServicingReasonsList.get(position)));
                    }
                    firstStart = false;
                    setProblemStatusBackground();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    setProblemStatusBackground();
                }
            });
            // Preselects the entry matching newBin's current reason id. The callback this triggers
            // is the one skipped by firstStart, so it only sets the background.
            customerProblemsSpinner.setSelection(HelperFactory.getHelper().getNotServicingReasonsDAO().
                    getProblemNamePositionById(newBin.getNonReason()));
        }
    }

    private void setProblemStatusBackground() {
        // The background is green when newBin currently carries a customer problem and grey
        // otherwise.
        customerProblemsSpinner.setBackgroundResource(newBin.isCustomerProblem()
                ? R.drawable.task_big_button_background_green
                : R.drawable.task_big_button_background_grey);
    }

}
