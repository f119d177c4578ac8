/*
 * Binds subscription_list: a ConstraintLayout root with two RecyclerViews, message and login
 * texts, a card, two containers and a nested toolbar layout. inflate builds the tree and hands it
 * to bind, which finds each child by id in field order. The toolbar is found as a plain View and
 * wrapped by ToolbarLayoutBinding.bind, so callers reach its inner views through tbArticleDetails,
 * not through fields of this class. A missing child ends bind with a NullPointerException that
 * names the first absent id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class SubscriptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alreadysubscribed;

  @NonNull
  public final RelativeLayout continueLV;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final RecyclerView frequentrecyclerview;

  @NonNull
  public final TextView loginTV;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView subscriptionrecyclerview;

  /**
   * Nested binding, built in bind from the view found at tb_article_details.
   */
  @NonNull
  public final ToolbarLayoutBinding tbArticleDetails;

  private SubscriptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alreadysubscribed, @NonNull RelativeLayout continueLV,
      @NonNull CardView cvToolbar, @NonNull RecyclerView frequentrecyclerview,
      @NonNull TextView loginTV, @NonNull TextView msg,
      @NonNull RecyclerView subscriptionrecyclerview, @NonNull ToolbarLayoutBinding tbArticleDetails) {
    this.rootView = rootView;
    this.alreadysubscribed = alreadysubscribed;
    this.continueLV = continueLV;
    this.cvToolbar = cvToolbar;
    this.frequentrecyclerview = frequentrecyclerview;
    this.loginTV = loginTV;
    this.msg = msg;
    this.subscriptionrecyclerview = subscriptionrecyclerview;
    this.tbArticleDetails = tbArticleDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the layout use parent's layout parameters while
   * still returning the layout's own root. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static SubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first null. If loginTV is missing, id stays R.id.loginTV, and msg,
    // subscriptionrecyclerview and the toolbar are never searched.
    missingId: {
      id = R.id.alreadysubscribed;
      LinearLayout alreadysubscribed = rootView.findViewById(id);
      if (alreadysubscribed == null) {
        break missingId;
      }

      id = R.id.continueLV;
      RelativeLayout continueLV = rootView.findViewById(id);
      if (continueLV == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.frequentrecyclerview;
      RecyclerView frequentrecyclerview = rootView.findViewById(id);
      if (frequentrecyclerview == null) {
        break missingId;
      }

      id = R.id.loginTV;
      TextView loginTV = rootView.findViewById(id);
      if (loginTV == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.subscriptionrecyclerview;
      RecyclerView subscriptionrecyclerview = rootView.findViewById(id);
      if (subscriptionrecyclerview == null) {
        break missingId;
      }

      id = R.id.tb_article_details;
      // Looked up as a plain View because only the nested binding needs its type. The null check
      // comes first, so ToolbarLayoutBinding.bind is never called with null.
      View tbArticleDetails = rootView.findViewById(id);
      if (tbArticleDetails == null) {
        break missingId;
      }
      // Runs only after the seven direct children are found. Anything thrown inside it leaves this
      // method without reaching the message built below.
      ToolbarLayoutBinding binding_tbArticleDetails = ToolbarLayoutBinding.bind(tbArticleDetails);

      return new SubscriptionListBinding((ConstraintLayout) rootView, alreadysubscribed, continueLV,
          cvToolbar, frequentrecyclerview, loginTV, msg, subscriptionrecyclerview,
          binding_tbArticleDetails);
    }
    // Reached only through a break, so id holds the first direct child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
