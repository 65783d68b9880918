/*
 * Picks the reader for the Bluetooth link. Two lists share one item layout and one click listener:
 * the first is filled once from the bonded devices, and the second is emptied and then refilled by
 * ACTION_FOUND broadcasts after each press of the scan button. A tap saves the device address and
 * asks BluetoothService to reconnect before the screen closes. The discovery receiver lives from
 * onCreate to onDestroy, and discovery is cancelled when a device is chosen or the screen is
 * destroyed.
 */
package com.obrevia.trademanager.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.databinding.BluetoothDeviceNameItemBinding;
import com.obrevia.trademanager.databinding.SearchDeviceBinding;
import com.obrevia.trademanager.services.BluetoothService;
import com.obrevia.trademanager.sharedPreferences.DeviceAddressProvider;

/**
 * Lists the paired devices and, after a scan, the devices found nearby. The chosen device becomes
 * the reader BluetoothService connects to.
 */
public class SearchBluetoothDevice extends BaseActivity {
    private ConfiguredActionBar configuredActionBar;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Kept as a field because the discovery receiver adds to it outside onCreate.
     */
    private DeviceListAdapter foundDevicesAdapter;

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // getPosition compares with equals, so a device reported again by a later broadcast is
            // not listed twice.
            if (foundDevicesAdapter.getPosition(device) < 0) {
                foundDevicesAdapter.add(device);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or requesting the feature throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        SearchDeviceBinding binding = SearchDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("BLUETOOTH");

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The label is filled only while a connection is up, and then shows the saved address
        // formatted into the connected_to string; otherwise it keeps its layout text.
        if (TradeManager.getInstance().isBluetoothConnected()) {
            binding.txtCurrentlyConnectedTo.setText(String.format(getString(R.string.connected_to),
                    DeviceAddressProvider.load(this)));
        }

        DeviceListAdapter pairedDevicesAdapter = new DeviceListAdapter();
        pairedDevicesAdapter.addAll(bluetoothAdapter.getBondedDevices());
        binding.pairedDevicesList.setAdapter(pairedDevicesAdapter);
        binding.pairedDevicesList.setOnItemClickListener(deviceClickListener);

        foundDevicesAdapter = new DeviceListAdapter();
        binding.newDevices.setAdapter(foundDevicesAdapter);
        binding.newDevices.setOnItemClickListener(deviceClickListener);

        // Registered before the scan button can start a discovery, so no ACTION_FOUND from this
        // screen's scans is missed; onDestroy unregisters it.
        registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        binding.buttonScan.setOnClickListener(v -> {
            foundDevicesAdapter.clear();
            // Cancelling first restarts a discovery already in progress, so each press begins a
            // fresh scan that matches the cleared list.
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.startDiscovery();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery belongs to the adapter, not to the activity, so it would keep running after
        // the screen is gone.
        bluetoothAdapter.cancelDiscovery();
        unregisterReceiver(discoveryReceiver);
        configuredActionBar.unregisterBroadcastReceiver();
    }

    /**
     * Saves the chosen device's address and has BluetoothService drop the current connection, so
     * that it connects to the saved device.
     */
    private final AdapterView.OnItemClickListener deviceClickListener = (parent, view, position, id) -> {
        // Discovery slows other Bluetooth connections, so it is stopped before the service
        // reconnects.
        bluetoothAdapter.cancelDiscovery();
        // Both lists hold BluetoothDevice items, so the cast holds whichever list was tapped.
        BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);
        DeviceAddressProvider.save(this, device.getAddress());
        startService(new Intent(this, BluetoothService.class).setAction(BluetoothService.RECONNECT_ACTION));
        finish();
    };

    private class DeviceListAdapter extends ArrayAdapter<BluetoothDevice> {
        DeviceListAdapter() {
            super(SearchBluetoothDevice.this, R.layout.bluetooth_device_name_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again.
            BluetoothDeviceNameItemBinding item = convertView == null
                    ? BluetoothDeviceNameItemBinding.inflate(getLayoutInflater(), parent, false)
                    : BluetoothDeviceNameItemBinding.bind(convertView);
            BluetoothDevice device = getItem(position);
            // Each row shows the name on one line and the address below it.
            item.textViewDeviceFound.setText(device.getName() + "\n" + device.getAddress());
            return item.getRoot();
        }
    }
}
