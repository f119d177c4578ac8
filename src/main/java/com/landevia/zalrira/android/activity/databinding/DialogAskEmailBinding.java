/*
 * Binds the dialog_ask_email layout, giving typed access to its email EditText, its okBtn Button
 * and its MontTextViewSemiBold label under a RelativeLayout root. Both inflate overloads end in
 * bind, which finds the three children by id and builds an instance only if each one is present.
 * Otherwise it throws an exception naming the first id that could not be found.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class DialogAskEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final MontTextViewSemiBold tvEnterEmail;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private DialogAskEmailBinding(@NonNull RelativeLayout rootView, @NonNull EditText etEmail,
      @NonNull Button okBtn, @NonNull MontTextViewSemiBold tvEnterEmail) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.okBtn = okBtn;
    this.tvEnterEmail = tvEnterEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ask_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskEmailBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the code after the block knows which view was missing.
    int id;
    missingId: {
      // The order matters only for errors: if both et_email and okBtn are absent, et_email is the
      // one reported.
      id = R.id.et_email;
      EditText etEmail = (EditText) rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv_enter_email;
      MontTextViewSemiBold tvEnterEmail = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and fails with ClassCastException if the dialog layout
      // uses another root type.
      return new DialogAskEmailBinding((RelativeLayout) rootView, etEmail, okBtn, tvEnterEmail);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
