/*
 * Binds the views of the activity_error_transaction layout. inflate builds the tree from that
 * layout, and bind resolves each required child by ID before the private constructor stores them.
 * An instance exists only if every lookup succeeds; otherwise bind throws and names the first
 * missing ID. The root must be a LinearLayout, and it is stored twice, as rootView and as
 * toplayout.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;

public final class ActivityErrorTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetrypayment;

  @NonNull
  public final ImageView ivUnsuccessful;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final MontTextView tvErroemsg;

  @NonNull
  public final MontTextViewBig tvSorry;

  /**
   * Reached only through bind once all views are found; the assignments below keep references and
   * never replace them later, since every field is final.
   */
  private ActivityErrorTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRetrypayment, @NonNull ImageView ivUnsuccessful,
      @NonNull LinearLayout llError, @NonNull LinearLayout toplayout,
      @NonNull MontTextView tvErroemsg, @NonNull MontTextViewBig tvSorry) {
    this.rootView = rootView;
    this.btnRetrypayment = btnRetrypayment;
    this.ivUnsuccessful = ivUnsuccessful;
    this.llError = llError;
    this.toplayout = toplayout;
    this.tvErroemsg = tvErroemsg;
    this.tvSorry = tvSorry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The root is added manually afterwards, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_error_transaction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorTransactionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_retrypayment;
      // findViewById is generic, so this assignment casts the found view. A view with this ID but
      // another type throws ClassCastException here rather than reaching the check below.
      AppCompatButton btnRetrypayment = rootView.findViewById(R.id.btn_retrypayment);
      if (btnRetrypayment == null) {
        break missingId;
      }

      id = R.id.iv_unsuccessful;
      ImageView ivUnsuccessful = rootView.findViewById(R.id.iv_unsuccessful);
      if (ivUnsuccessful == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      // This takes the root itself with no lookup, so id keeps the previous value. A
      // non-LinearLayout root throws ClassCastException at this cast.
      LinearLayout toplayout = (LinearLayout) rootView;

      id = R.id.tv_erroemsg;
      MontTextView tvErroemsg = rootView.findViewById(R.id.tv_erroemsg);
      if (tvErroemsg == null) {
        break missingId;
      }

      id = R.id.tv_sorry;
      MontTextViewBig tvSorry = rootView.findViewById(R.id.tv_sorry);
      if (tvSorry == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several share the type
      // LinearLayout, so a swap would still compile.
      return new ActivityErrorTransactionBinding((LinearLayout) rootView, btnRetrypayment,
          ivUnsuccessful, llError, toplayout, tvErroemsg, tvSorry);
    }
    // Only the first missing view in lookup order is reported, e.g.
    // "com.landevia.zalrira.android.activity:id/tv_sorry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
