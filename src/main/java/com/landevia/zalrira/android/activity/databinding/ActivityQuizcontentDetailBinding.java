/*
 * Holds typed references to the views of the activity_quizcontent_detail layout, built either from
 * a LayoutInflater or from a view that is already inflated. Both inflate overloads end in bind,
 * which looks up each required view id under the root in a fixed order. It stops at the first id
 * that is absent and throws a NullPointerException naming it. The toolbar1 entry is kept as a
 * ToolbarLayoutBinding rather than a plain view, and every field is final, so the references set
 * at construction stay fixed for the life of the binding.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewBig;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;

public final class ActivityQuizcontentDetailBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; it is the same object as mainContent, because
   * bind casts the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomContentQuiz;

  @NonNull
  public final LinearLayout llProgressBarQuizContent;

  /**
   * Not looked up by id: it is the root view itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar pbarContentQuiz;

  /**
   * Holds the result of ToolbarLayoutBinding.bind applied to the view with id toolbar1, not the
   * view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  @NonNull
  public final MontTextViewSemiBold tvbuynowContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvcancelContentQuiz;

  @NonNull
  public final MontTextView tvdetailContentQuiz;

  @NonNull
  public final MontTextViewSmallBold tvnoteContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvofferContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvpriceContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvrsContentQuiz;

  @NonNull
  public final MontTextViewBig tvsPriceContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvstartnowContentQuiz;

  @NonNull
  public final MontTextViewSmallBold tvtestcountContentQuiz;

  @NonNull
  public final MontTextViewSemiBold tvtesttitleContentQuiz;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling it.
   */
  private ActivityQuizcontentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutBottomContentQuiz, @NonNull LinearLayout llProgressBarQuizContent,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressBar pbarContentQuiz,
      @NonNull ToolbarLayoutBinding toolbar1, @NonNull MontTextViewSemiBold tvbuynowContentQuiz,
      @NonNull MontTextViewSemiBold tvcancelContentQuiz, @NonNull MontTextView tvdetailContentQuiz,
      @NonNull MontTextViewSmallBold tvnoteContentQuiz,
      @NonNull MontTextViewSemiBold tvofferContentQuiz,
      @NonNull MontTextViewSemiBold tvpriceContentQuiz, @NonNull MontTextViewSemiBold tvrsContentQuiz,
      @NonNull MontTextViewBig tvsPriceContentQuiz, @NonNull MontTextViewSemiBold tvstartnowContentQuiz,
      @NonNull MontTextViewSmallBold tvtestcountContentQuiz,
      @NonNull MontTextViewSemiBold tvtesttitleContentQuiz) {
    this.rootView = rootView;
    this.layoutBottomContentQuiz = layoutBottomContentQuiz;
    this.llProgressBarQuizContent = llProgressBarQuizContent;
    this.mainContent = mainContent;
    this.pbarContentQuiz = pbarContentQuiz;
    this.toolbar1 = toolbar1;
    this.tvbuynowContentQuiz = tvbuynowContentQuiz;
    this.tvcancelContentQuiz = tvcancelContentQuiz;
    this.tvdetailContentQuiz = tvdetailContentQuiz;
    this.tvnoteContentQuiz = tvnoteContentQuiz;
    this.tvofferContentQuiz = tvofferContentQuiz;
    this.tvpriceContentQuiz = tvpriceContentQuiz;
    this.tvrsContentQuiz = tvrsContentQuiz;
    this.tvsPriceContentQuiz = tvsPriceContentQuiz;
    this.tvstartnowContentQuiz = tvstartnowContentQuiz;
    this.tvtestcountContentQuiz = tvtestcountContentQuiz;
    this.tvtesttitleContentQuiz = tvtesttitleContentQuiz;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizcontentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizcontentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the view itself; a
    // non-null parent only supplies layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_quizcontent_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizcontentDetailBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error code that follows it, and only a
    // full pass reaches the return inside it. Lookups run in this order, so when several views are
    // missing, the first one in this sequence is the one reported.
    missingId: {
      id = R.id.layoutBottom_content_quiz;
      LinearLayout layoutBottomContentQuiz = rootView.findViewById(id);
      if (layoutBottomContentQuiz == null) {
        break missingId;
      }

      id = R.id.ll_progress_bar_quiz_content;
      LinearLayout llProgressBarQuizContent = rootView.findViewById(id);
      if (llProgressBarQuizContent == null) {
        break missingId;
      }

      // Cast instead of lookup; if the layout root is not a CoordinatorLayout, this throws
      // ClassCastException here, before the remaining ids are checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.pbar_content_quiz;
      ProgressBar pbarContentQuiz = rootView.findViewById(id);
      if (pbarContentQuiz == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Found as a plain View because it is handed to ToolbarLayoutBinding.bind, which resolves
      // the toolbar's own children; an exception thrown there passes through this method.
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.tvbuynow_content_quiz;
      MontTextViewSemiBold tvbuynowContentQuiz = rootView.findViewById(id);
      if (tvbuynowContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvcancel_content_quiz;
      MontTextViewSemiBold tvcancelContentQuiz = rootView.findViewById(id);
      if (tvcancelContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvdetail_content_quiz;
      MontTextView tvdetailContentQuiz = rootView.findViewById(id);
      if (tvdetailContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvnote_content_quiz;
      MontTextViewSmallBold tvnoteContentQuiz = rootView.findViewById(id);
      if (tvnoteContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvoffer_content_quiz;
      MontTextViewSemiBold tvofferContentQuiz = rootView.findViewById(id);
      if (tvofferContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvprice_content_quiz;
      MontTextViewSemiBold tvpriceContentQuiz = rootView.findViewById(id);
      if (tvpriceContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvrs_content_quiz;
      MontTextViewSemiBold tvrsContentQuiz = rootView.findViewById(id);
      if (tvrsContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvs_price_content_quiz;
      MontTextViewBig tvsPriceContentQuiz = rootView.findViewById(id);
      if (tvsPriceContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvstartnow_content_quiz;
      MontTextViewSemiBold tvstartnowContentQuiz = rootView.findViewById(id);
      if (tvstartnowContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvtestcount_content_quiz;
      MontTextViewSmallBold tvtestcountContentQuiz = rootView.findViewById(id);
      if (tvtestcountContentQuiz == null) {
        break missingId;
      }

      id = R.id.tvtesttitle_content_quiz;
      MontTextViewSemiBold tvtesttitleContentQuiz = rootView.findViewById(id);
      if (tvtesttitleContentQuiz == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded; the root is cast again for the private field.
      return new ActivityQuizcontentDetailBinding((CoordinatorLayout) rootView,
          layoutBottomContentQuiz, llProgressBarQuizContent, mainContent, pbarContentQuiz,
          binding_toolbar1, tvbuynowContentQuiz, tvcancelContentQuiz, tvdetailContentQuiz,
          tvnoteContentQuiz, tvofferContentQuiz, tvpriceContentQuiz, tvrsContentQuiz,
          tvsPriceContentQuiz, tvstartnowContentQuiz, tvtestcountContentQuiz,
          tvtesttitleContentQuiz);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry form, so a missing tvrs_content_quiz, for example, gives a message
    // ending in id/tvrs_content_quiz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
