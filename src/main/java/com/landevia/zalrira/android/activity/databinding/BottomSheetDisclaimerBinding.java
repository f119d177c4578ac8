/*
 * Wraps the bottom_sheet_disclaimer layout: an OK button and a disclaimer text view found under a
 * LinearLayout root. The bottomSheet field is the root itself rather than a separate child. bind
 * therefore needs only two lookups, and it fails with a named exception if either view is absent.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class BottomSheetDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnOkDisclaimer;

  @NonNull
  public final MontTextView tvDisclaimer;

  private BottomSheetDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnOkDisclaimer,
      @NonNull MontTextView tvDisclaimer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnOkDisclaimer = btnOkDisclaimer;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDisclaimerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Taken from the root by a cast, not by an ID lookup, so no id is set and no null check is
      // needed. A root that is not a LinearLayout throws a ClassCastException here.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btn_ok_disclaimer;
      Button btnOkDisclaimer = rootView.findViewById(id);
      if (btnOkDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      MontTextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      return new BottomSheetDisclaimerBinding((LinearLayout) rootView, bottomSheet, btnOkDisclaimer,
          tvDisclaimer);
    }
    // Reached only through a break, after id was set to btn_ok_disclaimer or tv_disclaimer,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
