/*
 * Binds the item_live_quiz layout, whose root is a CardView, to that root card and one
 * AppCompatImageView. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks only the image view by id, because the card field is taken from the root itself.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemLiveQuizBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, exposed publicly under the name of its layout id.
   */
  @NonNull
  public final CardView cvLiveQuiz;

  @NonNull
  public final AppCompatImageView ivLiveQuiz;

  private ItemLiveQuizBinding(@NonNull CardView rootView, @NonNull CardView cvLiveQuiz,
      @NonNull AppCompatImageView ivLiveQuiz) {
    this.rootView = rootView;
    this.cvLiveQuiz = cvLiveQuiz;
    this.ivLiveQuiz = ivLiveQuiz;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveQuizBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only at the image lookup, the single point that can break out of this block.
    missingId: {
      // The root card itself is the cv_live_quiz view.
      CardView cvLiveQuiz = (CardView) rootView;

      id = R.id.iv_live_quiz;
      AppCompatImageView ivLiveQuiz = rootView.findViewById(id);
      if (ivLiveQuiz == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as cvLiveQuiz.
      return new ItemLiveQuizBinding((CardView) rootView, cvLiveQuiz, ivLiveQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
