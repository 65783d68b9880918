/*
 * Binds the settings layout, which has a ScrollView, two RelativeLayouts and four CustomTextViews
 * found by id. inflate builds the tree and passes it to bind. bind finds each view by id, in field
 * order, and throws a NullPointerException naming the first id that is absent. The RelativeLayout
 * root is reused as settingsBody, so getRoot() and settingsBody are the same view.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields use camelCase while most of the ids they come from use snake_case, for example
   * rlAdminSettings from rl_admin_settings. bind maps each pair explicitly, so a renamed id must
   * be changed in both the lookup and the recorded error id.
   */
  @NonNull
  public final RelativeLayout rlAdminSettings;

  @NonNull
  public final RelativeLayout rlVersionNumber;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled with the root by bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout settingsBody;

  @NonNull
  public final CustomTextView tvAdminSettingsSummary;

  @NonNull
  public final CustomTextView tvAdminSettingsTitle;

  @NonNull
  public final CustomTextView tvVersionNumberItemSummary;

  @NonNull
  public final CustomTextView tvVersionNumberItemTitle;

  /**
   * Private, so every instance comes from bind with all eight views already checked or cast.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAdminSettings, @NonNull RelativeLayout rlVersionNumber,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout settingsBody,
      @NonNull CustomTextView tvAdminSettingsSummary,
      @NonNull CustomTextView tvAdminSettingsTitle,
      @NonNull CustomTextView tvVersionNumberItemSummary,
      @NonNull CustomTextView tvVersionNumberItemTitle) {
    this.rootView = rootView;
    this.rlAdminSettings = rlAdminSettings;
    this.rlVersionNumber = rlVersionNumber;
    this.scrollView = scrollView;
    this.settingsBody = settingsBody;
    this.tvAdminSettingsSummary = tvAdminSettingsSummary;
    this.tvAdminSettingsTitle = tvAdminSettingsTitle;
    this.tvVersionNumberItemSummary = tvVersionNumberItemSummary;
    this.tvVersionNumberItemTitle = tvVersionNumberItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is always the inflated layout. The
    // addView below attaches it when asked and needs parent non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the tree already in parent.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The first missing view records its id and leaves the block for the error below.
    int id;
    missingId: {
      RelativeLayout rlAdminSettings = rootView.findViewById(R.id.rl_admin_settings);
      if (rlAdminSettings == null) {
        id = R.id.rl_admin_settings;
        break missingId;
      }
      RelativeLayout rlVersionNumber = rootView.findViewById(R.id.rl_version_number);
      if (rlVersionNumber == null) {
        id = R.id.rl_version_number;
        break missingId;
      }
      ScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }
      // This cast comes after three lookups. A root that is not a RelativeLayout first passes the
      // rl_admin_settings, rl_version_number and scrollView checks, and only then throws
      // ClassCastException.
      RelativeLayout settingsBody = (RelativeLayout) rootView;
      CustomTextView tvAdminSettingsSummary = rootView.findViewById(R.id.tv_admin_settings_summary);
      if (tvAdminSettingsSummary == null) {
        id = R.id.tv_admin_settings_summary;
        break missingId;
      }
      CustomTextView tvAdminSettingsTitle = rootView.findViewById(R.id.tv_admin_settings_title);
      if (tvAdminSettingsTitle == null) {
        id = R.id.tv_admin_settings_title;
        break missingId;
      }
      CustomTextView tvVersionNumberItemSummary = rootView.findViewById(R.id.tv_version_number_item_summary);
      if (tvVersionNumberItemSummary == null) {
        id = R.id.tv_version_number_item_summary;
        break missingId;
      }
      CustomTextView tvVersionNumberItemTitle = rootView.findViewById(R.id.tv_version_number_item_title);
      if (tvVersionNumberItemTitle == null) {
        id = R.id.tv_version_number_item_title;
        break missingId;
      }
      // Reached only when all seven lookups succeed; the root is cast again for rootView, the same
      // object as settingsBody.
      return new SettingsBinding((RelativeLayout) rootView, rlAdminSettings, rlVersionNumber,
          scrollView, settingsBody, tvAdminSettingsSummary, tvAdminSettingsTitle,
          tvVersionNumberItemSummary, tvVersionNumberItemTitle);
    }
    // Turns the int id into a name of the form package:id/tv_admin_settings_title, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
