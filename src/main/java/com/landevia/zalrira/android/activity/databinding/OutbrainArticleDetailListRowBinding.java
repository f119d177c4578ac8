/*
 * Binds a list-row layout whose root is a CardView holding a LinearLayout, two image views and two
 * text views. bind takes the card straight from the root, then looks up the five children by id in
 * a fixed order and stops at the first one missing. inflate builds the row and always routes
 * through bind, so a row made either way gets the same checks.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;

public final class OutbrainArticleDetailListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind obtains it by casting, so it is never reported missing.
   */
  @NonNull
  public final CardView cvOutbrain;

  @NonNull
  public final LinearLayout obAdMain;

  @NonNull
  public final MontTextViewSmall obAdSource;

  @NonNull
  public final AppCompatImageView obAdThumb;

  @NonNull
  public final MontTextView obAdTitle;

  @NonNull
  public final AppCompatImageView obDisclosureImageView;

  private OutbrainArticleDetailListRowBinding(@NonNull CardView rootView,
      @NonNull CardView cvOutbrain, @NonNull LinearLayout obAdMain,
      @NonNull MontTextViewSmall obAdSource, @NonNull AppCompatImageView obAdThumb,
      @NonNull MontTextView obAdTitle, @NonNull AppCompatImageView obDisclosureImageView) {
    this.rootView = rootView;
    this.cvOutbrain = cvOutbrain;
    this.obAdMain = obAdMain;
    this.obAdSource = obAdSource;
    this.obAdThumb = obAdThumb;
    this.obAdTitle = obAdTitle;
    this.obDisclosureImageView = obDisclosureImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutbrainArticleDetailListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutbrainArticleDetailListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params while leaving the decision to
    // attach to the flag below.
    View root = inflater.inflate(R.layout.outbrain_article_detail_list_row, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutbrainArticleDetailListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken before any lookup, so id is still unassigned here; every break below follows an
      // assignment to id, which is what lets the code after the block read it.
      CardView cvOutbrain = (CardView) rootView;

      id = R.id.obAdMain;
      LinearLayout obAdMain = rootView.findViewById(id);
      if (obAdMain == null) {
        break missingId;
      }

      id = R.id.obAdSource;
      MontTextViewSmall obAdSource = rootView.findViewById(id);
      if (obAdSource == null) {
        break missingId;
      }

      id = R.id.obAdThumb;
      AppCompatImageView obAdThumb = rootView.findViewById(id);
      if (obAdThumb == null) {
        break missingId;
      }

      id = R.id.obAdTitle;
      MontTextView obAdTitle = rootView.findViewById(id);
      if (obAdTitle == null) {
        break missingId;
      }

      id = R.id.obDisclosureImageView;
      AppCompatImageView obDisclosureImageView = rootView.findViewById(id);
      if (obDisclosureImageView == null) {
        break missingId;
      }

      // The root is cast twice, for the root field and for the card field, so both refer to one
      // view.
      return new OutbrainArticleDetailListRowBinding((CardView) rootView, cvOutbrain, obAdMain,
          obAdSource, obAdThumb, obAdTitle, obDisclosureImageView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
