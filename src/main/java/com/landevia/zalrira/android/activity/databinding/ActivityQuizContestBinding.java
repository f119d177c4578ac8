/*
 * Binds the quiz contest layout, exposing a timer container, a ViewPager, two TextViews and the
 * included quiz header as fields on a RelativeLayout root. inflate builds the tree and calls bind.
 * bind checks five ids in order, wraps the header include in a QuizHeaderBinding, and throws on
 * the first id it cannot find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landevia.zalrira.android.activity.R;

public final class ActivityQuizContestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerQuizTimer;

  @NonNull
  public final ViewPager pager;

  /**
   * Holds the header include's binding, so its inner views are reached through it rather than by a
   * lookup here.
   */
  @NonNull
  public final QuizHeaderBinding quizHeader;

  @NonNull
  public final TextView tvPagenumber;

  @NonNull
  public final TextView tvQuiztimer;

  private ActivityQuizContestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerQuizTimer, @NonNull ViewPager pager,
      @NonNull QuizHeaderBinding quizHeader, @NonNull TextView tvPagenumber,
      @NonNull TextView tvQuiztimer) {
    this.rootView = rootView;
    this.containerQuizTimer = containerQuizTimer;
    this.pager = pager;
    this.quizHeader = quizHeader;
    this.tvPagenumber = tvPagenumber;
    this.tvQuiztimer = tvQuiztimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is this layout's root. parent only
    // gives layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizContestBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one in id. For example,
    // with container_quizTimer and pager present but quizHeader absent, the message names
    // quizHeader.
    missingId: {
      id = R.id.container_quizTimer;
      RelativeLayout containerQuizTimer = (RelativeLayout) rootView.findViewById(id);
      if (containerQuizTimer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quizHeader;
      View quizHeader = rootView.findViewById(id);
      if (quizHeader == null) {
        break missingId;
      }
      // Reached only with a non-null header view, since the null check breaks out first.
      QuizHeaderBinding binding_quizHeader = QuizHeaderBinding.bind(quizHeader);

      id = R.id.tv_pagenumber;
      TextView tvPagenumber = (TextView) rootView.findViewById(id);
      if (tvPagenumber == null) {
        break missingId;
      }

      id = R.id.tv_quiztimer;
      TextView tvQuiztimer = (TextView) rootView.findViewById(id);
      if (tvQuiztimer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level view must be one or
      // ClassCastException follows.
      return new ActivityQuizContestBinding((RelativeLayout) rootView, containerQuizTimer, pager,
          binding_quizHeader, tvPagenumber, tvQuiztimer);
    }
    // getResourceName maps the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
