/*
 * Wraps the inflated item_outbrainad_home layout and gives callers typed references to its views,
 * so they need no repeated lookups. Both inflate methods end in bind, and a caller that already
 * has an inflated view can call bind directly. bind looks up each required child by id in a fixed
 * order. The first absent child stops the search and raises a NullPointerException naming that id.
 * Only when every view is found does the private constructor store them, and the references do not
 * change afterwards.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class ItemOutbrainadHomeBinding implements ViewBinding {
  /**
   * The root that inflate produced or bind received; getRoot returns this same object, and
   * obAdHome refers to it as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvObHome;

  @NonNull
  public final AppCompatImageView ivObHome;

  @NonNull
  public final AppCompatImageView ivObdisclosureHome;

  @NonNull
  public final AppCompatImageView ivOblogo;

  @NonNull
  public final RelativeLayout obAdHome;

  /**
   * Its type comes from the imported com.outbrain SDK, so the layout must declare that exact class
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final OBTextView obTextViewHome;

  @NonNull
  public final MontTextViewSmallBold tvObSourcenameHome;

  @NonNull
  public final MontTextView tvObTitleHome;

  /**
   * Private, so bind is the only way to build an instance, and bind passes in only references it
   * has already checked are non-null.
   */
  private ItemOutbrainadHomeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvObHome,
      @NonNull AppCompatImageView ivObHome, @NonNull AppCompatImageView ivObdisclosureHome,
      @NonNull AppCompatImageView ivOblogo, @NonNull RelativeLayout obAdHome,
      @NonNull OBTextView obTextViewHome, @NonNull MontTextViewSmallBold tvObSourcenameHome,
      @NonNull MontTextView tvObTitleHome) {
    this.rootView = rootView;
    this.cvObHome = cvObHome;
    this.ivObHome = ivObHome;
    this.ivObdisclosureHome = ivObdisclosureHome;
    this.ivOblogo = ivOblogo;
    this.obAdHome = obAdHome;
    this.obTextViewHome = obTextViewHome;
    this.tvObSourcenameHome = tvObSourcenameHome;
    this.tvObTitleHome = tvObTitleHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutbrainadHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutbrainadHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout's own root rather than the
    // parent, which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_outbrainad_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutbrainadHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below,
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.cv_ob_home;
      CardView cvObHome = rootView.findViewById(R.id.cv_ob_home);
      if (cvObHome == null) {
        break missingId;
      }

      id = R.id.iv_ob_home;
      AppCompatImageView ivObHome = rootView.findViewById(R.id.iv_ob_home);
      if (ivObHome == null) {
        break missingId;
      }

      id = R.id.iv_obdisclosure_home;
      AppCompatImageView ivObdisclosureHome = rootView.findViewById(R.id.iv_obdisclosure_home);
      if (ivObdisclosureHome == null) {
        break missingId;
      }

      id = R.id.iv_oblogo;
      AppCompatImageView ivOblogo = rootView.findViewById(R.id.iv_oblogo);
      if (ivOblogo == null) {
        break missingId;
      }

      // The root is this view itself, so no lookup or id update happens; the cast throws
      // ClassCastException rather than the named error if the root is not a RelativeLayout.
      RelativeLayout obAdHome = (RelativeLayout) rootView;

      id = R.id.obTextView_home;
      OBTextView obTextViewHome = rootView.findViewById(R.id.obTextView_home);
      if (obTextViewHome == null) {
        break missingId;
      }

      id = R.id.tv_ob_sourcename_home;
      MontTextViewSmallBold tvObSourcenameHome = rootView.findViewById(R.id.tv_ob_sourcename_home);
      if (tvObSourcenameHome == null) {
        break missingId;
      }

      id = R.id.tv_ob_title_home;
      MontTextView tvObTitleHome = rootView.findViewById(R.id.tv_ob_title_home);
      if (tvObTitleHome == null) {
        break missingId;
      }

      return new ItemOutbrainadHomeBinding((RelativeLayout) rootView, cvObHome, ivObHome,
          ivObdisclosureHome, ivOblogo, obAdHome, obTextViewHome, tvObSourcenameHome, tvObTitleHome);
    }
    // For example, if iv_oblogo is absent, getResourceName yields a name of the form
    // package:id/iv_oblogo, and the message is "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
