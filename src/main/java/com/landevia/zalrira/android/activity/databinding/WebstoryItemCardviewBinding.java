/*
 * Binds the webstory_item_cardview layout: a RelativeLayout root with two CardViews, three
 * AppCompatImageViews and three TextViews, all required. inflate builds the tree and passes it to
 * bind. bind runs eight findViewById calls in field order and either returns a binding holding
 * every view or throws for the first id not found. Nothing here sets content; callers fill the
 * views through the fields.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class WebstoryItemCardviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvWebstory;

  /**
   * Found by id like cvWebstory rather than taken from the root, so it is a view below the root
   * and is distinct from rootView.
   */
  @NonNull
  public final CardView cvWebstoryParent;

  @NonNull
  public final AppCompatImageView ivWebstory;

  @NonNull
  public final AppCompatImageView ivWebstoryAppicon;

  @NonNull
  public final AppCompatImageView ivWebstoryShare;

  @NonNull
  public final TextView tvCategoryWebstory;

  @NonNull
  public final TextView tvTimeWebstory;

  @NonNull
  public final TextView tvTitleWebstory;

  private WebstoryItemCardviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvWebstory, @NonNull CardView cvWebstoryParent,
      @NonNull AppCompatImageView ivWebstory, @NonNull AppCompatImageView ivWebstoryAppicon,
      @NonNull AppCompatImageView ivWebstoryShare, @NonNull TextView tvCategoryWebstory,
      @NonNull TextView tvTimeWebstory, @NonNull TextView tvTitleWebstory) {
    this.rootView = rootView;
    this.cvWebstory = cvWebstory;
    this.cvWebstoryParent = cvWebstoryParent;
    this.ivWebstory = ivWebstory;
    this.ivWebstoryAppicon = ivWebstoryAppicon;
    this.ivWebstoryShare = ivWebstoryShare;
    this.tvCategoryWebstory = tvCategoryWebstory;
    this.tvTimeWebstory = tvTimeWebstory;
    this.tvTitleWebstory = tvTitleWebstory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebstoryItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebstoryItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts. parent
    // supplies only layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.webstory_item_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebstoryItemCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The block exits on the first null. If both cv_webstory and tv_title_webstory are missing,
      // only cv_webstory is reported.
      id = R.id.cv_webstory;
      CardView cvWebstory = rootView.findViewById(id);
      if (cvWebstory == null) {
        break missingId;
      }

      id = R.id.cv_webstory_parent;
      CardView cvWebstoryParent = rootView.findViewById(id);
      if (cvWebstoryParent == null) {
        break missingId;
      }

      id = R.id.iv_webstory;
      // The lookup's result type follows the variable, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException rather than reaching the null check.
      AppCompatImageView ivWebstory = rootView.findViewById(id);
      if (ivWebstory == null) {
        break missingId;
      }

      id = R.id.iv_webstory_appicon;
      AppCompatImageView ivWebstoryAppicon = rootView.findViewById(id);
      if (ivWebstoryAppicon == null) {
        break missingId;
      }

      id = R.id.iv_webstory_share;
      AppCompatImageView ivWebstoryShare = rootView.findViewById(id);
      if (ivWebstoryShare == null) {
        break missingId;
      }

      // The three TextViews are looked up the same way; for example, a layout lacking only
      // tv_time_webstory fails here at the seventh lookup, with the first six found.
      id = R.id.tv_category_webstory;
      TextView tvCategoryWebstory = rootView.findViewById(id);
      if (tvCategoryWebstory == null) {
        break missingId;
      }

      id = R.id.tv_time_webstory;
      TextView tvTimeWebstory = rootView.findViewById(id);
      if (tvTimeWebstory == null) {
        break missingId;
      }

      id = R.id.tv_title_webstory;
      TextView tvTitleWebstory = rootView.findViewById(id);
      if (tvTitleWebstory == null) {
        break missingId;
      }

      // Every child was found; the cast then requires the root to be a RelativeLayout, or it
      // throws ClassCastException.
      return new WebstoryItemCardviewBinding((RelativeLayout) rootView, cvWebstory, cvWebstoryParent,
          ivWebstory, ivWebstoryAppicon, ivWebstoryShare, tvCategoryWebstory, tvTimeWebstory,
          tvTitleWebstory);
    }
    // getResourceName converts the stored id into a name of the form package:type/entry, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
