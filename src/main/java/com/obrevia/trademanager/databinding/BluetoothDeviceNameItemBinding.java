/*
 * Binds the bluetooth_device_name_item layout. inflate inflates it without letting the inflater
 * attach it and passes the root to bind, which finds the image and the text child by id and hands
 * them with the root to the private constructor. The root must be a RelativeLayout. If either
 * child is absent, bind throws a NullPointerException naming the first missing id, checking the
 * image before the text.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;

public final class BluetoothDeviceNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDeviceFound;

  @NonNull
  public final TextView textViewDeviceFound;

  private BluetoothDeviceNameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewDeviceFound, @NonNull TextView textViewDeviceFound) {
    this.rootView = rootView;
    this.imageViewDeviceFound = imageViewDeviceFound;
    this.textViewDeviceFound = textViewDeviceFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params, and the addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_device_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceNameItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Set before the lookup so that a break leaves this id in place; textViewDeviceFound is
      // looked for only once this view has been found.
      id = R.id.imageViewDeviceFound;
      ImageView imageViewDeviceFound = rootView.findViewById(id);
      if (imageViewDeviceFound == null) {
        break missingId;
      }

      id = R.id.textViewDeviceFound;
      TextView textViewDeviceFound = rootView.findViewById(id);
      if (textViewDeviceFound == null) {
        break missingId;
      }

      return new BluetoothDeviceNameItemBinding((RelativeLayout) rootView, imageViewDeviceFound,
          textViewDeviceFound);
    }
    // Reached only through a break; id holds the first absent id, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
