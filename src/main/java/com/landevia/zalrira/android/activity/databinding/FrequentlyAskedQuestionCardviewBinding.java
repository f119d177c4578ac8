/*
 * Turns the frequently_asked_question_cardview layout into one immutable holder of typed view
 * references. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * the four required children by id and throws if any is absent, so a returned object never holds a
 * null field.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class FrequentlyAskedQuestionCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTV;

  @NonNull
  public final ImageView plusbtn;

  @NonNull
  public final LinearLayout questionLV;

  @NonNull
  public final TextView quetsionTV;

  private FrequentlyAskedQuestionCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerTV, @NonNull ImageView plusbtn, @NonNull LinearLayout questionLV,
      @NonNull TextView quetsionTV) {
    this.rootView = rootView;
    this.answerTV = answerTV;
    this.plusbtn = plusbtn;
    this.questionLV = questionLV;
    this.quetsionTV = quetsionTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequentlyAskedQuestionCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequentlyAskedQuestionCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only supplies layout params, and the manual
    // addView below keeps the returned root as the layout's own view rather than the parent. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frequently_asked_question_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequentlyAskedQuestionCardviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerTV;
      TextView answerTV = rootView.findViewById(id);
      if (answerTV == null) {
        break missingId;
      }

      id = R.id.plusbtn;
      ImageView plusbtn = rootView.findViewById(id);
      if (plusbtn == null) {
        break missingId;
      }

      id = R.id.questionLV;
      LinearLayout questionLV = rootView.findViewById(id);
      if (questionLV == null) {
        break missingId;
      }

      id = R.id.quetsionTV;
      TextView quetsionTV = rootView.findViewById(id);
      if (quetsionTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // four lookups succeed.
      return new FrequentlyAskedQuestionCardviewBinding((ConstraintLayout) rootView, answerTV,
          plusbtn, questionLV, quetsionTV);
    }
    // Example: if answerTV is found but plusbtn is not, id still holds R.id.plusbtn at the break,
    // so the message names that entry in the form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
