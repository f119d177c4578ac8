/*
 * Binds the dialog_rate_app layout, whose root is a CardView, giving typed fields for a RatingBar,
 * a bottom RelativeLayout and four styled text views. The inflate overloads build the tree and
 * pass its root to bind, which looks up the six children by id in a fixed order and builds an
 * instance only when every one is present. The first missing child ends the lookups with an
 * exception that names its id. getRoot returns the CardView itself, typed as CardView.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final MontTextView tvRateLater;

  @NonNull
  public final MontTextView tvRateNow;

  @NonNull
  public final MontTextView tvRateUs;

  @NonNull
  public final MontTextViewSemiBold tvRateUsMsg;

  /**
   * Private so that instances exist only after bind has confirmed all six views are non-null.
   */
  private DialogRateAppBinding(@NonNull CardView rootView, @NonNull RatingBar ratingBar,
      @NonNull RelativeLayout rlBottomLayout, @NonNull MontTextView tvRateLater,
      @NonNull MontTextView tvRateNow, @NonNull MontTextView tvRateUs,
      @NonNull MontTextViewSemiBold tvRateUsMsg) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.rlBottomLayout = rlBottomLayout;
    this.tvRateLater = tvRateLater;
    this.tvRateNow = tvRateNow;
    this.tvRateUs = tvRateUs;
    this.tvRateUsMsg = tvRateUsMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned card when it shows the dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned and bound; attaching it by hand needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error raised after the block names the right view.
    int id;
    missingId: {
      // Lookups go rating_bar, rl_bottom_layout and then the four text views, and stop at the
      // first null, so for example a layout missing both tv_rate_now and tv_rate_us reports only
      // tv_rate_now.
      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_bottom_layout;
      RelativeLayout rlBottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_rate_later;
      MontTextView tvRateLater = (MontTextView) rootView.findViewById(id);
      if (tvRateLater == null) {
        break missingId;
      }

      id = R.id.tv_rate_now;
      MontTextView tvRateNow = (MontTextView) rootView.findViewById(id);
      if (tvRateNow == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      MontTextView tvRateUs = (MontTextView) rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_rate_us_msg;
      MontTextViewSemiBold tvRateUsMsg = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvRateUsMsg == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException, even after every child
      // was found.
      return new DialogRateAppBinding((CardView) rootView, ratingBar, rlBottomLayout, tvRateLater,
          tvRateNow, tvRateUs, tvRateUsMsg);
    }
    // getResourceName turns the id into package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
