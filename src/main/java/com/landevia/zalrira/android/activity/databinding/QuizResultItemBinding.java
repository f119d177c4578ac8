/*
 * Holds typed references to the views of the quiz_result_item layout, whose root is a CardView.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds eleven child
 * views by ID and hands them, with the root, to the private constructor, which only stores them.
 * bind either returns a complete object or throws, so every public field is non-null once an
 * instance exists.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class QuizResultItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; getRoot returns it, and it is never looked up by
   * ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MontTextViewSemiBold QuizDate;

  @NonNull
  public final View QuizDateDivider;

  @NonNull
  public final MontTextViewSemiBold QuizRank;

  @NonNull
  public final MontTextViewSemiBold QuizScore;

  @NonNull
  public final View QuizScoreDivider;

  @NonNull
  public final MontTextViewBig lastQuiz;

  @NonNull
  public final MontTextViewSemiBold statusText;

  @NonNull
  public final MontTextViewSemiBold tvClaim;

  @NonNull
  public final MontTextView tvQuizDate;

  @NonNull
  public final MontTextView tvQuizRank;

  @NonNull
  public final MontTextView tvQuizScore;

  private QuizResultItemBinding(@NonNull CardView rootView, @NonNull MontTextViewSemiBold QuizDate,
      @NonNull View QuizDateDivider, @NonNull MontTextViewSemiBold QuizRank,
      @NonNull MontTextViewSemiBold QuizScore, @NonNull View QuizScoreDivider,
      @NonNull MontTextViewBig lastQuiz, @NonNull MontTextViewSemiBold statusText,
      @NonNull MontTextViewSemiBold tvClaim, @NonNull MontTextView tvQuizDate,
      @NonNull MontTextView tvQuizRank, @NonNull MontTextView tvQuizScore) {
    this.rootView = rootView;
    this.QuizDate = QuizDate;
    this.QuizDateDivider = QuizDateDivider;
    this.QuizRank = QuizRank;
    this.QuizScore = QuizScore;
    this.QuizScoreDivider = QuizScoreDivider;
    this.lastQuiz = lastQuiz;
    this.statusText = statusText;
    this.tvClaim = tvClaim;
    this.tvQuizDate = tvQuizDate;
    this.tvQuizRank = tvQuizRank;
    this.tvQuizScore = tvQuizScore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this call returns the layout's own root; with true,
    // LayoutInflater would return parent and bind would search the wrong view. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.quiz_result_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizResultItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    // A failed lookup jumps past the return to the error code below, with id still holding that
    // lookup's ID. For example, if tvClaim and tvQuizDate were both absent, tvClaim is checked
    // first, so the message names tvClaim.
    missingId: {
      id = R.id.QuizDate;
      // findViewById searches rootView and its descendants, and its return type is inferred from
      // the variable. A view with this ID but of another class therefore fails with
      // ClassCastException instead of the missing-view error.
      MontTextViewSemiBold QuizDate = rootView.findViewById(id);
      if (QuizDate == null) {
        break missingId;
      }

      id = R.id.QuizDateDivider;
      View QuizDateDivider = rootView.findViewById(id);
      if (QuizDateDivider == null) {
        break missingId;
      }

      id = R.id.QuizRank;
      MontTextViewSemiBold QuizRank = rootView.findViewById(id);
      if (QuizRank == null) {
        break missingId;
      }

      id = R.id.QuizScore;
      MontTextViewSemiBold QuizScore = rootView.findViewById(id);
      if (QuizScore == null) {
        break missingId;
      }

      id = R.id.QuizScoreDivider;
      View QuizScoreDivider = rootView.findViewById(id);
      if (QuizScoreDivider == null) {
        break missingId;
      }

      id = R.id.lastQuiz;
      MontTextViewBig lastQuiz = rootView.findViewById(id);
      if (lastQuiz == null) {
        break missingId;
      }

      id = R.id.status_text;
      MontTextViewSemiBold statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      MontTextViewSemiBold tvClaim = rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvQuizDate;
      MontTextView tvQuizDate = rootView.findViewById(id);
      if (tvQuizDate == null) {
        break missingId;
      }

      id = R.id.tvQuizRank;
      MontTextView tvQuizRank = rootView.findViewById(id);
      if (tvQuizRank == null) {
        break missingId;
      }

      id = R.id.tvQuizScore;
      MontTextView tvQuizScore = rootView.findViewById(id);
      if (tvQuizScore == null) {
        break missingId;
      }

      // The cast to CardView runs only after all eleven lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new QuizResultItemBinding((CardView) rootView, QuizDate, QuizDateDivider, QuizRank,
          QuizScore, QuizScoreDivider, lastQuiz, statusText, tvClaim, tvQuizDate, tvQuizRank,
          tvQuizScore);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
