/*
 * Wraps the views of the content_payment_status layout so callers reach each one through a typed
 * final field instead of repeated lookups. Both inflate overloads end in bind, which finds every
 * child by id under the root, checks each for null and passes them all to the private constructor,
 * so a returned instance holds only non-null views. The root RelativeLayout also serves as
 * contentPaymentStatus, so those two fields refer to the same object. A layout that lacks any
 * listed id makes bind throw rather than return a partial binding.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;

public final class ContentPaymentStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentPaymentStatus;

  @NonNull
  public final ImageView ivPaymentStatus;

  @NonNull
  public final LinearLayout llOrderDetails;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAvailblity;

  @NonNull
  public final MontTextView tvMessagePaymentSuccess;

  @NonNull
  public final MontTextViewBig tvPaymentStatus;

  @NonNull
  public final MontTextView tvRetrypayment;

  @NonNull
  public final TextView tvTransactionid;

  /**
   * Private so that instances come only from bind, after every view has passed its null check; it
   * stores the references without checking them again.
   */
  private ContentPaymentStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentPaymentStatus, @NonNull ImageView ivPaymentStatus,
      @NonNull LinearLayout llOrderDetails, @NonNull TextView tvAmount,
      @NonNull TextView tvAvailblity, @NonNull MontTextView tvMessagePaymentSuccess,
      @NonNull MontTextViewBig tvPaymentStatus, @NonNull MontTextView tvRetrypayment,
      @NonNull TextView tvTransactionid) {
    this.rootView = rootView;
    this.contentPaymentStatus = contentPaymentStatus;
    this.ivPaymentStatus = ivPaymentStatus;
    this.llOrderDetails = llOrderDetails;
    this.tvAmount = tvAmount;
    this.tvAvailblity = tvAvailblity;
    this.tvMessagePaymentSuccess = tvMessagePaymentSuccess;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvRetrypayment = tvRetrypayment;
    this.tvTransactionid = tvTransactionid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent,
    // which is what bind needs. When attachToParent is true the parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.content_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPaymentStatusBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when a check breaks out of the block the code after it
    // still knows which view was missing.
    int id;
    missingId: {
      // The root itself is taken as contentPaymentStatus with no lookup or null check; the cast
      // throws ClassCastException if the layout's root is another view type.
      RelativeLayout contentPaymentStatus = (RelativeLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, so when several views are absent
      // only the first one in this order is reported.
      id = R.id.iv_payment_status;
      ImageView ivPaymentStatus = (ImageView) rootView.findViewById(id);
      if (ivPaymentStatus == null) {
        break missingId;
      }

      id = R.id.ll_order_details;
      LinearLayout llOrderDetails = (LinearLayout) rootView.findViewById(id);
      if (llOrderDetails == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_availblity;
      TextView tvAvailblity = (TextView) rootView.findViewById(id);
      if (tvAvailblity == null) {
        break missingId;
      }

      id = R.id.tv_message_payment_success;
      MontTextView tvMessagePaymentSuccess = (MontTextView) rootView.findViewById(id);
      if (tvMessagePaymentSuccess == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      MontTextViewBig tvPaymentStatus = (MontTextViewBig) rootView.findViewById(id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_retrypayment;
      MontTextView tvRetrypayment = (MontTextView) rootView.findViewById(id);
      if (tvRetrypayment == null) {
        break missingId;
      }

      id = R.id.tv_transactionid;
      TextView tvTransactionid = (TextView) rootView.findViewById(id);
      if (tvTransactionid == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ContentPaymentStatusBinding((RelativeLayout) rootView, contentPaymentStatus,
          ivPaymentStatus, llOrderDetails, tvAmount, tvAvailblity, tvMessagePaymentSuccess,
          tvPaymentStatus, tvRetrypayment, tvTransactionid);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
