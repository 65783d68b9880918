/*
 * Gives typed access to the views of the login layout. inflate builds the tree and passes its root
 * to bind, which looks the children up in a fixed order and builds the instance only after every
 * required view is found. The two exceptions are header and relativeLayout1, which may be null, so
 * code that uses them must check first. Every other field is non-null on any instance. No public
 * field refers to the root, so getRoot is the only way to reach it.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomButton;
import com.obrevia.trademanager.uiElements.CustomCheckBox;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class LoginBinding implements ViewBinding {
  /**
   * This holds the view that bind received, returned by getRoot. The cast to RelativeLayout
   * happens only when the constructor is called, after all lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView appName;

  @NonNull
  public final CustomTextView appVersion;

  @NonNull
  public final CustomButton btnLogin;

  @NonNull
  public final CustomCheckBox chkRememberPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  /**
   * This is null when the inflated tree has no view with this id. bind does not treat that as an
   * error.
   */
  @Nullable
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Follows the same rule as header: it may be null, and bind accepts that.
   */
  @Nullable
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final CustomTextView textView17;

  @NonNull
  public final Spinner truckNumber;

  @NonNull
  public final CustomTextView txtCustomer;

  @NonNull
  public final CustomTextView txtPassword;

  @NonNull
  public final CustomTextView txtTruck;

  @NonNull
  public final CustomTextView txtUsername;

  @NonNull
  public final CustomTextView webSiteTextView;

  /**
   * The constructor is private, so only bind creates instances, and only after its required
   * lookups succeed.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView appName,
      @NonNull CustomTextView appVersion, @NonNull CustomButton btnLogin,
      @NonNull CustomCheckBox chkRememberPassword, @NonNull EditText editPassword,
      @NonNull EditText editUsername, @Nullable RelativeLayout header,
      @NonNull ImageView imageViewDrop, @NonNull TextView line, @NonNull RelativeLayout relativeLayout,
      @Nullable RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull CustomTextView textView17, @NonNull Spinner truckNumber,
      @NonNull CustomTextView txtCustomer, @NonNull CustomTextView txtPassword,
      @NonNull CustomTextView txtTruck, @NonNull CustomTextView txtUsername,
      @NonNull CustomTextView webSiteTextView) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.btnLogin = btnLogin;
    this.chkRememberPassword = chkRememberPassword;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.header = header;
    this.imageViewDrop = imageViewDrop;
    this.line = line;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.textView17 = textView17;
    this.truckNumber = truckNumber;
    this.txtCustomer = txtCustomer;
    this.txtPassword = txtPassword;
    this.txtTruck = txtTruck;
    this.txtUsername = txtUsername;
    this.webSiteTextView = webSiteTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set to each required view's id before its lookup, so when the block breaks it names
    // the first required view that was not found.
    missingId: {
      id = R.id.appName;
      CustomTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      CustomTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      CustomButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.chkRememberPassword;
      CustomCheckBox chkRememberPassword = rootView.findViewById(id);
      if (chkRememberPassword == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      EditText editUsername = rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      // Optional: absent in some layout variants
      RelativeLayout header = rootView.findViewById(R.id.header);

      // The header lookup just before this passes its id directly rather than through id. A null
      // result there neither breaks the block nor changes which id a later failure reports.
      id = R.id.imageViewDrop;
      ImageView imageViewDrop = rootView.findViewById(id);
      if (imageViewDrop == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Optional: absent in some layout variants
      RelativeLayout relativeLayout1 = rootView.findViewById(R.id.relativeLayout1);

      // relativeLayout1 was fetched the same way as header, so its absence is skipped silently and
      // the checks go on with relativeLayout2.
      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView17;
      CustomTextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.truckNumber;
      Spinner truckNumber = rootView.findViewById(id);
      if (truckNumber == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      CustomTextView txtCustomer = rootView.findViewById(id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      CustomTextView txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtTruck;
      CustomTextView txtTruck = rootView.findViewById(id);
      if (txtTruck == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      CustomTextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.webSiteTextView;
      CustomTextView webSiteTextView = rootView.findViewById(id);
      if (webSiteTextView == null) {
        break missingId;
      }

      // The root is first cast to RelativeLayout here. A root of another type throws
      // ClassCastException only after every required view has been found.
      return new LoginBinding((RelativeLayout) rootView, appName, appVersion, btnLogin,
          chkRememberPassword, editPassword, editUsername, header, imageViewDrop, line,
          relativeLayout, relativeLayout1, relativeLayout2, textView17, truckNumber, txtCustomer,
          txtPassword, txtTruck, txtUsername, webSiteTextView);
    }
    // If editUsername is missing, appName through editPassword are found and the block breaks with
    // id set to R.id.editUsername. The message ends with that id's full resource name, and no
    // later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
