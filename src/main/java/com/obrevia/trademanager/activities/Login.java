/*
 * Login screen that decides on start whether to open the start activity directly, ask for a pin
 * code, or show a login form with a truck selector filled by a truck request. Submitting the form
 * checks the fields, stores the user in UserModel and starts authentication. From then on, local
 * broadcasts drive progress: each REST action's success starts the next download until the start
 * activity opens, and a failed authentication falls back to checking stored credentials. NFC tag
 * scans pick the truck in the spinner, and the arrival of the truck list also starts an app update
 * check. The receiver lives from onCreate to onDestroy, and NFC handling is switched on in
 * onResume and off in onPause.
 */
package com.obrevia.trademanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.app_updater.UpdateApk;
import com.obrevia.trademanager.bluetooth.Bluetooth;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.data.Truck;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.functions.NFC;
import com.obrevia.trademanager.helpers.TimeManager;
import com.obrevia.trademanager.models.CredentialsModel;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.models.TruckModel;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.rest.SaveRestCommandModel;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.sharedPreferences.BluetoothStatusProvider;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;
import com.obrevia.trademanager.sharedPreferences.UuidProvider;
import com.obrevia.trademanager.utilities.SystemInfoUtils;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class Login extends BaseActivity {

    public static String TAG = "Login";

    private EditText editTextUsername;
    private EditText editTextPassword;
    private Spinner spinner;
    private CheckBox rememberMeCheckBox;
    /**
     * Truck number picked in the spinner, or null while the prompt at position 0 is selected or
     * before any list is shown; login refuses to proceed while it is null.
     */
    private String currentTruck;

    /**
     * Set on the first login tap and kept across taps; loginOffline checks it against stored
     * credentials and sets it back to null when they do not match.
     */
    private User generatedUser;
    /**
     * Created in onCreate; its tag handling is switched on in onResume and off in onPause.
     */
    private NFC nfc;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);

        // Registered before startNextActivity so the truck request started from preStartFunction
        // already has a listener for its status broadcasts.
        registerReceivers();
        nfc = new NFC(this);

        startNextActivity();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with enableNFC in onResume, tying NFC handling to the period this screen is in the
        // foreground.
        nfc.disableNFC();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onCreate; without this LocalBroadcastManager would keep a
        // reference to the destroyed activity.
        unregisterReceiver();
    }


    @Override
    public void onBackPressed() {
        // Closes the screen instead of using the default back handling.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        nfc.enableNFC();

        // Dismisses any progress dialog still showing when the activity resumes.
        if (progressBar != null)
            progressBar.dismiss();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null code leads to a truck lookup; otherwise the spinner selection is left
        // unchanged.
        String nfcCode = nfc.checkForNfcIntent(intent);

        if (nfcCode != null)
            findTruckByNfcChipCode(nfcCode);
    }


    private void findTruckByNfcChipCode(String nfcChipCode) {
        // Trucks are looked up in the local database, and the tag is matched against each stored
        // NFC code.
        List<Truck> truckList = HelperFactory.getHelper().getTruckDao().getTruckListFromDB();
        boolean success = false;

        for (int i = 0; i < truckList.size(); i++) {
            // The comparison ignores case, so a tag read as 04ab matches a stored code 04AB.
            if (truckList.get(i).getNfcCode().equalsIgnoreCase(nfcChipCode)) {
                // The spinner lists the truck numbers sorted, after the prompt at 0, so the truck's
                // number gives its position. The loop does not stop at a match, so the last
                // matching truck is the one selected.
                spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(truckList.get(i).getTruckNumber()));
                success = true;
            }
        }

        // Shown only when no stored code matched; the raw tag ID is included so it can be compared
        // with the stored codes.
        if (!success)
            Toast.makeText(this, "NO SUCH TRUCK\nNFC tag ID: " + nfcChipCode, Toast.LENGTH_LONG).show();
    }


    private void preStartFunction() {
        // The truck request is started first; its GetTrucks broadcast later fills the spinner that
        // setUIElements looks up.
        getListOfTrucks();
        setUIElements();
        checkBluetoothConnectivity();
        Bluetooth.checkAdapter(this);
    }


    private void setTruckSpinner() {
        spinner = findViewById(R.id.truckNumber);
    }


    private void setUIElements() {
        setAppName();
        setOperatorName();
        setVersion();
        setTruckSpinner();
        editTextUsername = findViewById(R.id.editUsername);
        editTextPassword = findViewById(R.id.editPassword);
        // Must follow the username and password lookups, because setPreviouslySavedCredentials
        // writes into those fields and into this checkbox.
        setRememberMeCheckBox();
        setPreviouslySavedCredentials();
        setLoginButton();
     }


    private void checkBluetoothConnectivity() {
        // Bluetooth status is stored as true only in RFID connectivity mode, and as false for
        // every other mode.
        if (SettingsProvider.loadConnectivityModeSetting(this) == Constants.RFID_MODE) {
            BluetoothStatusProvider.save(getApplicationContext(), true);
        } else {
            BluetoothStatusProvider.save(getApplicationContext(), false);
        }
    }


    private String getNameDependedFromOrientation() {
        // Determine which orientation we're in, and pick the first word of the app name accordingly
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PropertiesManager.getInstance().getAppNameFirstShortWord();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return PropertiesManager.getInstance().getAppNameFirstLongWord();
        }
        // Orientations other than portrait and landscape give an empty first word, leaving only
        // the second word in the title.
        return "";
    }


    private void setTruckNumbersSpinner(List<String> truckList) {
        // With no trucks the method returns before any adapter or listener is set, so nothing can
        // be picked from the spinner.
        if (truckList == null || truckList.isEmpty())
            return;

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        // The prompt takes position 0, shifting every truck one place down in the adapter.
        spinnerArrayAdapter.add(getString(R.string.select_truck_number));

        for (int i = 0; i < truckList.size(); i++) {
            spinnerArrayAdapter.add(truckList.get(i));
        }
        spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_item);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps back to the list by subtracting the prompt: with trucks [A, B],
                // position 2 gives truckList.get(1) = B, and position 0 clears the selection to
                // null.
                if (position > 0) {
                    currentTruck = truckList.get(position-1);
                } else {
                    currentTruck = null;
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner.setAdapter(spinnerArrayAdapter);
    }


    private void checkIfCredentialsWasEntered() {
        // Checks run in this order and the first failure throws; login catches the
        // IllegalArgumentException and shows its message. Only exactly empty text fails, so a
        // field of spaces passes.
        if (getEnteredUsername().equals(""))
            throw new IllegalArgumentException("Please enter UserName.");
        if (getEnteredPassword().equals(""))
            throw new IllegalArgumentException("Please enter Password.");
        if(currentTruck == null)
            throw new IllegalArgumentException("Please select Truck");
    }


    private void setRememberMeCheckBox() {
        rememberMeCheckBox = findViewById(R.id.chkRememberPassword);
        rememberMeCheckBox.setOnClickListener(view -> {
            // The notice appears only when the box becomes checked, but the setting is saved on
            // every click, so unchecking stores false.
            if (rememberMeCheckBox.isChecked()) {
                showMessageOnTheScreen(String.valueOf(getText(R.string.remember_log)));
            }
            AppConfigModel.saveRememberMeSetting(getApplication(), rememberMeCheckBox.isChecked());
        });
    }


    private void setPreviouslySavedCredentials() {
        // Fields are filled only when remember-me was saved as true, using the login and password
        // held by the UserModel user.
        if (AppConfigModel.loadRememberMeSetting(getApplication())) {
            editTextUsername.setText(UserModel.getUser().getLogin());
            editTextPassword.setText(UserModel.getUser().getPassword());
            rememberMeCheckBox.setChecked(AppConfigModel.loadRememberMeSetting(getApplication()));
        }
    }


    private User generateUser() {
        // Fills the shared UserModel user object in place with the entered values, a current
        // timestamp and the selected truck, and keeps it in generatedUser.
        generatedUser = UserModel.getUser();
        generatedUser.setLogin(getEnteredUsername());
        generatedUser.setPassword(getEnteredPassword());
        generatedUser.setLoginTime(TimeManager.getCurrentTimeStampString());
        generatedUser.setTruckNumber(currentTruck);

        return generatedUser;
    }


    private String getEnteredUsername() {
        return editTextUsername.getText().toString();
    }


    private String getEnteredPassword() {
        return editTextPassword.getText().toString();
    }


    private void setAppName() {
        TextView appName = findViewById(R.id.appName);
        appName.setShadowLayer(1.5f, 1.5f, 1.5f, getResources().getColor(R.color.grey));
        // The first word gets one colour and the second word black; Html.fromHtml turns the font
        // tags into styled text.
        String appNameFirstTwoWords = "<font color=#8ebf09>" + getNameDependedFromOrientation()
                + " </font> <font color=#000000>"
                + PropertiesManager.getInstance().getAppNameSecondWord() + "</font>";
        appName.setText(Html.fromHtml(appNameFirstTwoWords));
    }


    private void setOperatorName() {
        TextView operatorName = findViewById(R.id.txtCustomer);
        String license = "<font color=#999999>LICENSED TO </font> <font color=#8abb04>"
                + RestUrlProvider.getCompanyName(this) + "</font>";
        operatorName.setText(Html.fromHtml(license));
    }


    private void setVersion() {
        TextView version = findViewById(R.id.appVersion);
        String appVersion = "<font color=#999999> version </font> <font color=#8abb04>"
                + TradeManager.getInstance().getVersion() + "</font>";
        version.setText(Html.fromHtml(appVersion));
    }


    private void setLoginButton() {
        Button buttonLogin = findViewById(R.id.btnLogin);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }


    private void loginSucceed() {
        // Both the credentials request and the routes request start here; only the routes result,
        // through GetDriverRoutes, continues the download chain in the receiver.
        getCredentialList();
        getListOfRoutes();
    }


    private void showMessageOnTheScreen(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }


    private void openMainActivity() {
        // A stored first-start value of 0 opens Main; any other value opens ReportActivity.
        if(AppConfigModel.loadFirstStartActivity(this) == 0) {
            startActivity(new Intent(this, Main.class));
        } else {
            startActivity(new Intent(this, ReportActivity.class));
        }

        // Marks the app as authorized, then finishes so this screen leaves the back stack once the
        // start activity is launched.
        TradeManager.getInstance().setAuthorizedStatus(true);
        finish();
    }


    private void checkCurrentDay() {
        // Clears the logout flag, which startNextActivity needs to be false before it skips the
        // login form on a later start.
        TradeManager.getInstance().setLogoutDone(false);
        stopProgressBar();

        openMainActivity();
    }


    private void startPinCodeActivity() {
        // Finishing keeps the back button from returning to this screen.
        startActivity(new Intent(this, PinCodeActivity.class));
        finish();
    }


    // Status extra: 2 - request started, 1 - request failed, 0 - request finished
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Defaults to -1 when the extra is missing; for GetTrucks this still counts as a
            // finished request.
            int status = intent.getIntExtra("STATUS_EXTRA", -1);

            // After auth/login/ succeeds, the success branches form a chain: GetDriverRoutes
            // starts GetTime, then GetWasteTypes, GetBinTypes, GetBinOrders, GetTruckReportParams
            // and GetNotServicingReason, whose success opens the start activity. Any other status
            // on a step after login does nothing here, so the chain stops at that step; only
            // auth/login/ has an error branch.
            switch (action) {
                case "GetTruckReportParams":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_reports));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getNotServicingReason();
                    }
                    break;
                case "GetTrucks":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.obtaining_list_of_trucks));
                    } else {
                        // Every status other than started, failure included, rebuilds the spinner
                        // from the trucks TruckModel holds, sorted case-insensitively, then starts
                        // the update check.
                        spinner.setClickable(true);
                        List<String> truckList = TruckModel.loadStringList();
                        Collections.sort(truckList, String.CASE_INSENSITIVE_ORDER);
                        setTruckNumbersSpinner(truckList);
                        stopProgressBar();
                        checkForUpdate();
                    }
                    break;
                case "GetBinOrders":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_bin_data));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getListOfReports();
                    }
                    break;
                case "auth/login/":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.logging_in));
                        runProgressBar(getText(R.string.downloading_list_of_routes));
                    } else if (status == RestCommand.REST_ERROR_STATUS) {
                        // The stored command's id comes with the error so loginOffline can delete
                        // it if the credentials are rejected; -1 if the extra is absent.
                        int savedCommandId = intent.getIntExtra("SAVED_COMMAND_ID_EXTRA", -1);
                        loginOffline(savedCommandId);
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        loginSucceed();
                    }
                    break;
                case "GetNotServicingReason":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.logging_in));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        checkCurrentDay();
                    }
                    break;
                case "GetBinTypes":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_list_of_not_servicing_reasons));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getListOfBinOrders();
                    }
                    break;
                case "GetDriverRoutes":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_list_of_waste_types));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getTimeCorrection();
                    }
                    break;
                case "GetWasteTypes":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_list_of_bin_types));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getListOfBinType();
                    }
                    break;
                case "GetTime":
                    if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                        runProgressBar(getText(R.string.downloading_list_of_waste_types));
                    } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                        getListOfWasteType();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each action handled in the receiver's switch must be added here; an action left out never
     * reaches onReceive.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GetTrucks");
        intentFilter.addAction("GetWasteTypes");
        intentFilter.addAction("GetTime");
        intentFilter.addAction("GetBinTypes");
        intentFilter.addAction("GetDriverRoutes");
        intentFilter.addAction("GetNotServicingReason");
        intentFilter.addAction("GetBinOrders");
        intentFilter.addAction("auth/login/");
        intentFilter.addAction("GetTruckReportParams");

        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }


    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(broadcastReceiver);
        }
    }


    private void doAuth() {
        RestCommands.doAuth(this);
    }


    @SuppressWarnings("WeakerAccess")
    public void getListOfTrucks() {
        RestCommands.getTrucks(this);
    }


    private void getListOfRoutes() {
        RestCommands.getRoutes(this);
    }


    private void getCredentialList() {
        String[] credentialsReference = {"7", "8"};

        RestCommands.getCredentials(this, credentialsReference);
    }


    private void getListOfWasteType() {
        RestCommands.getWasteTypes(this);
    }


    private void getListOfBinType() {
        RestCommands.getBinTypes(this);
    }


    private void getListOfBinOrders() {
        RestCommands.getBinOrders(this);
    }


    @SuppressWarnings("WeakerAccess")
    public void getListOfReports() {
        RestCommands.getTruckReportParams(this);
    }


    private void getNotServicingReason() {
        RestCommands.getNotServicingReason(this);
    }


    private void getTimeCorrection() {
        RestCommands.getServerTime(this);
    }


    private void login() {
        try {
            // Validation comes first, so an incomplete form saves no user and starts no auth
            // request.
            checkIfCredentialsWasEntered();
            if (generatedUser == null) {
                generatedUser = generateUser();
            }

            // The user is saved before the auth request starts, and loginOffline checks the same
            // object if the request fails.
            UserModel.save(generatedUser);
            doAuth();
        } catch (IllegalArgumentException exception) {
            showMessageOnTheScreen(exception.getMessage());
        }
    }


    /**
     * Tries to log in when the login request fails. Checks the stored credentials: if the user exists,
     * the user is saved and the next activity is opened, otherwise the user data and the saved
     * command are cleared and an invalid login message is shown.
     */
    private void loginOffline(int savedCommandId) {
        // Offline success both opens the start activity and, through loginSucceed, still starts
        // the credentials and routes requests.
        if (CredentialsModel.isUserExists(generatedUser)) {
            UserModel.save(generatedUser);
            checkCurrentDay();
            loginSucceed();
        } else {
            // Clearing the field makes the next login tap rebuild the user from the form.
            generatedUser = null;
            UserModel.clearUserData(this);
            SaveRestCommandModel.remove(savedCommandId);

            loginError(getString(R.string.invalid_login_details));
        }
    }


    private void loginError(String message) {
        showMessageOnTheScreen(message);
        stopProgressBar();
    }


    private void startNextActivity() {

        // With an active session from today, open the start activity. Otherwise ask for the pin
        // if no REST URL is set, or show the login form
        if (SessionkeyModel.isActive(this)
                && UserModel.isLoginInTheSameDay()
                && !TradeManager.getInstance().isLogoutDone()) {

            // The same choice as in openMainActivity, but the authorized status is not set on this
            // path.
            if(AppConfigModel.loadFirstStartActivity(this) == 0) {
                startActivity(new Intent(this, Main.class));
            } else {
                startActivity(new Intent(this, ReportActivity.class));
            }

            finish();
        } else if (TextUtils.isEmpty(RestUrlProvider.getRestUrl(this))) {
            startPinCodeActivity();
        } else {
            preStartFunction();
        }
    }

    private void checkForUpdate() {
        // The update helper gets the stored server pin, device UUID, package name, version code
        // and update directory. The instance is not kept, so its callbacks are the only link back
        // to this activity.
        new UpdateApk(UserModel.getUser().getServerPinCode(), UuidProvider.Companion.loadUuid(this),
                getPackageName(), SystemInfoUtils.getAppVersionCode(this),
                PropertiesManager.getInstance().getAppUpdateDirectory(), this, this) {
            @Override
            public void onUpdateAvailable(Context context) {

            }

            @Override
            public void onUpdateNotAvailable(Context context) {

            }

            @Override
            public void onInstallApk(Context context) {
                // Before an install, the prevent-overview-button mode setting is stored as false.
                SettingsProvider.savePreventOverviewButtonMode(context, false);
            }

            @Override
            public void onUpdateFailed(Context context) {
                // A failed update only hides the progress dialog.
                Login.this.stopProgressBar();
            }
        };
    }

}
