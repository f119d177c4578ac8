/*
 * Binds the activity_quiz_profile layout to a profile container, a progress bar and the nested
 * quizHeader binding, all under a CoordinatorLayout root. bind checks the three ids in order and
 * builds the object through the private constructor only when all of them resolve. Otherwise the
 * name of the first missing id goes into a NullPointerException.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivityQuizProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QuizHeaderBinding quizHeader;

  private ActivityQuizProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout profileContainer, @NonNull ProgressBar progressBar,
      @NonNull QuizHeaderBinding quizHeader) {
    this.rootView = rootView;
    this.profileContainer = profileContainer;
    this.progressBar = progressBar;
    this.quizHeader = quizHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_profile, parent, false);
    // addView is called without LayoutParams, so the root keeps the ones built from parent during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profileContainer;
      FrameLayout profileContainer = rootView.findViewById(id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quizHeader;
      View quizHeader = rootView.findViewById(id);
      if (quizHeader == null) {
        break missingId;
      }
      // The header is bound last here, so no further lookups follow it and anything it throws
      // reaches the caller directly.
      QuizHeaderBinding binding_quizHeader = QuizHeaderBinding.bind(quizHeader);

      return new ActivityQuizProfileBinding((CoordinatorLayout) rootView, profileContainer,
          progressBar, binding_quizHeader);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, id is
    // R.id.progress_bar when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
