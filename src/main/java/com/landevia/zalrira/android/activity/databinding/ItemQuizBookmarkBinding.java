/*
 * Binds the item_quiz_bookmark layout, whose root is a CardView, to typed fields. inflate creates
 * the view and hands it to bind, which callers may also call with a view they inflated elsewhere.
 * bind first takes the root as articleCard, then looks up five children by id. It throws a
 * NullPointerException naming the first one absent, and otherwise stores all the views in a new
 * instance.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemQuizBookmarkBinding implements ViewBinding {
  /**
   * getRoot returns this, and articleCard holds the same reference.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView articleCard;

  /**
   * Its type is a checkbox, so the layout must declare a compatible class under cb_quiz_bookmark,
   * or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbQuizBookmark;

  @NonNull
  public final LinearLayout llTvQuestion;

  @NonNull
  public final MontTextViewSemiBold tvQuizAnswerBookmark;

  @NonNull
  public final MontTextView tvQuizExplainBookmark;

  @NonNull
  public final MontTextViewSemiBold tvQuizQuestionBookmark;

  /**
   * Only bind calls this, and only after all five lookups have succeeded.
   */
  private ItemQuizBookmarkBinding(@NonNull CardView rootView, @NonNull CardView articleCard,
      @NonNull AppCompatCheckBox cbQuizBookmark, @NonNull LinearLayout llTvQuestion,
      @NonNull MontTextViewSemiBold tvQuizAnswerBookmark,
      @NonNull MontTextView tvQuizExplainBookmark,
      @NonNull MontTextViewSemiBold tvQuizQuestionBookmark) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.cbQuizBookmark = cbQuizBookmark;
    this.llTvQuestion = llTvQuestion;
    this.tvQuizAnswerBookmark = tvQuizAnswerBookmark;
    this.tvQuizExplainBookmark = tvQuizExplainBookmark;
    this.tvQuizQuestionBookmark = tvQuizQuestionBookmark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself, not the parent; attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.item_quiz_bookmark, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Unlike the other bindings, the root cast comes first, so a non-CardView root throws
    // ClassCastException before any lookup runs.
    missingId: {
      // id is not set for the root, since no lookup is needed to get it.
      CardView articleCard = (CardView) rootView;

      id = R.id.cb_quiz_bookmark;
      AppCompatCheckBox cbQuizBookmark = rootView.findViewById(R.id.cb_quiz_bookmark);
      if (cbQuizBookmark == null) {
        break missingId;
      }

      // Lookups follow field order, so with several views missing, only the earliest one in this
      // sequence is reported.
      id = R.id.ll_tvQuestion;
      LinearLayout llTvQuestion = rootView.findViewById(R.id.ll_tvQuestion);
      if (llTvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_quiz_answer_bookmark;
      MontTextViewSemiBold tvQuizAnswerBookmark = rootView.findViewById(R.id.tv_quiz_answer_bookmark);
      if (tvQuizAnswerBookmark == null) {
        break missingId;
      }

      id = R.id.tv_quiz_explain_bookmark;
      MontTextView tvQuizExplainBookmark = rootView.findViewById(R.id.tv_quiz_explain_bookmark);
      if (tvQuizExplainBookmark == null) {
        break missingId;
      }

      id = R.id.tv_quiz_question_bookmark;
      MontTextViewSemiBold tvQuizQuestionBookmark = rootView.findViewById(R.id.tv_quiz_question_bookmark);
      if (tvQuizQuestionBookmark == null) {
        break missingId;
      }

      return new ItemQuizBookmarkBinding((CardView) rootView, articleCard, cbQuizBookmark,
          llTvQuestion, tvQuizAnswerBookmark, tvQuizExplainBookmark, tvQuizQuestionBookmark);
    }
    // For example, if only tv_quiz_question_bookmark is absent, the message ends with a name of
    // the form package:id/tv_quiz_question_bookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
