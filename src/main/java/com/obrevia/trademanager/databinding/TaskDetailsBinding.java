/*
 * Binds the task_details layout, exposing its containers, three action buttons, the lvBins list, a
 * SurfaceView with its RelativeLayout holder and eight CustomTextView labels as typed, final
 * fields. Both inflate overloads inflate the layout and pass the new root to bind. bind resolves
 * seventeen required children by ID in a fixed order and stops at the first one not found,
 * throwing with its resource name. Only when all of them resolve does it build the holder, so
 * every public field is non-null for the binding's lifetime.
 */
package com.obrevia.trademanager.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.uiElements.CustomTextView;

public final class TaskDetailsBinding implements ViewBinding {
  /**
   * The layout's root, also exposed publicly as taskDetailBody.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final ImageButton btnPosition;

  @NonNull
  public final ImageButton btnSignature;

  @NonNull
  public final LinearLayout corp;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ListView lvBins;

  @NonNull
  public final RelativeLayout photoSurfaceView;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Same object as rootView, obtained by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout taskDetailBody;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final CustomTextView txt2;

  @NonNull
  public final CustomTextView txt3;

  @NonNull
  public final CustomTextView txt4;

  @NonNull
  public final CustomTextView txt5;

  @NonNull
  public final CustomTextView txt6;

  @NonNull
  public final CustomTextView txt7;

  @NonNull
  public final CustomTextView txtCustomer;

  private TaskDetailsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull ImageButton btnCall, @NonNull ImageButton btnPosition,
      @NonNull ImageButton btnSignature, @NonNull LinearLayout corp, @NonNull RelativeLayout header,
      @NonNull ListView lvBins, @NonNull RelativeLayout photoSurfaceView,
      @NonNull SurfaceView surfaceView, @NonNull RelativeLayout taskDetailBody,
      @NonNull CustomTextView txt1, @NonNull CustomTextView txt2, @NonNull CustomTextView txt3,
      @NonNull CustomTextView txt4, @NonNull CustomTextView txt5, @NonNull CustomTextView txt6,
      @NonNull CustomTextView txt7, @NonNull CustomTextView txtCustomer) {
    this.rootView = rootView;
    this.body = body;
    this.btnCall = btnCall;
    this.btnPosition = btnPosition;
    this.btnSignature = btnSignature;
    this.corp = corp;
    this.header = header;
    this.lvBins = lvBins;
    this.photoSurfaceView = photoSurfaceView;
    this.surfaceView = surfaceView;
    this.taskDetailBody = taskDetailBody;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txtCustomer = txtCustomer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout parameters without
    // attaching the view. Attaching then happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before calling findViewById, so when a break leaves this
    // block, id names the view that failed. Lookups run in a fixed order and stop at the first
    // miss: if btnCall and txt3 were both absent, the exception would name btnCall only.
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnPosition;
      ImageButton btnPosition = rootView.findViewById(id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.btnSignature;
      ImageButton btnSignature = rootView.findViewById(id);
      if (btnSignature == null) {
        break missingId;
      }

      id = R.id.corp;
      LinearLayout corp = rootView.findViewById(id);
      if (corp == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lvBins;
      ListView lvBins = rootView.findViewById(id);
      if (lvBins == null) {
        break missingId;
      }

      id = R.id.photoSurfaceView;
      RelativeLayout photoSurfaceView = rootView.findViewById(id);
      if (photoSurfaceView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast only after the nine lookups above succeed. A wrong root type paired with
      // an earlier missing child therefore reports the missing ID, and with all those children
      // present it throws ClassCastException here.
      RelativeLayout taskDetailBody = (RelativeLayout) rootView;

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      CustomTextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      CustomTextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      CustomTextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      CustomTextView txt5 = rootView.findViewById(id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      CustomTextView txt6 = rootView.findViewById(id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt7;
      CustomTextView txt7 = rootView.findViewById(id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txtCustomer;
      CustomTextView txtCustomer = rootView.findViewById(id);
      if (txtCustomer == null) {
        break missingId;
      }

      // rootView and taskDetailBody receive the same RelativeLayout.
      return new TaskDetailsBinding((RelativeLayout) rootView, body, btnCall, btnPosition,
          btnSignature, corp, header, lvBins, photoSurfaceView, surfaceView, taskDetailBody, txt1,
          txt2, txt3, txt4, txt5, txt6, txt7, txtCustomer);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message. It throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
