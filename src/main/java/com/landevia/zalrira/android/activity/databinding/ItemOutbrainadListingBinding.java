/*
 * Binds the item_outbrainad_listing layout to typed fields, with a LinearLayout as the root.
 * Callers reach bind either through inflate or by passing a view they already inflated. bind
 * resolves nine views, eight by id lookup and one that is the root itself. A missing id ends the
 * search with a NullPointerException that carries the resource name. Each instance just holds the
 * references it was built with.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ItemOutbrainadListingBinding implements ViewBinding {
  /**
   * getRoot returns this field, and llObListing is the same object under a second name.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleCardAurPadhe;

  @NonNull
  public final CardView cvObList;

  @NonNull
  public final AppCompatImageView ivObList;

  @NonNull
  public final AppCompatImageView ivObdisclosure;

  /**
   * Shares the id iv_oblogo with the home and quiz bindings; each lookup searches only its own
   * root's subtree, so the ids cannot collide across layouts.
   */
  @NonNull
  public final AppCompatImageView ivOblogo;

  @NonNull
  public final LinearLayout llObListing;

  @NonNull
  public final OBTextView obTextView;

  @NonNull
  public final MontTextViewSmallBold tvObSourcename;

  @NonNull
  public final MontTextView tvObTitle;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ItemOutbrainadListingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleCardAurPadhe, @NonNull CardView cvObList,
      @NonNull AppCompatImageView ivObList, @NonNull AppCompatImageView ivObdisclosure,
      @NonNull AppCompatImageView ivOblogo, @NonNull LinearLayout llObListing,
      @NonNull OBTextView obTextView, @NonNull MontTextViewSmallBold tvObSourcename,
      @NonNull MontTextView tvObTitle) {
    this.rootView = rootView;
    this.articleCardAurPadhe = articleCardAurPadhe;
    this.cvObList = cvObList;
    this.ivObList = ivObList;
    this.ivObdisclosure = ivObdisclosure;
    this.ivOblogo = ivOblogo;
    this.llObListing = llObListing;
    this.obTextView = obTextView;
    this.tvObSourcename = tvObSourcename;
    this.tvObTitle = tvObTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutbrainadListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits callers that add the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutbrainadListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's root; passing the parent still lets the
    // inflater create matching layout params for it.
    View root = inflater.inflate(R.layout.item_outbrainad_listing, parent, false);
    if (attachToParent) {
      // Adds the view after inflating; a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutbrainadListingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing, only the first one checked,
    // starting with articleCardAurPadhe, is reported.
    missingId: {
      id = R.id.articleCardAurPadhe;
      RelativeLayout articleCardAurPadhe = rootView.findViewById(R.id.articleCardAurPadhe);
      if (articleCardAurPadhe == null) {
        break missingId;
      }

      id = R.id.cv_ob_list;
      CardView cvObList = rootView.findViewById(R.id.cv_ob_list);
      if (cvObList == null) {
        break missingId;
      }

      id = R.id.iv_ob_list;
      AppCompatImageView ivObList = rootView.findViewById(R.id.iv_ob_list);
      if (ivObList == null) {
        break missingId;
      }

      id = R.id.iv_obdisclosure;
      AppCompatImageView ivObdisclosure = rootView.findViewById(R.id.iv_obdisclosure);
      if (ivObdisclosure == null) {
        break missingId;
      }

      id = R.id.iv_oblogo;
      AppCompatImageView ivOblogo = rootView.findViewById(R.id.iv_oblogo);
      if (ivOblogo == null) {
        break missingId;
      }

      // No lookup here, so id keeps the previous value; a root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      LinearLayout llObListing = (LinearLayout) rootView;

      id = R.id.obTextView;
      // findViewById casts to the declared type, so a view with this id but another class throws
      // ClassCastException instead of returning null.
      OBTextView obTextView = rootView.findViewById(R.id.obTextView);
      if (obTextView == null) {
        break missingId;
      }

      id = R.id.tv_ob_sourcename;
      MontTextViewSmallBold tvObSourcename = rootView.findViewById(R.id.tv_ob_sourcename);
      if (tvObSourcename == null) {
        break missingId;
      }

      id = R.id.tv_ob_title;
      MontTextView tvObTitle = rootView.findViewById(R.id.tv_ob_title);
      if (tvObTitle == null) {
        break missingId;
      }

      return new ItemOutbrainadListingBinding((LinearLayout) rootView, articleCardAurPadhe, cvObList,
          ivObList, ivObdisclosure, ivOblogo, llObListing, obTextView, tvObSourcename, tvObTitle);
    }
    // Builds the message from the last id recorded, for example the package-qualified name ending
    // in id/tv_ob_title when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
