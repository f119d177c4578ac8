/*
 * Binds the views of the activity_latest_quiz layout into final fields. inflate builds the tree
 * and passes its root to bind; bind alone calls the private constructor, and only after each
 * required view is found under that root. The view with ID tb_main is wrapped by
 * ToolbarLayoutBinding.bind into a nested binding rather than stored as a plain View. If any
 * lookup fails, bind throws a NullPointerException naming the first missing ID, so a caller holds
 * either a complete binding or none. The root is cast to RelativeLayout.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivityLatestQuizBinding implements ViewBinding {
  /**
   * The root RelativeLayout returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final LinearLayout llProgressBarQuizCatList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar distinct from progressBar; each is looked up by its own ID.
   */
  @NonNull
  public final ProgressBar progressQuiz;

  @NonNull
  public final RecyclerView rvQuizCatList;

  @NonNull
  public final SwipeRefreshLayout srlRefreshQuizCatList;

  /**
   * A nested binding for the tb_main subtree rather than the View found under that ID.
   */
  @NonNull
  public final ToolbarLayoutBinding tbMain;

  @NonNull
  public final MontTextViewSemiBold tvFilterQuizSubject;

  /**
   * All ten arguments come from bind in the same order as its lookups. Two share the type
   * ProgressBar and two the type LinearLayout, so swapped arguments would still compile.
   */
  private ActivityLatestQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull CardView cvToolbar,
      @NonNull LinearLayout llProgressBarQuizCatList, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressQuiz, @NonNull RecyclerView rvQuizCatList,
      @NonNull SwipeRefreshLayout srlRefreshQuizCatList, @NonNull ToolbarLayoutBinding tbMain,
      @NonNull MontTextViewSemiBold tvFilterQuizSubject) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.cvToolbar = cvToolbar;
    this.llProgressBarQuizCatList = llProgressBarQuizCatList;
    this.progressBar = progressBar;
    this.progressQuiz = progressQuiz;
    this.rvQuizCatList = rvQuizCatList;
    this.srlRefreshQuizCatList = srlRefreshQuizCatList;
    this.tbMain = tbMain;
    this.tvFilterQuizSubject = tvFilterQuizSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatestQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which is the only combination where a null
    // parent is safe to pass.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the step below does that, so the root View, not the parent,
    // is what bind receives.
    View root = inflater.inflate(R.layout.activity_latest_quiz, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestQuizBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bottomadscontainer;
      // findViewById searches the root and its descendants. If no view has the ID, it returns null
      // and control breaks out of the labelled block.
      LinearLayout bottomadscontainer = rootView.findViewById(R.id.bottomadscontainer);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(R.id.cv_toolbar);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar_quiz_catList;
      LinearLayout llProgressBarQuizCatList = rootView.findViewById(R.id.ll_progress_bar_quiz_catList);
      if (llProgressBarQuizCatList == null) {
        break missingId;
      }

      // The ID progressBar is matched as written and kept apart from progress_quiz; the two
      // lookups are independent.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_quiz;
      ProgressBar progressQuiz = rootView.findViewById(R.id.progress_quiz);
      if (progressQuiz == null) {
        break missingId;
      }

      id = R.id.rv_quiz_catList;
      RecyclerView rvQuizCatList = rootView.findViewById(R.id.rv_quiz_catList);
      if (rvQuizCatList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_quiz_catList;
      SwipeRefreshLayout srlRefreshQuizCatList = rootView.findViewById(R.id.srl_refresh_quiz_catList);
      if (srlRefreshQuizCatList == null) {
        break missingId;
      }

      id = R.id.tb_main;
      View tbMain = rootView.findViewById(R.id.tb_main);
      if (tbMain == null) {
        break missingId;
      }
      // Only the presence of the tb_main view is checked here; its own children are resolved by
      // ToolbarLayoutBinding.bind before the remaining lookups continue.
      ToolbarLayoutBinding binding_tbMain = ToolbarLayoutBinding.bind(tbMain);

      id = R.id.tv_filter_quiz_subject;
      MontTextViewSemiBold tvFilterQuizSubject = rootView.findViewById(R.id.tv_filter_quiz_subject);
      if (tvFilterQuizSubject == null) {
        break missingId;
      }

      // The root cast runs only after every lookup. A root that is not a RelativeLayout is
      // therefore detected last, with ClassCastException rather than the missing-view message.
      return new ActivityLatestQuizBinding((RelativeLayout) rootView, bottomadscontainer,
          cvToolbar, llProgressBarQuizCatList, progressBar, progressQuiz, rvQuizCatList,
          srlRefreshQuizCatList, binding_tbMain, tvFilterQuizSubject);
    }
    // Names the first missing view in lookup order, e.g.
    // "com.landevia.zalrira.android.activity:id/srl_refresh_quiz_catList". Later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID whose lookup failed, because each check assigns it just before its
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
