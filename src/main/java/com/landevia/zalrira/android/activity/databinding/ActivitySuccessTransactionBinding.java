/*
 * Binds the payment-success layout (R.layout.activity_success_transaction) to typed fields.
 * inflate builds the view tree and passes its root to bind. bind finds each required view by id,
 * wraps the included toolbar layout in its own binding, and constructs the instance only after
 * every lookup has succeeded. Unlike the other fields, toplayout is not looked up by id: it is the
 * root itself cast to RelativeLayout, so toplayout and getRoot() return the same object. The first
 * missing view ends binding with a NullPointerException that names its resource.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivitySuccessTransactionBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. toplayout refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarSuccessTrnsctn;

  @NonNull
  public final Button btnStartQuiz;

  @NonNull
  public final Button btndownlaod;

  @NonNull
  public final ImageView imgSuccessful;

  @NonNull
  public final LinearLayout llProgressBarPaymentSuccess;

  @NonNull
  public final LinearLayout middlelayout;

  /**
   * Binding of the included toolbar layout, built from the view found under R.id.toolbarlayout
   * rather than storing that view directly.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarlayout;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout toplayout;

  @NonNull
  public final MontTextView tvPayment;

  @NonNull
  public final MontTextViewSemiBold tvPaymentorderdetail;

  @NonNull
  public final MontTextViewBig tvPaymentsuccesful;

  @NonNull
  public final MontTextView tvPaymenttotalamount;

  /**
   * Private, so instances come only from bind, which has checked every looked-up argument before
   * calling this.
   */
  private ActivitySuccessTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarSuccessTrnsctn, @NonNull Button btnStartQuiz,
      @NonNull Button btndownlaod, @NonNull ImageView imgSuccessful,
      @NonNull LinearLayout llProgressBarPaymentSuccess, @NonNull LinearLayout middlelayout,
      @NonNull ToolbarLayoutBinding toolbarlayout, @NonNull RelativeLayout toplayout,
      @NonNull MontTextView tvPayment, @NonNull MontTextViewSemiBold tvPaymentorderdetail,
      @NonNull MontTextViewBig tvPaymentsuccesful, @NonNull MontTextView tvPaymenttotalamount) {
    this.rootView = rootView;
    this.appbarSuccessTrnsctn = appbarSuccessTrnsctn;
    this.btnStartQuiz = btnStartQuiz;
    this.btndownlaod = btndownlaod;
    this.imgSuccessful = imgSuccessful;
    this.llProgressBarPaymentSuccess = llProgressBarPaymentSuccess;
    this.middlelayout = middlelayout;
    this.toolbarlayout = toolbarlayout;
    this.toplayout = toplayout;
    this.tvPayment = tvPayment;
    this.tvPaymentorderdetail = tvPaymentorderdetail;
    this.tvPaymentsuccesful = tvPaymentsuccesful;
    this.tvPaymenttotalamount = tvPaymenttotalamount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the inflater's caller logic below, so the inflater returns this
    // layout's root, which bind requires, and not the parent.
    View root = inflater.inflate(R.layout.activity_success_transaction, parent, false);
    // Requires a non-null parent whenever attachToParent is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block past the return, leaving id at the failing value for
    // the message below. For example, if tv_payment is missing, every earlier view is found, id
    // ends at R.id.tv_payment, and later views are never checked.
    missingId: {
      id = R.id.appbar_success_trnsctn;
      AppBarLayout appbarSuccessTrnsctn = rootView.findViewById(id);
      if (appbarSuccessTrnsctn == null) {
        break missingId;
      }

      id = R.id.btnStartQuiz;
      Button btnStartQuiz = rootView.findViewById(id);
      if (btnStartQuiz == null) {
        break missingId;
      }

      id = R.id.btndownlaod;
      Button btndownlaod = rootView.findViewById(id);
      if (btndownlaod == null) {
        break missingId;
      }

      id = R.id.img_successful;
      ImageView imgSuccessful = rootView.findViewById(id);
      if (imgSuccessful == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar_payment_success;
      LinearLayout llProgressBarPaymentSuccess = rootView.findViewById(id);
      if (llProgressBarPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.middlelayout;
      LinearLayout middlelayout = rootView.findViewById(id);
      if (middlelayout == null) {
        break missingId;
      }

      id = R.id.toolbarlayout;
      View toolbarlayout = rootView.findViewById(id);
      if (toolbarlayout == null) {
        break missingId;
      }
      // The included layout is bound right after its null check, so its inner lookups run before
      // tv_payment and the other remaining views are checked.
      ToolbarLayoutBinding binding_toolbarlayout = ToolbarLayoutBinding.bind(toolbarlayout);

      // No null check is needed here because rootView is non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before the later lookups run.
      RelativeLayout toplayout = (RelativeLayout) rootView;

      id = R.id.tv_payment;
      MontTextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_paymentorderdetail;
      MontTextViewSemiBold tvPaymentorderdetail = rootView.findViewById(id);
      if (tvPaymentorderdetail == null) {
        break missingId;
      }

      id = R.id.tv_paymentsuccesful;
      MontTextViewBig tvPaymentsuccesful = rootView.findViewById(id);
      if (tvPaymentsuccesful == null) {
        break missingId;
      }

      id = R.id.tv_paymenttotalamount;
      MontTextView tvPaymenttotalamount = rootView.findViewById(id);
      if (tvPaymenttotalamount == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both casts yield the same object as
      // toplayout.
      return new ActivitySuccessTransactionBinding((RelativeLayout) rootView, appbarSuccessTrnsctn,
          btnStartQuiz, btndownlaod, imgSuccessful, llProgressBarPaymentSuccess, middlelayout,
          binding_toolbarlayout, toplayout, tvPayment, tvPaymentorderdetail, tvPaymentsuccesful,
          tvPaymenttotalamount);
    }
    // Reached only through a break from the block above. getResourceName gives the id's
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
