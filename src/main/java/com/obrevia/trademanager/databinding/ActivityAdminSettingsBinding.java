/*
 * Connects the admin settings layout to typed fields so callers can reach its views without their
 * own lookups. A caller either inflates the layout through one of the two inflate overloads, both
 * of which end in bind, or hands an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and throws at the first one that is absent; otherwise it
 * passes every view to the private constructor, which stores them in final fields. The root view
 * must be a RelativeLayout, because it is cast to that type and stored both as the root and as
 * settingsBody.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class ActivityAdminSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as settingsBody, since bind passes the cast root
   * view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the layout ids in lower camel case, so the id rl_kiosk_mode becomes
   * rlKioskMode and cb_kiosk_mode becomes cbKioskMode; ids already in camel case, such as
   * bluetoothChoise, keep their spelling.
   */
  @NonNull
  public final RadioButton bluetoothChoise;

  @NonNull
  public final CustomTextView bluetoothModItemSummary;

  @NonNull
  public final CustomTextView bluetoothModItemTitle;

  @NonNull
  public final CheckBox cbKioskMode;

  @NonNull
  public final RelativeLayout connectivityModItem;

  @NonNull
  public final RadioGroup gpsGroup2;

  @NonNull
  public final TextView gpsLine2;

  @NonNull
  public final RelativeLayout gpsModItem;

  @NonNull
  public final CustomTextView gpsModItemSummary;

  @NonNull
  public final CustomTextView gpsModItemTitle;

  @NonNull
  public final RadioButton gpsOff;

  @NonNull
  public final RadioButton gpsOn;

  @NonNull
  public final RelativeLayout gpsParameters2;

  @NonNull
  public final RadioGroup group2;

  @NonNull
  public final TextView line2;

  @NonNull
  public final RadioGroup loggingGroup;

  @NonNull
  public final TextView loggingLine;

  @NonNull
  public final RelativeLayout loggingModItem;

  @NonNull
  public final CustomTextView loggingModItemSummary;

  @NonNull
  public final CustomTextView loggingModItemTitle;

  @NonNull
  public final RadioButton loggingOff;

  @NonNull
  public final RadioButton loggingOn;

  @NonNull
  public final RelativeLayout loggingParameters;

  @NonNull
  public final RadioButton nfcChoise;

  @NonNull
  public final RadioButton noneChoise;

  @NonNull
  public final RelativeLayout parameters2;

  @NonNull
  public final RadioButton qrChoise;

  @NonNull
  public final RelativeLayout rlDeviceSettings;

  @NonNull
  public final RelativeLayout rlKioskMode;

  @NonNull
  public final RelativeLayout rlResetPinCode;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not looked up by id: bind casts the root view and stores it here, so it needs no null check
   * and is always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout settingsBody;

  @NonNull
  public final CustomTextView tvDeviceSettingsSummary;

  @NonNull
  public final CustomTextView tvDeviceSettingsTitle;

  @NonNull
  public final CustomTextView tvKioskModeSummary;

  @NonNull
  public final CustomTextView tvKioskModeTitle;

  @NonNull
  public final CustomTextView tvResetPinCodeItemSummary;

  @NonNull
  public final CustomTextView tvResetPinCodeItemTitle;

  /**
   * Only bind calls this. The parameters follow the fields in alphabetical order and are matched
   * by position, so swapping two arguments of the same type, such as two CustomTextView titles,
   * still compiles but binds each field to the wrong view.
   */
  private ActivityAdminSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton bluetoothChoise, @NonNull CustomTextView bluetoothModItemSummary,
      @NonNull CustomTextView bluetoothModItemTitle, @NonNull CheckBox cbKioskMode,
      @NonNull RelativeLayout connectivityModItem, @NonNull RadioGroup gpsGroup2,
      @NonNull TextView gpsLine2, @NonNull RelativeLayout gpsModItem,
      @NonNull CustomTextView gpsModItemSummary, @NonNull CustomTextView gpsModItemTitle,
      @NonNull RadioButton gpsOff, @NonNull RadioButton gpsOn,
      @NonNull RelativeLayout gpsParameters2, @NonNull RadioGroup group2, @NonNull TextView line2,
      @NonNull RadioGroup loggingGroup, @NonNull TextView loggingLine,
      @NonNull RelativeLayout loggingModItem, @NonNull CustomTextView loggingModItemSummary,
      @NonNull CustomTextView loggingModItemTitle, @NonNull RadioButton loggingOff,
      @NonNull RadioButton loggingOn, @NonNull RelativeLayout loggingParameters,
      @NonNull RadioButton nfcChoise, @NonNull RadioButton noneChoise,
      @NonNull RelativeLayout parameters2, @NonNull RadioButton qrChoise,
      @NonNull RelativeLayout rlDeviceSettings, @NonNull RelativeLayout rlKioskMode,
      @NonNull RelativeLayout rlResetPinCode, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout settingsBody, @NonNull CustomTextView tvDeviceSettingsSummary,
      @NonNull CustomTextView tvDeviceSettingsTitle, @NonNull CustomTextView tvKioskModeSummary,
      @NonNull CustomTextView tvKioskModeTitle, @NonNull CustomTextView tvResetPinCodeItemSummary,
      @NonNull CustomTextView tvResetPinCodeItemTitle) {
    // Every argument is stored as given; bind has already checked each looked-up view for null
    // before calling, which is what keeps the NonNull fields true.
    this.rootView = rootView;
    this.bluetoothChoise = bluetoothChoise;
    this.bluetoothModItemSummary = bluetoothModItemSummary;
    this.bluetoothModItemTitle = bluetoothModItemTitle;
    this.cbKioskMode = cbKioskMode;
    this.connectivityModItem = connectivityModItem;
    this.gpsGroup2 = gpsGroup2;
    this.gpsLine2 = gpsLine2;
    this.gpsModItem = gpsModItem;
    this.gpsModItemSummary = gpsModItemSummary;
    this.gpsModItemTitle = gpsModItemTitle;
    this.gpsOff = gpsOff;
    this.gpsOn = gpsOn;
    this.gpsParameters2 = gpsParameters2;
    this.group2 = group2;
    this.line2 = line2;
    this.loggingGroup = loggingGroup;
    this.loggingLine = loggingLine;
    this.loggingModItem = loggingModItem;
    this.loggingModItemSummary = loggingModItemSummary;
    this.loggingModItemTitle = loggingModItemTitle;
    this.loggingOff = loggingOff;
    this.loggingOn = loggingOn;
    this.loggingParameters = loggingParameters;
    this.nfcChoise = nfcChoise;
    this.noneChoise = noneChoise;
    this.parameters2 = parameters2;
    this.qrChoise = qrChoise;
    this.rlDeviceSettings = rlDeviceSettings;
    this.rlKioskMode = rlKioskMode;
    this.rlResetPinCode = rlResetPinCode;
    this.scrollView = scrollView;
    this.settingsBody = settingsBody;
    this.tvDeviceSettingsSummary = tvDeviceSettingsSummary;
    this.tvDeviceSettingsTitle = tvDeviceSettingsTitle;
    this.tvKioskModeSummary = tvKioskModeSummary;
    this.tvKioskModeTitle = tvKioskModeTitle;
    this.tvResetPinCodeItemSummary = tvResetPinCodeItemSummary;
    this.tvResetPinCodeItemTitle = tvResetPinCodeItemTitle;
  }

  /**
   * Narrows the View that ViewBinding declares to RelativeLayout, so callers get the layout's root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is never attached;
    // this is the same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityAdminSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout's own root rather than the parent,
    // which is what bind needs in order to cast it to RelativeLayout; a non-null parent still
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_admin_settings, parent, false);
    if (attachToParent) {
      // Attaching after inflation lets the root join the parent while this method still holds the
      // inflated view to bind.
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout that lacks one fails here at
    // inflation rather than later when a field is first used.
    return bind(root);
  }

  /**
   * Each lookup searches the given view and its descendants. For example, if the layout lacked
   * both gpsOn and loggingOff, the message would name gpsOn only, because gpsOn is looked up first
   * and the search stops there.
   */
  @NonNull
  public static ActivityAdminSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Success returns from inside this block, so control reaches the code after it only through a
    // break, with id still holding the id that found nothing.
    missingId: {
      // Lookups run in alphabetical order of field names, not in the order the views appear in the
      // layout, so which missing view gets reported depends on that name order.
      id = R.id.bluetoothChoise;
      // findViewById is generic, so if the view with this id is of another type, the assignment
      // throws ClassCastException instead of reaching the null check.
      RadioButton bluetoothChoise = rootView.findViewById(id);
      if (bluetoothChoise == null) {
        break missingId;
      }

      id = R.id.bluetoothModItemSummary;
      CustomTextView bluetoothModItemSummary = rootView.findViewById(id);
      if (bluetoothModItemSummary == null) {
        break missingId;
      }

      id = R.id.bluetoothModItemTitle;
      CustomTextView bluetoothModItemTitle = rootView.findViewById(id);
      if (bluetoothModItemTitle == null) {
        break missingId;
      }

      id = R.id.cb_kiosk_mode;
      CheckBox cbKioskMode = rootView.findViewById(id);
      if (cbKioskMode == null) {
        break missingId;
      }

      id = R.id.connectivityModItem;
      RelativeLayout connectivityModItem = rootView.findViewById(id);
      if (connectivityModItem == null) {
        break missingId;
      }

      id = R.id.gpsGroup2;
      RadioGroup gpsGroup2 = rootView.findViewById(id);
      if (gpsGroup2 == null) {
        break missingId;
      }

      id = R.id.gpsLine2;
      TextView gpsLine2 = rootView.findViewById(id);
      if (gpsLine2 == null) {
        break missingId;
      }

      id = R.id.gpsModItem;
      RelativeLayout gpsModItem = rootView.findViewById(id);
      if (gpsModItem == null) {
        break missingId;
      }

      id = R.id.gpsModItemSummary;
      CustomTextView gpsModItemSummary = rootView.findViewById(id);
      if (gpsModItemSummary == null) {
        break missingId;
      }

      id = R.id.gpsModItemTitle;
      CustomTextView gpsModItemTitle = rootView.findViewById(id);
      if (gpsModItemTitle == null) {
        break missingId;
      }

      id = R.id.gpsOff;
      RadioButton gpsOff = rootView.findViewById(id);
      if (gpsOff == null) {
        break missingId;
      }

      id = R.id.gpsOn;
      RadioButton gpsOn = rootView.findViewById(id);
      if (gpsOn == null) {
        break missingId;
      }

      id = R.id.gpsParameters2;
      RelativeLayout gpsParameters2 = rootView.findViewById(id);
      if (gpsParameters2 == null) {
        break missingId;
      }

      id = R.id.group2;
      RadioGroup group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loggingGroup;
      RadioGroup loggingGroup = rootView.findViewById(id);
      if (loggingGroup == null) {
        break missingId;
      }

      id = R.id.loggingLine;
      TextView loggingLine = rootView.findViewById(id);
      if (loggingLine == null) {
        break missingId;
      }

      id = R.id.loggingModItem;
      RelativeLayout loggingModItem = rootView.findViewById(id);
      if (loggingModItem == null) {
        break missingId;
      }

      id = R.id.loggingModItemSummary;
      CustomTextView loggingModItemSummary = rootView.findViewById(id);
      if (loggingModItemSummary == null) {
        break missingId;
      }

      id = R.id.loggingModItemTitle;
      CustomTextView loggingModItemTitle = rootView.findViewById(id);
      if (loggingModItemTitle == null) {
        break missingId;
      }

      id = R.id.loggingOff;
      RadioButton loggingOff = rootView.findViewById(id);
      if (loggingOff == null) {
        break missingId;
      }

      id = R.id.loggingOn;
      RadioButton loggingOn = rootView.findViewById(id);
      if (loggingOn == null) {
        break missingId;
      }

      id = R.id.loggingParameters;
      RelativeLayout loggingParameters = rootView.findViewById(id);
      if (loggingParameters == null) {
        break missingId;
      }

      id = R.id.nfcChoise;
      RadioButton nfcChoise = rootView.findViewById(id);
      if (nfcChoise == null) {
        break missingId;
      }

      id = R.id.noneChoise;
      RadioButton noneChoise = rootView.findViewById(id);
      if (noneChoise == null) {
        break missingId;
      }

      id = R.id.parameters2;
      RelativeLayout parameters2 = rootView.findViewById(id);
      if (parameters2 == null) {
        break missingId;
      }

      id = R.id.qrChoise;
      RadioButton qrChoise = rootView.findViewById(id);
      if (qrChoise == null) {
        break missingId;
      }

      id = R.id.rl_device_settings;
      RelativeLayout rlDeviceSettings = rootView.findViewById(id);
      if (rlDeviceSettings == null) {
        break missingId;
      }

      id = R.id.rl_kiosk_mode;
      RelativeLayout rlKioskMode = rootView.findViewById(id);
      if (rlKioskMode == null) {
        break missingId;
      }

      id = R.id.rl_reset_pin_code;
      RelativeLayout rlResetPinCode = rootView.findViewById(id);
      if (rlResetPinCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast without a lookup. If it is not a RelativeLayout this throws
      // ClassCastException rather than the missing-view error, and only after every earlier lookup
      // has succeeded.
      RelativeLayout settingsBody = (RelativeLayout) rootView;

      id = R.id.tv_device_settings_summary;
      CustomTextView tvDeviceSettingsSummary = rootView.findViewById(id);
      if (tvDeviceSettingsSummary == null) {
        break missingId;
      }

      id = R.id.tv_device_settings_title;
      CustomTextView tvDeviceSettingsTitle = rootView.findViewById(id);
      if (tvDeviceSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_mode_summary;
      CustomTextView tvKioskModeSummary = rootView.findViewById(id);
      if (tvKioskModeSummary == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_mode_title;
      CustomTextView tvKioskModeTitle = rootView.findViewById(id);
      if (tvKioskModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset_pin_code_item_summary;
      CustomTextView tvResetPinCodeItemSummary = rootView.findViewById(id);
      if (tvResetPinCodeItemSummary == null) {
        break missingId;
      }

      id = R.id.tv_reset_pin_code_item_title;
      CustomTextView tvResetPinCodeItemTitle = rootView.findViewById(id);
      if (tvResetPinCodeItemTitle == null) {
        break missingId;
      }

      // Every lookup in the block has passed by now, so no argument is null; they are listed in
      // the constructor's parameter order, and rootView is passed both as the root and, through
      // settingsBody, as the body.
      return new ActivityAdminSettingsBinding((RelativeLayout) rootView, bluetoothChoise,
          bluetoothModItemSummary, bluetoothModItemTitle, cbKioskMode, connectivityModItem,
          gpsGroup2, gpsLine2, gpsModItem, gpsModItemSummary, gpsModItemTitle, gpsOff, gpsOn,
          gpsParameters2, group2, line2, loggingGroup, loggingLine, loggingModItem,
          loggingModItemSummary, loggingModItemTitle, loggingOff, loggingOn, loggingParameters,
          nfcChoise, noneChoise, parameters2, qrChoise, rlDeviceSettings, rlKioskMode,
          rlResetPinCode, scrollView, settingsBody, tvDeviceSettingsSummary, tvDeviceSettingsTitle,
          tvKioskModeSummary, tvKioskModeTitle, tvResetPinCodeItemSummary,
          tvResetPinCodeItemTitle);
    }
    // Turns the id of the first missing view into its full resource name, e.g.
    // "com.obrevia.trademanager:id/gpsOn". The message then names the view instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
