/*
 * Holds typed references for the inflate_quiz_contest_play layout: a ScrollView root with one
 * question view and four option views of the app's own text view types. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves the five children in a fixed order
 * and throws on the first absent one, so every field of a returned object is set.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class InflateQuizContestPlayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four option fields are numbered to match the tvQuiz_option1 to tvQuiz_option4 ids they are
   * bound from.
   */
  @NonNull
  public final MontTextView tvQuizOption1;

  @NonNull
  public final MontTextView tvQuizOption2;

  @NonNull
  public final MontTextView tvQuizOption3;

  @NonNull
  public final MontTextView tvQuizOption4;

  @NonNull
  public final MontTextViewSemiBold tvQuizQuestion;

  private InflateQuizContestPlayBinding(@NonNull ScrollView rootView,
      @NonNull MontTextView tvQuizOption1, @NonNull MontTextView tvQuizOption2,
      @NonNull MontTextView tvQuizOption3, @NonNull MontTextView tvQuizOption4,
      @NonNull MontTextViewSemiBold tvQuizQuestion) {
    this.rootView = rootView;
    this.tvQuizOption1 = tvQuizOption1;
    this.tvQuizOption2 = tvQuizOption2;
    this.tvQuizOption3 = tvQuizOption3;
    this.tvQuizOption4 = tvQuizOption4;
    this.tvQuizQuestion = tvQuizQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateQuizContestPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateQuizContestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout params. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.inflate_quiz_contest_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateQuizContestPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvQuiz_option1;
      MontTextView tvQuizOption1 = rootView.findViewById(id);
      if (tvQuizOption1 == null) {
        break missingId;
      }

      id = R.id.tvQuiz_option2;
      MontTextView tvQuizOption2 = rootView.findViewById(id);
      if (tvQuizOption2 == null) {
        break missingId;
      }

      id = R.id.tvQuiz_option3;
      MontTextView tvQuizOption3 = rootView.findViewById(id);
      if (tvQuizOption3 == null) {
        break missingId;
      }

      id = R.id.tvQuiz_option4;
      MontTextView tvQuizOption4 = rootView.findViewById(id);
      if (tvQuizOption4 == null) {
        break missingId;
      }

      // The question is looked up last. A layout missing both an option and the question therefore
      // reports the option's id.
      id = R.id.tvQuiz_Question;
      MontTextViewSemiBold tvQuizQuestion = rootView.findViewById(id);
      if (tvQuizQuestion == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new InflateQuizContestPlayBinding((ScrollView) rootView, tvQuizOption1, tvQuizOption2,
          tvQuizOption3, tvQuizOption4, tvQuizQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
