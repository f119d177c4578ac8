/*
 * Binds the activity_quiz_result layout, rooted at a RelativeLayout, to fifteen typed views: a
 * toolbar with its back icon and title, a cup image, a bottom container, and text views for
 * counts, score, user name and the answer key, retake and review entries. bind walks the ids in
 * declaration order, stops at the first absent one and throws a NullPointerException naming it, so
 * any instance it returns has every field set. Unlike the other screens there is no nested header
 * binding; the toolbar views are plain lookups in this tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityQuizResultBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so the cast in bind throws ClassCastException if the layout's root is
   * another class, even when all ids are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final ImageView ivBackToolbarQuiz;

  /**
   * Declared as AppCompatImageView while ivBackToolbarQuiz is a plain ImageView. findViewById
   * casts to the variable's type, so the XML element must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivCupQuizResult;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar, so a framework Toolbar in the
   * layout would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarQuiz;

  @NonNull
  public final TextView tvAnswerkeyQuiz;

  @NonNull
  public final TextView tvAttemptedCountQuizResult;

  @NonNull
  public final TextView tvCorrectCountQuizResult;

  @NonNull
  public final TextView tvRetakeQuiz;

  @NonNull
  public final TextView tvReviewQuiz;

  /**
   * Same custom text view class as tvUserNameQuizResult. Changing either one to a plain TextView
   * in the XML makes its assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MontTextViewSemiBold tvTitleToolbarQuiz;

  @NonNull
  public final TextView tvUnattemptedCountQuizResult;

  @NonNull
  public final MontTextViewSemiBold tvUserNameQuizResult;

  @NonNull
  public final TextView tvUserScoreQuizResult;

  @NonNull
  public final TextView tvUserScoreTitleQuizResult;

  @NonNull
  public final TextView tvWrongCountQuizResult;

  /**
   * The parameters follow the field order, and the call in bind must keep that order. Many of them
   * share the TextView type, so a swap would still compile and bind the wrong views.
   */
  private ActivityQuizResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull ImageView ivBackToolbarQuiz,
      @NonNull AppCompatImageView ivCupQuizResult, @NonNull Toolbar toolbarQuiz,
      @NonNull TextView tvAnswerkeyQuiz, @NonNull TextView tvAttemptedCountQuizResult,
      @NonNull TextView tvCorrectCountQuizResult, @NonNull TextView tvRetakeQuiz,
      @NonNull TextView tvReviewQuiz, @NonNull MontTextViewSemiBold tvTitleToolbarQuiz,
      @NonNull TextView tvUnattemptedCountQuizResult,
      @NonNull MontTextViewSemiBold tvUserNameQuizResult, @NonNull TextView tvUserScoreQuizResult,
      @NonNull TextView tvUserScoreTitleQuizResult, @NonNull TextView tvWrongCountQuizResult) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.ivBackToolbarQuiz = ivBackToolbarQuiz;
    this.ivCupQuizResult = ivCupQuizResult;
    this.toolbarQuiz = toolbarQuiz;
    this.tvAnswerkeyQuiz = tvAnswerkeyQuiz;
    this.tvAttemptedCountQuizResult = tvAttemptedCountQuizResult;
    this.tvCorrectCountQuizResult = tvCorrectCountQuizResult;
    this.tvRetakeQuiz = tvRetakeQuiz;
    this.tvReviewQuiz = tvReviewQuiz;
    this.tvTitleToolbarQuiz = tvTitleToolbarQuiz;
    this.tvUnattemptedCountQuizResult = tvUnattemptedCountQuizResult;
    this.tvUserNameQuizResult = tvUserNameQuizResult;
    this.tvUserScoreQuizResult = tvUserScoreQuizResult;
    this.tvUserScoreTitleQuizResult = tvUserScoreTitleQuizResult;
    this.tvWrongCountQuizResult = tvWrongCountQuizResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to the addView call, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_quiz_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.iv_back_toolbar_quiz;
      ImageView ivBackToolbarQuiz = rootView.findViewById(id);
      if (ivBackToolbarQuiz == null) {
        break missingId;
      }

      id = R.id.iv_cup_quiz_result;
      AppCompatImageView ivCupQuizResult = rootView.findViewById(id);
      if (ivCupQuizResult == null) {
        break missingId;
      }

      id = R.id.toolbar_quiz;
      // As with every lookup, a view with this id anywhere under rootView satisfies it. With
      // duplicate ids, the first one findViewById reaches is taken.
      Toolbar toolbarQuiz = rootView.findViewById(id);
      if (toolbarQuiz == null) {
        break missingId;
      }

      id = R.id.tv_answerkey_quiz;
      TextView tvAnswerkeyQuiz = rootView.findViewById(id);
      if (tvAnswerkeyQuiz == null) {
        break missingId;
      }

      id = R.id.tv_attempted_count_quiz_result;
      TextView tvAttemptedCountQuizResult = rootView.findViewById(id);
      if (tvAttemptedCountQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_correct_count_quiz_result;
      TextView tvCorrectCountQuizResult = rootView.findViewById(id);
      if (tvCorrectCountQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_retake_quiz;
      TextView tvRetakeQuiz = rootView.findViewById(id);
      if (tvRetakeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_review_quiz;
      TextView tvReviewQuiz = rootView.findViewById(id);
      if (tvReviewQuiz == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar_quiz;
      MontTextViewSemiBold tvTitleToolbarQuiz = rootView.findViewById(id);
      if (tvTitleToolbarQuiz == null) {
        break missingId;
      }

      // If this view and tv_wrong_count_quiz_result are both absent, id is left at
      // tv_unattempted_count_quiz_result and only that name is reported.
      id = R.id.tv_unattempted_count_quiz_result;
      TextView tvUnattemptedCountQuizResult = rootView.findViewById(id);
      if (tvUnattemptedCountQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_user_name_quiz_result;
      MontTextViewSemiBold tvUserNameQuizResult = rootView.findViewById(id);
      if (tvUserNameQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_user_score_quiz_result;
      TextView tvUserScoreQuizResult = rootView.findViewById(id);
      if (tvUserScoreQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_user_score_title_quiz_result;
      TextView tvUserScoreTitleQuizResult = rootView.findViewById(id);
      if (tvUserScoreTitleQuizResult == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count_quiz_result;
      TextView tvWrongCountQuizResult = rootView.findViewById(id);
      if (tvWrongCountQuizResult == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, and the root cast comes after all
      // of them.
      return new ActivityQuizResultBinding((RelativeLayout) rootView, bottomadscontainer,
          ivBackToolbarQuiz, ivCupQuizResult, toolbarQuiz, tvAnswerkeyQuiz,
          tvAttemptedCountQuizResult, tvCorrectCountQuizResult, tvRetakeQuiz, tvReviewQuiz,
          tvTitleToolbarQuiz, tvUnattemptedCountQuizResult, tvUserNameQuizResult,
          tvUserScoreQuizResult, tvUserScoreTitleQuizResult, tvWrongCountQuizResult);
    }
    // getResourceName returns the package:type/entry form; for example, the message ends in
    // :id/tv_review_quiz after the package name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
