/*
 * Holds typed references to the views of the item_mocktest_home layout, so callers do not repeat
 * findViewById lookups. Both inflate overloads create the view tree and pass it to bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up each required child by id in a
 * fixed order and builds the instance only when all of them are found. Otherwise it throws, naming
 * the first id that was not found. getRoot and articleCardAurPadhe return the same RelativeLayout
 * object.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemMocktestHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view itself instead of looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout articleCardAurPadhe;

  @NonNull
  public final FrameLayout bgcolor;

  @NonNull
  public final CardView cvMockTest;

  @NonNull
  public final AppCompatImageView ivMockNews;

  @NonNull
  public final MontTextViewSemiBold tvMockSummary;

  @NonNull
  public final MontTextViewSemiBold tvMockTitle;

  private ItemMocktestHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCardAurPadhe, @NonNull FrameLayout bgcolor,
      @NonNull CardView cvMockTest, @NonNull AppCompatImageView ivMockNews,
      @NonNull MontTextViewSemiBold tvMockSummary, @NonNull MontTextViewSemiBold tvMockTitle) {
    this.rootView = rootView;
    this.articleCardAurPadhe = articleCardAurPadhe;
    this.bgcolor = bgcolor;
    this.cvMockTest = cvMockTest;
    this.ivMockNews = ivMockNews;
    this.tvMockSummary = tvMockSummary;
    this.tvMockTitle = tvMockTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMocktestHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMocktestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the explicit addView below, so the view is added at most once. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_mocktest_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMocktestHomeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // The root must be a RelativeLayout, or this cast throws ClassCastException before any id
      // lookup runs.
      RelativeLayout articleCardAurPadhe = (RelativeLayout) rootView;

      id = R.id.bgcolor;
      FrameLayout bgcolor = rootView.findViewById(id);
      if (bgcolor == null) {
        break missingId;
      }

      id = R.id.cv_mock_test;
      CardView cvMockTest = rootView.findViewById(id);
      if (cvMockTest == null) {
        break missingId;
      }

      id = R.id.iv_mock_news;
      AppCompatImageView ivMockNews = rootView.findViewById(id);
      if (ivMockNews == null) {
        break missingId;
      }

      id = R.id.tv_mock_summary;
      MontTextViewSemiBold tvMockSummary = rootView.findViewById(id);
      if (tvMockSummary == null) {
        break missingId;
      }

      id = R.id.tv_mock_title;
      MontTextViewSemiBold tvMockTitle = rootView.findViewById(id);
      if (tvMockTitle == null) {
        break missingId;
      }

      return new ItemMocktestHomeBinding((RelativeLayout) rootView, articleCardAurPadhe, bgcolor,
          cvMockTest, ivMockNews, tvMockSummary, tvMockTitle);
    }
    // This runs only after a break. getResourceName turns the int id into a readable resource
    // name, so the message names the view rather than a bare number. For example, if bgcolor is
    // found but cv_mock_test is not, id still holds R.id.cv_mock_test here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
