/*
 * Binds the item_quiz_cat_list_row layout to twelve typed child views under a RelativeLayout root.
 * Callers use inflate to create and bind in one step, or call bind on a view they inflated
 * themselves. bind looks up every child by id, in the same order as the fields. The first missing
 * child ends the search with a NullPointerException carrying that id's resource name. Only when
 * all twelve are found does bind cast the root and construct the instance, whose references never
 * change afterwards.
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
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmall;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;

public final class ItemQuizCatListRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes it under a second name, unlike the ad item
   * bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llQuestionQuiz;

  @NonNull
  public final LinearLayout llTakeQuiz;

  @NonNull
  public final LinearLayout llTimeOrPriceQuiz;

  /**
   * Found by its own id lookup rather than taken from the root, so it is a separate field from
   * rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout toplayout;

  @NonNull
  public final MontTextViewSmallBold tvDownloadQuiz;

  @NonNull
  public final MontTextViewSmall tvDownloaded;

  @NonNull
  public final MontTextView tvQuizDescription;

  /**
   * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
   * available through it without a cast.
   */
  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final MontTextView tvQuizTotalQuestions;

  @NonNull
  public final MontTextViewSmall tvTakeQuiz;

  @NonNull
  public final MontTextView tvTimeOrPriceQuiz;

  @NonNull
  public final MontTextView tvTitleTimeOrPriceQuiz;

  /**
   * Private, so bind is the only caller, and it passes the root plus the twelve views it found.
   */
  private ItemQuizCatListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llQuestionQuiz, @NonNull LinearLayout llTakeQuiz,
      @NonNull LinearLayout llTimeOrPriceQuiz, @NonNull RelativeLayout toplayout,
      @NonNull MontTextViewSmallBold tvDownloadQuiz, @NonNull MontTextViewSmall tvDownloaded,
      @NonNull MontTextView tvQuizDescription, @NonNull TextView tvQuizTitle,
      @NonNull MontTextView tvQuizTotalQuestions, @NonNull MontTextViewSmall tvTakeQuiz,
      @NonNull MontTextView tvTimeOrPriceQuiz, @NonNull MontTextView tvTitleTimeOrPriceQuiz) {
    this.rootView = rootView;
    this.llQuestionQuiz = llQuestionQuiz;
    this.llTakeQuiz = llTakeQuiz;
    this.llTimeOrPriceQuiz = llTimeOrPriceQuiz;
    this.toplayout = toplayout;
    this.tvDownloadQuiz = tvDownloadQuiz;
    this.tvDownloaded = tvDownloaded;
    this.tvQuizDescription = tvQuizDescription;
    this.tvQuizTitle = tvQuizTitle;
    this.tvQuizTotalQuestions = tvQuizTotalQuestions;
    this.tvTakeQuiz = tvTakeQuiz;
    this.tvTimeOrPriceQuiz = tvTimeOrPriceQuiz;
    this.tvTitleTimeOrPriceQuiz = tvTitleTimeOrPriceQuiz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizCatListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizCatListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row's root, which bind needs; the parent, when
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.item_quiz_cat_list_row, parent, false);
    if (attachToParent) {
      // Adding manually means parent must be non-null whenever attachToParent is true; otherwise
      // this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizCatListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed check breaks to the code after this block, where id identifies the missing view;
    // a successful pass returns from inside.
    missingId: {
      id = R.id.ll_question_quiz;
      // findViewById searches the root and its descendants, and the typed assignment throws
      // ClassCastException if the view found has another class.
      LinearLayout llQuestionQuiz = rootView.findViewById(R.id.ll_question_quiz);
      if (llQuestionQuiz == null) {
        break missingId;
      }

      id = R.id.ll_take_quiz;
      LinearLayout llTakeQuiz = rootView.findViewById(R.id.ll_take_quiz);
      if (llTakeQuiz == null) {
        break missingId;
      }

      id = R.id.ll_time_or_price_quiz;
      LinearLayout llTimeOrPriceQuiz = rootView.findViewById(R.id.ll_time_or_price_quiz);
      if (llTimeOrPriceQuiz == null) {
        break missingId;
      }

      id = R.id.toplayout;
      // If several ids are missing, only the first checked is reported; for example, with
      // toplayout and tv_quiz_title both absent, the error names toplayout.
      RelativeLayout toplayout = rootView.findViewById(R.id.toplayout);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tv_download_quiz;
      MontTextViewSmallBold tvDownloadQuiz = rootView.findViewById(R.id.tv_download_quiz);
      if (tvDownloadQuiz == null) {
        break missingId;
      }

      id = R.id.tv_downloaded;
      MontTextViewSmall tvDownloaded = rootView.findViewById(R.id.tv_downloaded);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_quiz_description;
      MontTextView tvQuizDescription = rootView.findViewById(R.id.tv_quiz_description);
      if (tvQuizDescription == null) {
        break missingId;
      }

      id = R.id.tv_quiz_title;
      // The layout may use any TextView subclass here, since the lookup only needs an instance
      // assignable to TextView.
      TextView tvQuizTitle = rootView.findViewById(R.id.tv_quiz_title);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tv_quiz_total_questions;
      MontTextView tvQuizTotalQuestions = rootView.findViewById(R.id.tv_quiz_total_questions);
      if (tvQuizTotalQuestions == null) {
        break missingId;
      }

      id = R.id.tv_take_quiz;
      MontTextViewSmall tvTakeQuiz = rootView.findViewById(R.id.tv_take_quiz);
      if (tvTakeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_time_or_price_quiz;
      MontTextView tvTimeOrPriceQuiz = rootView.findViewById(R.id.tv_time_or_price_quiz);
      if (tvTimeOrPriceQuiz == null) {
        break missingId;
      }

      id = R.id.tv_title_time_or_price_quiz;
      // This is the last check, so reaching the return below means every lookup succeeded.
      MontTextView tvTitleTimeOrPriceQuiz = rootView.findViewById(R.id.tv_title_time_or_price_quiz);
      if (tvTitleTimeOrPriceQuiz == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-RelativeLayout root with every
      // child present fails with ClassCastException, not the named error.
      return new ItemQuizCatListRowBinding((RelativeLayout) rootView, llQuestionQuiz, llTakeQuiz,
          llTimeOrPriceQuiz, toplayout, tvDownloadQuiz, tvDownloaded, tvQuizDescription,
          tvQuizTitle, tvQuizTotalQuestions, tvTakeQuiz, tvTimeOrPriceQuiz, tvTitleTimeOrPriceQuiz);
    }
    // For example, if tv_take_quiz is missing, the message is "Missing required view with ID: "
    // followed by a name of the form package:id/tv_take_quiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
