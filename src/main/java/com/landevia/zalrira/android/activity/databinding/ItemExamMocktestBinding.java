/*
 * Binds the item_exam_mocktest layout to six required child views: a LinearLayout, two
 * MontTextViewSmall views and three TextViews. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks the children up by id in declaration order and constructs the
 * binding only if every one is found. The root, and so getRoot's return type, is a RelativeLayout
 * rather than a LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;

public final class ItemExamMocktestBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTakeQuiz;

  @NonNull
  public final MontTextViewSmall tvDownloaded;

  @NonNull
  public final TextView tvQuizDescription;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final MontTextViewSmall tvTakeQuiz;

  @NonNull
  public final TextView tvTitleItemNewsListing;

  /**
   * Private; only bind creates instances, after every argument has been checked for null.
   */
  private ItemExamMocktestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTakeQuiz, @NonNull MontTextViewSmall tvDownloaded,
      @NonNull TextView tvQuizDescription, @NonNull TextView tvQuizTitle,
      @NonNull MontTextViewSmall tvTakeQuiz, @NonNull TextView tvTitleItemNewsListing) {
    this.rootView = rootView;
    this.llTakeQuiz = llTakeQuiz;
    this.tvDownloaded = tvDownloaded;
    this.tvQuizDescription = tvQuizDescription;
    this.tvQuizTitle = tvQuizTitle;
    this.tvTakeQuiz = tvTakeQuiz;
    this.tvTitleItemNewsListing = tvTitleItemNewsListing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamMocktestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamMocktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters here; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exam_mocktest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamMocktestBinding bind(@NonNull View rootView) {
    int id;
    // A null from any findViewById breaks out of this block to the throw below and skips the
    // remaining lookups.
    missingId: {
      id = R.id.ll_take_quiz;
      LinearLayout llTakeQuiz = rootView.findViewById(id);
      if (llTakeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_downloaded;
      MontTextViewSmall tvDownloaded = rootView.findViewById(id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_quiz_description;
      TextView tvQuizDescription = rootView.findViewById(id);
      if (tvQuizDescription == null) {
        break missingId;
      }

      id = R.id.tv_quiz_title;
      TextView tvQuizTitle = rootView.findViewById(id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_quiz;
      MontTextViewSmall tvTakeQuiz = rootView.findViewById(id);
      if (tvTakeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_title_item_news_listing;
      TextView tvTitleItemNewsListing = rootView.findViewById(id);
      if (tvTitleItemNewsListing == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when all
      // children were found.
      return new ItemExamMocktestBinding((RelativeLayout) rootView, llTakeQuiz, tvDownloaded,
          tvQuizDescription, tvQuizTitle, tvTakeQuiz, tvTitleItemNewsListing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
