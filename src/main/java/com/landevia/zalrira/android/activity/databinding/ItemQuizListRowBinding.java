/*
 * Holds typed references to the views of the quiz list row so callers reach them as fields instead
 * of repeated id lookups. Either inflate overload builds the row from R.layout.item_quiz_list_row
 * and hands it to bind. bind can also be called on a row view that was inflated elsewhere. It
 * looks up each required child by id, and the private constructor runs only after all ten were
 * found, so every public field is non-null once an instance exists.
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
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemQuizListRowBinding implements ViewBinding {
  /**
   * Root of the row, kept private and returned by getRoot so the ViewBinding contract yields the
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llQuestionQuiz;

  @NonNull
  public final LinearLayout llTakeQuiz;

  @NonNull
  public final LinearLayout llTimeOrPriceQuiz;

  @NonNull
  public final TextView tvDownloadQuiz;

  /**
   * Declared with the custom MontTextViewSemiBold type, so bind throws ClassCastException if the
   * layout's tv_downloaded view is of another class; the MontTextView fields behave the same way.
   */
  @NonNull
  public final MontTextViewSemiBold tvDownloaded;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final MontTextView tvQuizTotalQuestions;

  @NonNull
  public final TextView tvTakeQuiz;

  @NonNull
  public final MontTextView tvTimeOrPriceQuiz;

  @NonNull
  public final MontTextView tvTitleTimeOrPriceQuiz;

  private ItemQuizListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llQuestionQuiz, @NonNull LinearLayout llTakeQuiz,
      @NonNull LinearLayout llTimeOrPriceQuiz, @NonNull TextView tvDownloadQuiz,
      @NonNull MontTextViewSemiBold tvDownloaded, @NonNull TextView tvQuizTitle,
      @NonNull MontTextView tvQuizTotalQuestions, @NonNull TextView tvTakeQuiz,
      @NonNull MontTextView tvTimeOrPriceQuiz, @NonNull MontTextView tvTitleTimeOrPriceQuiz) {
    this.rootView = rootView;
    this.llQuestionQuiz = llQuestionQuiz;
    this.llTakeQuiz = llTakeQuiz;
    this.llTimeOrPriceQuiz = llTimeOrPriceQuiz;
    this.tvDownloadQuiz = tvDownloadQuiz;
    this.tvDownloaded = tvDownloaded;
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
  public static ItemQuizListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the row gets no layout params from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, and attaching is done by hand below, so root remains the row itself rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_quiz_list_row, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first. For example, with both tv_downloaded and tv_take_quiz absent, the message reports
      // tv_downloaded.
      id = R.id.ll_question_quiz;
      LinearLayout llQuestionQuiz = rootView.findViewById(id);
      if (llQuestionQuiz == null) {
        break missingId;
      }

      id = R.id.ll_take_quiz;
      LinearLayout llTakeQuiz = rootView.findViewById(id);
      if (llTakeQuiz == null) {
        break missingId;
      }

      id = R.id.ll_time_or_price_quiz;
      LinearLayout llTimeOrPriceQuiz = rootView.findViewById(id);
      if (llTimeOrPriceQuiz == null) {
        break missingId;
      }

      id = R.id.tv_download_quiz;
      TextView tvDownloadQuiz = rootView.findViewById(id);
      if (tvDownloadQuiz == null) {
        break missingId;
      }

      id = R.id.tv_downloaded;
      MontTextViewSemiBold tvDownloaded = rootView.findViewById(id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_quiz_title;
      TextView tvQuizTitle = rootView.findViewById(id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tv_quiz_total_questions;
      MontTextView tvQuizTotalQuestions = rootView.findViewById(id);
      if (tvQuizTotalQuestions == null) {
        break missingId;
      }

      id = R.id.tv_take_quiz;
      TextView tvTakeQuiz = rootView.findViewById(id);
      if (tvTakeQuiz == null) {
        break missingId;
      }

      id = R.id.tv_time_or_price_quiz;
      MontTextView tvTimeOrPriceQuiz = rootView.findViewById(id);
      if (tvTimeOrPriceQuiz == null) {
        break missingId;
      }

      id = R.id.tv_title_time_or_price_quiz;
      MontTextView tvTitleTimeOrPriceQuiz = rootView.findViewById(id);
      if (tvTitleTimeOrPriceQuiz == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new ItemQuizListRowBinding((RelativeLayout) rootView, llQuestionQuiz, llTakeQuiz,
          llTimeOrPriceQuiz, tvDownloadQuiz, tvDownloaded, tvQuizTitle, tvQuizTotalQuestions,
          tvTakeQuiz, tvTimeOrPriceQuiz, tvTitleTimeOrPriceQuiz);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to a full name such as package:id/ll_take_quiz for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
