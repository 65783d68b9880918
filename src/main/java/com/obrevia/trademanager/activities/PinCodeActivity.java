/*
 * Collects a four-digit server PIN through four one-character boxes, saves it on the stored user
 * and passes it to RestCommands.getServerUrl. The text watchers keep one character per box, move
 * focus forward when a digit is typed and move it back when a box is emptied, while the focus
 * listeners keep the caret at the end of each box. Pressing register checks the combined PIN,
 * shows a progress dialog and makes sure an app-wide UUID is stored before the request. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, shows or hides that dialog
 * from a status extra, opens Login on success and shows a Toast on error.
 */
package com.obrevia.trademanager.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.models.UserModel;
import com.obrevia.trademanager.rest.RestCommand;
import com.obrevia.trademanager.rest.RestCommands;
import com.obrevia.trademanager.sharedPreferences.UuidProvider;

import java.util.UUID;

public class PinCodeActivity extends BaseActivity {

    /**
     * The watchers below keep each box to at most one character, and getPinCode reads the boxes in
     * order 1 to 4.
     */
    private EditText pinCode1EditText, pinCode2EditText, pinCode3EditText, pinCode4EditText;
    /**
     * Created once in setUiElements and reused for every attempt, so showProgressDialog only has
     * to reset its message before showing it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);
        // Registered before the views are built; onDestroy removes it again, so status broadcasts
        // only reach an activity that still exists.
        registerReceiver();
        setUiElements();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // Relies on setUiElements having run, since progressDialog is only created there;
        // dismissing it here keeps the dialog from outliving the activity window.
        progressDialog.dismiss();
    }

    private void setUiElements() {
        setAppName();
        setAppVersionTextView();
        setPinCodeEditTextGroup();
        setRegisterButton();
        setProgressDialog();
    }

    private void setAppName() {
        TextView appName = findViewById(R.id.appName);
        appName.setShadowLayer(1.5f, 1.5f, 1.5f, getResources().getColor(R.color.grey));

        // The first word is coloured green and depends on orientation; when the orientation is
        // neither portrait nor landscape it is empty, and only the black second word shows.
        String firstPart = "<font color=#8ebf09>" + getNameDependedFromOrientation() + " </font>";
        String styledText = firstPart + " <font color=#000000>" + PropertiesManager.getInstance().getAppNameSecondWord() + "</font>";
        appName.setText(Html.fromHtml(styledText));
    }

    private String getNameDependedFromOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return PropertiesManager.getInstance().getAppNameFirstShortWord();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return PropertiesManager.getInstance().getAppNameFirstLongWord();
        }
        // Reached for an undefined orientation, which leaves the green first part of the name
        // blank.
        return "";
    }

    private void setAppVersionTextView() {
        TextView appVersionTv = findViewById(R.id.appVersion);
        String text = "<font color=#999999> version </font>" + " " + "<font color=#8abb04>" + TradeManager.getInstance().getVersion() + "</font>";
        appVersionTv.setText(Html.fromHtml(text));
    }

    private void setPinCodeEditTextGroup() {
        pinCode1EditText = findViewById(R.id.et_pin_1);
        pinCode2EditText = findViewById(R.id.et_pin_2);
        pinCode3EditText = findViewById(R.id.et_pin_3);
        pinCode4EditText = findViewById(R.id.et_pin_4);

        // Chains keyboard next-navigation from box 1 to 2 to 3 to 4; the watchers move focus for
        // typed input on their own.
        pinCode1EditText.setNextFocusDownId(pinCode2EditText.getId());
        pinCode2EditText.setNextFocusDownId(pinCode3EditText.getId());
        pinCode3EditText.setNextFocusDownId(pinCode4EditText.getId());

        pinCode1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps only the newest character: typing 7 into a box holding 5 gives 57, which
                // is replaced by 7. That setText re-enters this watcher with one character, and
                // that call moves focus on.
                if (s.length() > 1) {
                    pinCode1EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }
                // Box 1 has no backward move on deletion, because there is no earlier box.
                if (s.length() == 1) {
                    pinCode2EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinCode2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode2EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }
                if (s.length() == 1) {
                    pinCode3EditText.requestFocus();
                }
                // Emptying box 2 sends focus back to box 1, so repeated backspace walks the boxes
                // in reverse order.
                if (s.length() == 0) {
                    pinCode1EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinCode3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode3EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }
                if (s.length() == 1) {
                    pinCode4EditText.requestFocus();
                }
                if (s.length() == 0) {
                    pinCode2EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinCode4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    pinCode4EditText.setText(s.subSequence(s.length() - 1, s.length()));
                }
                // Box 4 has no forward move; once it is filled, focus stays here until register is
                // pressed.
                if (s.length() == 0) {
                    pinCode3EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinCode1EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posted rather than run at once, so the caret is placed after the focus change
                // has been handled. It lands after any digit already in the box, so new typing
                // appends and the watcher then trims the box back to the newest character.
                if (hasFocus) {
                    pinCode1EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode1EditText.setSelection(pinCode1EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode2EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode2EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode2EditText.setSelection(pinCode2EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode3EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode3EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode3EditText.setSelection(pinCode3EditText.getText().length());
                        }
                    });
                }
            }
        });

        pinCode4EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pinCode4EditText.post(new Runnable() {
                        @Override
                        public void run() {
                            pinCode4EditText.setSelection(pinCode4EditText.getText().length());
                        }
                    });
                }
            }
        });
    }

    private void setRegisterButton() {
        Button registerBtn = findViewById(R.id.btn_register);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPinCodeAndGetRestLink();
            }
        });
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
    }

    private void showProgressDialog() {
        // The message is set on every show because the same dialog serves each register press and
        // each started broadcast.
        progressDialog.setMessage(getString(R.string.checking_pin_code));
        progressDialog.show();
    }

    private String getPinCode() {
        String pinCode1 = pinCode1EditText.getText().toString();
        String pinCode2 = pinCode2EditText.getText().toString();
        String pinCode3 = pinCode3EditText.getText().toString();
        String pinCode4 = pinCode4EditText.getText().toString();

        // Empty boxes add nothing: boxes holding 1, nothing, 3 and 4 yield 134, which then fails
        // the length check.
        return pinCode1 + pinCode2 + pinCode3 + pinCode4;
    }

    private void checkPinCodeAndGetRestLink(){
        String pinCode = getPinCode();
        // Each box holds at most one character, so a length of 4 means all four boxes are filled.
        if (!TextUtils.isEmpty(pinCode) && pinCode.length() == 4){
            showProgressDialog();

            // The PIN is saved on the user before the request is made, so it stays stored even if
            // the later lookup reports an error.
            User user = UserModel.getUser();
            user.setServerPinCode(pinCode);
            UserModel.save(user);
            // Makes sure an app id is stored before the request goes out.
            createUnicAppId();
            RestCommands.getServerUrl(this, pinCode);
        }else {
            Toast.makeText(this, getString(R.string.enter_pin_code), Toast.LENGTH_SHORT).show();
        }
    }

    // Status codes: 2 = running, 0 = finished, 1 = error
    private BroadcastReceiver broadcastReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status extra picks one of three outcomes; any other value leaves the dialog and
            // the screen as they are.
            int status = intent.getIntExtra("STATUS_EXTRA", -1);
            if (status == RestCommand.REST_SEND_STARTED_STATUS) {
                showProgressDialog();
            } else if (status == RestCommand.REST_SUCCESS_STATUS) {
                dismissProgressDialog();
                startActivity(new Intent(getApplicationContext(), Login.class));
                // Finishing removes the PIN screen, so going back from Login does not return here.
                finish();
            } else if (status == RestCommand.REST_ERROR_STATUS) {
                dismissProgressDialog();
                // The Toast text is taken as-is from the broadcast's error extra.
                String error = intent.getStringExtra("ERROR_MESSAGE_EXTRA");
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void registerReceiver() {
        // Only intents with the action getclientbypin reach the receiver, and
        // LocalBroadcastManager delivers them only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("getclientbypin"));
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private void createUnicAppId(){
        String uniqueAppId = UuidProvider.Companion.load(this);
        // A new UUID is made only when none is stored, so entering a PIN again keeps the same id.
        if (uniqueAppId.isEmpty()){
            String uuid = UUID.randomUUID().toString();
            UuidProvider.Companion.save(this, uuid);
        }
    }
}
