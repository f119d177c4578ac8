/*
 * Gives typed access to the views of the activity_adsfree_dialog layout, which has a CardView
 * root. The inflate overloads inflate that layout, optionally attach it to a parent, and then call
 * bind. bind finds each required child by id, wraps the included progress layout in a
 * ProgressLayoutBinding, and passes everything to the private constructor. Every field is final
 * and set once, so an instance always refers to the one view tree it was built from.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityAdsfreeDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so binding a view with any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout activityAskForAdsFreeDialog;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is a different view from progressBar above, even though the names differ only in letter
   * case: this one wraps the included layout with id progressbar, while progressBar is the plain
   * ProgressBar with id progressBar.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  @NonNull
  public final MontTextViewBig tvAdfreeHeader;

  @NonNull
  public final MontTextView tvDisclaimerDetail;

  @NonNull
  public final MontTextViewSemiBold tvDisclaimerTitle;

  @NonNull
  public final MontTextViewSemiBold tvMessageAddfree;

  @NonNull
  public final TextView tvMessageAdfreePrice;

  @NonNull
  public final MontTextView tvPaynowAdfree;

  private ActivityAdsfreeDialogBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout activityAskForAdsFreeDialog, @NonNull ImageView ivCross,
      @NonNull ProgressBar progressBar, @NonNull ProgressLayoutBinding progressbar,
      @NonNull MontTextViewBig tvAdfreeHeader, @NonNull MontTextView tvDisclaimerDetail,
      @NonNull MontTextViewSemiBold tvDisclaimerTitle,
      @NonNull MontTextViewSemiBold tvMessageAddfree, @NonNull TextView tvMessageAdfreePrice,
      @NonNull MontTextView tvPaynowAdfree) {
    this.rootView = rootView;
    this.activityAskForAdsFreeDialog = activityAskForAdsFreeDialog;
    this.ivCross = ivCross;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.tvAdfreeHeader = tvAdfreeHeader;
    this.tvDisclaimerDetail = tvDisclaimerDetail;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvMessageAddfree = tvMessageAddfree;
    this.tvMessageAdfreePrice = tvMessageAdfreePrice;
    this.tvPaynowAdfree = tvPaynowAdfree;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsfreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsfreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the view is added by hand below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_adsfree_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdsfreeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id. When a lookup returns null, the break leaves this
    // block while id still names the absent view. A successful lookup of every view returns from
    // inside the block and never reaches the throw.
    missingId: {
      id = R.id.activity_ask_for_ads_free_dialog;
      RelativeLayout activityAskForAdsFreeDialog = rootView.findViewById(id);
      if (activityAskForAdsFreeDialog == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.tv_adfree_header;
      MontTextViewBig tvAdfreeHeader = rootView.findViewById(id);
      if (tvAdfreeHeader == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_detail;
      MontTextView tvDisclaimerDetail = rootView.findViewById(id);
      if (tvDisclaimerDetail == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      MontTextViewSemiBold tvDisclaimerTitle = rootView.findViewById(id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_addfree;
      MontTextViewSemiBold tvMessageAddfree = rootView.findViewById(id);
      if (tvMessageAddfree == null) {
        break missingId;
      }

      id = R.id.tv_message_adfree_price;
      TextView tvMessageAdfreePrice = rootView.findViewById(id);
      if (tvMessageAdfreePrice == null) {
        break missingId;
      }

      id = R.id.tv_paynow_adfree;
      MontTextView tvPaynowAdfree = rootView.findViewById(id);
      if (tvPaynowAdfree == null) {
        break missingId;
      }

      return new ActivityAdsfreeDialogBinding((CardView) rootView, activityAskForAdsFreeDialog,
          ivCross, progressBar, binding_progressbar, tvAdfreeHeader, tvDisclaimerDetail,
          tvDisclaimerTitle, tvMessageAddfree, tvMessageAdfreePrice, tvPaynowAdfree);
    }
    // For example, if tv_disclaimer_title is missing, id still holds R.id.tv_disclaimer_title, and
    // the message ends with that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
