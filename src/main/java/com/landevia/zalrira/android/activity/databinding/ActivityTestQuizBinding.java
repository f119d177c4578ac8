/*
 * Binds the test-quiz layout (R.layout.activity_test_quiz) to typed fields: buttons, their
 * containers, timer and message texts, a logo, an ads container, and two included layouts held as
 * their own bindings. Either inflate overload builds the tree from the layout resource and hands
 * its root to bind. bind looks up each view in a fixed order, stops at the first one that is
 * absent, and throws a NullPointerException naming that resource. Otherwise it passes everything
 * to the private constructor. The root must be a RelativeLayout, since bind casts it and getRoot
 * returns it with that type.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityTestQuizBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot and not as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final Button btnLeaderBoard;

  @NonNull
  public final Button btnLeaderBoardLabel;

  @NonNull
  public final Button btnMyprofile;

  @NonNull
  public final Button btnMyprofileLabel;

  @NonNull
  public final Button btnPlayQuiz;

  @NonNull
  public final Button btnPracticeQuiz;

  @NonNull
  public final Button btnPracticeQuizLabel;

  @NonNull
  public final RelativeLayout containerLeaderboard;

  @NonNull
  public final RelativeLayout containerMyprofile;

  @NonNull
  public final RelativeLayout containerPlayquiz;

  @NonNull
  public final RelativeLayout containerPraticeQuiz;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Holds the binding of the included layout found under R.id.progressbar, not the view itself.
   * Its children are reached through this object.
   */
  @NonNull
  public final ProgressBinding progressbar;

  /**
   * Binding of the included layout found under R.id.quizHeader, built in bind right after that
   * view passes its null check.
   */
  @NonNull
  public final QuizHeaderBinding quizHeader;

  @NonNull
  public final RelativeLayout rlQuizOptions;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final MontTextView tvMsgLabel;

  @NonNull
  public final MontTextViewSemiBold tvTimerCountDown;

  @NonNull
  public final MontTextViewSemiBold tvTimerHoursMinsSecs;

  /**
   * Private, so instances exist only through bind, after every one of its lookups has returned a
   * non-null view.
   */
  private ActivityTestQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull Button btnLeaderBoard,
      @NonNull Button btnLeaderBoardLabel, @NonNull Button btnMyprofile,
      @NonNull Button btnMyprofileLabel, @NonNull Button btnPlayQuiz,
      @NonNull Button btnPracticeQuiz, @NonNull Button btnPracticeQuizLabel,
      @NonNull RelativeLayout containerLeaderboard, @NonNull RelativeLayout containerMyprofile,
      @NonNull RelativeLayout containerPlayquiz, @NonNull RelativeLayout containerPraticeQuiz,
      @NonNull ImageView imageViewLogo, @NonNull ProgressBinding progressbar,
      @NonNull QuizHeaderBinding quizHeader, @NonNull RelativeLayout rlQuizOptions,
      @NonNull Button skipButton, @NonNull MontTextView tvMsgLabel,
      @NonNull MontTextViewSemiBold tvTimerCountDown,
      @NonNull MontTextViewSemiBold tvTimerHoursMinsSecs) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.btnLeaderBoard = btnLeaderBoard;
    this.btnLeaderBoardLabel = btnLeaderBoardLabel;
    this.btnMyprofile = btnMyprofile;
    this.btnMyprofileLabel = btnMyprofileLabel;
    this.btnPlayQuiz = btnPlayQuiz;
    this.btnPracticeQuiz = btnPracticeQuiz;
    this.btnPracticeQuizLabel = btnPracticeQuizLabel;
    this.containerLeaderboard = containerLeaderboard;
    this.containerMyprofile = containerMyprofile;
    this.containerPlayquiz = containerPlayquiz;
    this.containerPraticeQuiz = containerPraticeQuiz;
    this.imageViewLogo = imageViewLogo;
    this.progressbar = progressbar;
    this.quizHeader = quizHeader;
    this.rlQuizOptions = rlQuizOptions;
    this.skipButton = skipButton;
    this.tvMsgLabel = tvMsgLabel;
    this.tvTimerCountDown = tvTimerCountDown;
    this.tvTimerHoursMinsSecs = tvTimerHoursMinsSecs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // stays false here so the call returns this layout's root and not the parent, and bind always
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_test_quiz, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor call, and id
    // keeps the value that failed. Lookups run top to bottom, so only the first missing view is
    // reported. For example, if both skipButton and tv_msgLabel are absent, id stops at
    // R.id.skipButton and tv_msgLabel is never searched for.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.btnLeaderBoard;
      Button btnLeaderBoard = rootView.findViewById(id);
      if (btnLeaderBoard == null) {
        break missingId;
      }

      id = R.id.btnLeaderBoardLabel;
      Button btnLeaderBoardLabel = rootView.findViewById(id);
      if (btnLeaderBoardLabel == null) {
        break missingId;
      }

      id = R.id.btnMyprofile;
      Button btnMyprofile = rootView.findViewById(id);
      if (btnMyprofile == null) {
        break missingId;
      }

      id = R.id.btnMyprofileLabel;
      Button btnMyprofileLabel = rootView.findViewById(id);
      if (btnMyprofileLabel == null) {
        break missingId;
      }

      // The resource id is btn_PlayQuiz while the field is btnPlayQuiz. Renaming the id in the
      // layout requires changing this reference to match.
      id = R.id.btn_PlayQuiz;
      Button btnPlayQuiz = rootView.findViewById(id);
      if (btnPlayQuiz == null) {
        break missingId;
      }

      id = R.id.btnPracticeQuiz;
      Button btnPracticeQuiz = rootView.findViewById(id);
      if (btnPracticeQuiz == null) {
        break missingId;
      }

      id = R.id.btnPracticeQuizLabel;
      Button btnPracticeQuizLabel = rootView.findViewById(id);
      if (btnPracticeQuizLabel == null) {
        break missingId;
      }

      id = R.id.container_leaderboard;
      RelativeLayout containerLeaderboard = rootView.findViewById(id);
      if (containerLeaderboard == null) {
        break missingId;
      }

      id = R.id.container_myprofile;
      RelativeLayout containerMyprofile = rootView.findViewById(id);
      if (containerMyprofile == null) {
        break missingId;
      }

      id = R.id.container_playquiz;
      RelativeLayout containerPlayquiz = rootView.findViewById(id);
      if (containerPlayquiz == null) {
        break missingId;
      }

      id = R.id.container_pratice_quiz;
      RelativeLayout containerPraticeQuiz = rootView.findViewById(id);
      if (containerPraticeQuiz == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }
      // The included layout is bound immediately after its null check, so its own lookups run
      // before quizHeader and the views after it are checked.
      ProgressBinding binding_progressbar = ProgressBinding.bind(progressbar);

      id = R.id.quizHeader;
      View quizHeader = rootView.findViewById(id);
      if (quizHeader == null) {
        break missingId;
      }
      // A second included layout is bound the same way. If its inner views are absent, that
      // failure arises from this call and not from the checks in this block.
      QuizHeaderBinding binding_quizHeader = QuizHeaderBinding.bind(quizHeader);

      id = R.id.rl_quiz_options;
      RelativeLayout rlQuizOptions = rootView.findViewById(id);
      if (rlQuizOptions == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tv_msgLabel;
      MontTextView tvMsgLabel = rootView.findViewById(id);
      if (tvMsgLabel == null) {
        break missingId;
      }

      id = R.id.tv_timerCountDown;
      MontTextViewSemiBold tvTimerCountDown = rootView.findViewById(id);
      if (tvTimerCountDown == null) {
        break missingId;
      }

      id = R.id.tv_timer_hours_mins_secs;
      MontTextViewSemiBold tvTimerHoursMinsSecs = rootView.findViewById(id);
      if (tvTimerHoursMinsSecs == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share a type, such as
      // the Button and RelativeLayout runs, so a swap here would still compile but assign views to
      // the wrong fields. The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityTestQuizBinding((RelativeLayout) rootView, bottomadscontainer,
          btnLeaderBoard, btnLeaderBoardLabel, btnMyprofile, btnMyprofileLabel, btnPlayQuiz,
          btnPracticeQuiz, btnPracticeQuizLabel, containerLeaderboard, containerMyprofile,
          containerPlayquiz, containerPraticeQuiz, imageViewLogo, binding_progressbar,
          binding_quizHeader, rlQuizOptions, skipButton, tvMsgLabel, tvTimerCountDown,
          tvTimerHoursMinsSecs);
    }
    // Reached only after a break. getResourceName turns the stored id into its package:type/name
    // form for the message. The label and this variable share the name missingId without conflict,
    // because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
