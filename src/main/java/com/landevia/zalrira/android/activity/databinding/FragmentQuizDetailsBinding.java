/*
 * Binds the fragment_quiz_details layout. It has a RelativeLayout root, ten typed child views, and
 * two included sub-layouts. The includes are kept as their own binding objects, not as raw views.
 * inflate builds the tree and passes it to bind. bind finds each id in order, hands each include's
 * root to that include's own bind, and builds the holder only when all twelve lookups succeed. The
 * first missing id is named in a NullPointerException.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;
import com.landevia.zalrira.android.activity.utility.MathWebView;

public final class FragmentQuizDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView adMgidQuiz;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final LinearLayout llQuestionQuiz;

  /**
   * A nested binding for an included layout. Its own views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ItemOutbrainadQuizBinding outbrainLV;

  @NonNull
  public final ProgressBar progressQuiz;

  @NonNull
  public final NestedScrollView svDetailQuiz;

  /**
   * Another nested binding, produced by LayoutTaboolaArticleDetailBinding.bind from the view found
   * at the tabolalayout id.
   */
  @NonNull
  public final LayoutTaboolaArticleDetailBinding tabolalayout;

  @NonNull
  public final MontTextViewSemiBold tvQuestCountQuiz;

  @NonNull
  public final MontTextViewSemiBold tvQuestNext;

  @NonNull
  public final MontTextViewSmallBold tvSubmitQuizbydefault;

  @NonNull
  public final MontTextViewSmallBold tvSwipenextQuiz;

  /**
   * Typed as MathWebView, so the view found at wv_question_quiz must be that class or a subclass.
   * A plain WebView with that id would not fit.
   */
  @NonNull
  public final MathWebView wvQuestionQuiz;

  /**
   * Private, so instances come only from bind, which supplies both nested bindings already built.
   */
  private FragmentQuizDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView adMgidQuiz, @NonNull LinearLayout llProgressBar,
      @NonNull LinearLayout llQuestionQuiz, @NonNull ItemOutbrainadQuizBinding outbrainLV,
      @NonNull ProgressBar progressQuiz, @NonNull NestedScrollView svDetailQuiz,
      @NonNull LayoutTaboolaArticleDetailBinding tabolalayout,
      @NonNull MontTextViewSemiBold tvQuestCountQuiz,
      @NonNull MontTextViewSemiBold tvQuestNext,
      @NonNull MontTextViewSmallBold tvSubmitQuizbydefault,
      @NonNull MontTextViewSmallBold tvSwipenextQuiz, @NonNull MathWebView wvQuestionQuiz) {
    this.rootView = rootView;
    this.adMgidQuiz = adMgidQuiz;
    this.llProgressBar = llProgressBar;
    this.llQuestionQuiz = llQuestionQuiz;
    this.outbrainLV = outbrainLV;
    this.progressQuiz = progressQuiz;
    this.svDetailQuiz = svDetailQuiz;
    this.tabolalayout = tabolalayout;
    this.tvQuestCountQuiz = tvQuestCountQuiz;
    this.tvQuestNext = tvQuestNext;
    this.tvSubmitQuizbydefault = tvSubmitQuizbydefault;
    this.tvSwipenextQuiz = tvSwipenextQuiz;
    this.wvQuestionQuiz = wvQuestionQuiz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. That is done only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_quiz_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order. For example, if sv_detail_quiz is missing, the four earlier
    // views and the first include have already been found and bound, the break leaves id at
    // R.id.sv_detail_quiz, and nothing after it is searched.
    missingId: {
      id = R.id.ad_mgid_quiz;
      WebView adMgidQuiz = rootView.findViewById(id);
      if (adMgidQuiz == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar;
      LinearLayout llProgressBar = rootView.findViewById(id);
      if (llProgressBar == null) {
        break missingId;
      }

      id = R.id.ll_question_quiz;
      LinearLayout llQuestionQuiz = rootView.findViewById(id);
      if (llQuestionQuiz == null) {
        break missingId;
      }

      id = R.id.outbrainLV;
      // Looked up as a plain View because it is the root of an include. Its type is settled by the
      // nested bind call below.
      View outbrainLV = rootView.findViewById(id);
      if (outbrainLV == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws propagates before the
      // later ids are checked, and no missing-view message for this layout is produced.
      ItemOutbrainadQuizBinding bindingOutbrainLV = ItemOutbrainadQuizBinding.bind(outbrainLV);

      id = R.id.progress_quiz;
      ProgressBar progressQuiz = rootView.findViewById(id);
      if (progressQuiz == null) {
        break missingId;
      }

      id = R.id.sv_detail_quiz;
      NestedScrollView svDetailQuiz = rootView.findViewById(id);
      if (svDetailQuiz == null) {
        break missingId;
      }

      id = R.id.tabolalayout;
      // Same pattern as outbrainLV: the presence of the id is checked here, and the nested binding
      // takes over from there.
      View tabolalayout = rootView.findViewById(id);
      if (tabolalayout == null) {
        break missingId;
      }
      // Its result replaces the raw view in the constructor call. Any exception from this call
      // surfaces before tv_quest_count_quiz is searched.
      LayoutTaboolaArticleDetailBinding bindingTabolalayout = LayoutTaboolaArticleDetailBinding.bind(tabolalayout);

      id = R.id.tv_quest_count_quiz;
      MontTextViewSemiBold tvQuestCountQuiz = rootView.findViewById(id);
      if (tvQuestCountQuiz == null) {
        break missingId;
      }

      id = R.id.tv_quest_next;
      MontTextViewSemiBold tvQuestNext = rootView.findViewById(id);
      if (tvQuestNext == null) {
        break missingId;
      }

      id = R.id.tv_submit_quizbydefault;
      MontTextViewSmallBold tvSubmitQuizbydefault = rootView.findViewById(id);
      if (tvSubmitQuizbydefault == null) {
        break missingId;
      }

      id = R.id.tv_swipenext_quiz;
      MontTextViewSmallBold tvSwipenextQuiz = rootView.findViewById(id);
      if (tvSwipenextQuiz == null) {
        break missingId;
      }

      id = R.id.wv_question_quiz;
      MathWebView wvQuestionQuiz = rootView.findViewById(id);
      if (wvQuestionQuiz == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a RelativeLayout throws ClassCastException
      // even after every child and both includes were found.
      return new FragmentQuizDetailsBinding((RelativeLayout) rootView, adMgidQuiz, llProgressBar,
          llQuestionQuiz, bindingOutbrainLV, progressQuiz, svDetailQuiz, bindingTabolalayout,
          tvQuestCountQuiz, tvQuestNext, tvSubmitQuizbydefault, tvSwipenextQuiz, wvQuestionQuiz);
    }
    // Reached only through a break, so id names the lookup that returned null, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
