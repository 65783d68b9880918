/*
 * Builds its view from SettingsBinding in onCreate and wires two rows: the admin row opens a
 * password dialog, and the tagged start screen row shows StartActivityDialog. The
 * ConfiguredActionBar made in onCreate is shared with onResume, which refreshes its connectivity
 * button, and with onDestroy, which unregisters its broadcast receiver. The admin screen opens
 * only when the MD5 of the typed text equals the stored security password.
 */
package com.obrevia.trademanager.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.databinding.SettingsBinding;
import com.obrevia.trademanager.dialogs.StartActivityDialog;
import com.obrevia.trademanager.sharedPreferences.AppConfigModel;
import com.obrevia.trademanager.utilities.EncryptionUtils;
import com.obrevia.trademanager.utilities.SystemInfoUtils;

/**
 * Settings screen: app version, the start screen choice and, behind the security password, the
 * admin settings.
 */
public class Settings extends BaseActivity {
    private ConfiguredActionBar configuredActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        SettingsBinding binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept in a field because onResume and onDestroy both use this same instance.
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("SETTINGS");
        binding.tvVersionNumberItemSummary.setText(SystemInfoUtils.getAppVersion(this));
        binding.rlAdminSettings.setOnClickListener(v -> askSecurityPassword());
        // The start screen row has no id, so that SettingsBinding stays as it is; it is found by tag.
        binding.getRoot().findViewWithTag("start_screen").setOnClickListener(
                v -> new StartActivityDialog().show(getSupportFragmentManager(), ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so the button shows the connectivity as it is now.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        configuredActionBar.unregisterBroadcastReceiver();
    }

    private void askSecurityPassword() {
        final EditText passwordField = new EditText(this);
        // The text class with the password variation masks the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle("Security password")
                .setView(passwordField)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The stored password is kept as an MD5 hash, so the input is hashed too.
                    if (EncryptionUtils.getMD5(passwordField.getText().toString())
                            .equals(AppConfigModel.loadSecurityPassword(this))) {
                        // The dialog closes after OK in either branch, so a wrong password means
                        // tapping the admin row again.
                        startActivity(new Intent(this, AdminSettingsActivity.class));
                    } else {
                        Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
