/*
 * Holds typed references to the search_device layout. These are two ListViews, a CustomButton, two
 * CustomTextViews and three RelativeLayout containers, and the RelativeLayout root also fills
 * BluetoothBody. inflate creates the tree from R.layout.search_device and passes it to bind. bind
 * may also be called on a tree built elsewhere. Each id is checked in field order, and the first
 * absent one stops binding with a NullPointerException naming it.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class SearchDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here without a lookup.
   */
  @NonNull
  public final RelativeLayout BluetoothBody;

  @NonNull
  public final CustomButton buttonScan;

  @NonNull
  public final RelativeLayout devicesFooter;

  @NonNull
  public final ListView newDevices;

  @NonNull
  public final RelativeLayout newDevicesFound;

  @NonNull
  public final ListView pairedDevicesList;

  @NonNull
  public final RelativeLayout rlCurretDevice;

  @NonNull
  public final CustomTextView txtCurrentlyConnectedTo;

  @NonNull
  public final CustomTextView txtFoundDevices;

  /**
   * Private: only bind calls it, after every argument has been found non-null.
   */
  private SearchDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BluetoothBody, @NonNull CustomButton buttonScan,
      @NonNull RelativeLayout devicesFooter, @NonNull ListView newDevices,
      @NonNull RelativeLayout newDevicesFound, @NonNull ListView pairedDevicesList,
      @NonNull RelativeLayout rlCurretDevice, @NonNull CustomTextView txtCurrentlyConnectedTo,
      @NonNull CustomTextView txtFoundDevices) {
    this.rootView = rootView;
    this.BluetoothBody = BluetoothBody;
    this.buttonScan = buttonScan;
    this.devicesFooter = devicesFooter;
    this.newDevices = newDevices;
    this.newDevicesFound = newDevicesFound;
    this.pairedDevicesList = pairedDevicesList;
    this.rlCurretDevice = rlCurretDevice;
    this.txtCurrentlyConnectedTo = txtCurrentlyConnectedTo;
    this.txtFoundDevices = txtFoundDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflater call, so root is the layout's own root and not parent. The
    // addView below needs parent non-null when attachToParent is true. It runs before bind, so a
    // missing view leaves the tree already attached.
    View root = inflater.inflate(R.layout.search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeviceBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException and no missing-view check runs.
      RelativeLayout BluetoothBody = (RelativeLayout) rootView;
      // Field and id names differ here: buttonScan comes from button_scan, and newDevices below
      // comes from new_devices. Renaming an id in the layout therefore means changing the R.id
      // reference too, both in the lookup and in the id recorded for the error.
      CustomButton buttonScan = rootView.findViewById(R.id.button_scan);
      if (buttonScan == null) {
        id = R.id.button_scan;
        break missingId;
      }
      RelativeLayout devicesFooter = rootView.findViewById(R.id.devicesFooter);
      if (devicesFooter == null) {
        id = R.id.devicesFooter;
        break missingId;
      }
      ListView newDevices = rootView.findViewById(R.id.new_devices);
      if (newDevices == null) {
        id = R.id.new_devices;
        break missingId;
      }
      RelativeLayout newDevicesFound = rootView.findViewById(R.id.newDevicesFound);
      if (newDevicesFound == null) {
        id = R.id.newDevicesFound;
        break missingId;
      }
      ListView pairedDevicesList = rootView.findViewById(R.id.pairedDevicesList);
      if (pairedDevicesList == null) {
        id = R.id.pairedDevicesList;
        break missingId;
      }
      RelativeLayout rlCurretDevice = rootView.findViewById(R.id.rlCurretDevice);
      if (rlCurretDevice == null) {
        id = R.id.rlCurretDevice;
        break missingId;
      }
      CustomTextView txtCurrentlyConnectedTo = rootView.findViewById(R.id.txtCurrentlyConnectedTo);
      if (txtCurrentlyConnectedTo == null) {
        id = R.id.txtCurrentlyConnectedTo;
        break missingId;
      }
      CustomTextView txtFoundDevices = rootView.findViewById(R.id.txtFoundDevices);
      if (txtFoundDevices == null) {
        id = R.id.txtFoundDevices;
        break missingId;
      }
      // Reached only when all seven lookups found a view; rootView and BluetoothBody receive the
      // same object.
      return new SearchDeviceBinding((RelativeLayout) rootView, BluetoothBody, buttonScan,
          devicesFooter, newDevices, newDevicesFound, pairedDevicesList, rlCurretDevice,
          txtCurrentlyConnectedTo, txtFoundDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the full resource name, such as
    // package:id/new_devices.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
