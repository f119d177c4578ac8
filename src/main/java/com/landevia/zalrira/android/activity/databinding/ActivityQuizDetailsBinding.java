/*
 * Binds the quiz details layout, holding typed references to its RelativeLayout root and fourteen
 * children: thirteen views plus the toolbar include wrapped in a ToolbarLayoutBinding. Callers get
 * an instance from inflate, which builds the tree and then calls bind, or from bind on an existing
 * tree. bind checks the fourteen ids one at a time in field order and calls the private
 * constructor only after every lookup has succeeded. The first id not found becomes a
 * NullPointerException naming it, so an instance never holds a null field.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold;

public final class ActivityQuizDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final CardView cvToolbarQuiz;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llBookmarkQuiz;

  @NonNull
  public final LinearLayout llTimeCountQuiz;

  @NonNull
  public final ProgressBar pgbarQuizDetail;

  @NonNull
  public final RelativeLayout rlNoDataAvailable;

  /**
   * Binding of the included toolbar; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding tbQuizDetails;

  @NonNull
  public final MontTextViewSemiBold tvCountdown;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  /**
   * These two fields are typed MontTextViewSmallBold, unlike the MontTextViewSemiBold fields
   * around them. bind casts to exactly this class, so the layout must use it or a
   * ClassCastException follows.
   */
  @NonNull
  public final MontTextViewSmallBold tvReportQuestionQuiz;

  @NonNull
  public final MontTextViewSmallBold tvSaveQuestionQuiz;

  @NonNull
  public final MontTextViewSemiBold tvTf;

  @NonNull
  public final ViewPager vpQuizDetail;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ActivityQuizDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull CardView cvToolbarQuiz,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llBookmarkQuiz,
      @NonNull LinearLayout llTimeCountQuiz, @NonNull ProgressBar pgbarQuizDetail,
      @NonNull RelativeLayout rlNoDataAvailable, @NonNull ToolbarLayoutBinding tbQuizDetails,
      @NonNull MontTextViewSemiBold tvCountdown, @NonNull MontTextViewSemiBold tvNoData,
      @NonNull MontTextViewSmallBold tvReportQuestionQuiz,
      @NonNull MontTextViewSmallBold tvSaveQuestionQuiz, @NonNull MontTextViewSemiBold tvTf,
      @NonNull ViewPager vpQuizDetail) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.cvToolbarQuiz = cvToolbarQuiz;
    this.ivNoData = ivNoData;
    this.llBookmarkQuiz = llBookmarkQuiz;
    this.llTimeCountQuiz = llTimeCountQuiz;
    this.pgbarQuizDetail = pgbarQuizDetail;
    this.rlNoDataAvailable = rlNoDataAvailable;
    this.tbQuizDetails = tbQuizDetails;
    this.tvCountdown = tvCountdown;
    this.tvNoData = tvNoData;
    this.tvReportQuestionQuiz = tvReportQuestionQuiz;
    this.tvSaveQuestionQuiz = tvSaveQuestionQuiz;
    this.tvTf = tvTf;
    this.vpQuizDetail = vpQuizDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent; the view is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than the parent.
    // Attaching is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that breaks leaves id set to the view just looked up. For example, if the first
    // six views are found but rl_no_data_available is not, id holds R.id.rl_no_data_available and
    // the message names it; later ids are never checked.
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = (LinearLayout) rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.cv_toolbar_quiz;
      CardView cvToolbarQuiz = (CardView) rootView.findViewById(id);
      if (cvToolbarQuiz == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = (ImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_bookmark_quiz;
      LinearLayout llBookmarkQuiz = (LinearLayout) rootView.findViewById(id);
      if (llBookmarkQuiz == null) {
        break missingId;
      }

      id = R.id.ll_time_count_quiz;
      LinearLayout llTimeCountQuiz = (LinearLayout) rootView.findViewById(id);
      if (llTimeCountQuiz == null) {
        break missingId;
      }

      id = R.id.pgbar_quiz_detail;
      ProgressBar pgbarQuizDetail = (ProgressBar) rootView.findViewById(id);
      if (pgbarQuizDetail == null) {
        break missingId;
      }

      id = R.id.rl_no_data_available;
      RelativeLayout rlNoDataAvailable = (RelativeLayout) rootView.findViewById(id);
      if (rlNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tb_quiz_details;
      View tbQuizDetails = rootView.findViewById(id);
      if (tbQuizDetails == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarLayoutBinding.bind receives the found include
      // view.
      ToolbarLayoutBinding binding_tbQuizDetails = ToolbarLayoutBinding.bind(tbQuizDetails);

      id = R.id.tv_countdown;
      MontTextViewSemiBold tvCountdown = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      MontTextViewSemiBold tvNoData = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_report_question_quiz;
      // The cast runs before the null check and throws ClassCastException if the view with this id
      // is of another type. A null result casts without error and is then caught by the check.
      MontTextViewSmallBold tvReportQuestionQuiz = (MontTextViewSmallBold) rootView.findViewById(id);
      if (tvReportQuestionQuiz == null) {
        break missingId;
      }

      id = R.id.tv_save_question_quiz;
      MontTextViewSmallBold tvSaveQuestionQuiz = (MontTextViewSmallBold) rootView.findViewById(id);
      if (tvSaveQuestionQuiz == null) {
        break missingId;
      }

      id = R.id.tv_tf;
      MontTextViewSemiBold tvTf = (MontTextViewSemiBold) rootView.findViewById(id);
      if (tvTf == null) {
        break missingId;
      }

      id = R.id.vp_quiz_detail;
      ViewPager vpQuizDetail = (ViewPager) rootView.findViewById(id);
      if (vpQuizDetail == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // so a swapped pair would still compile but bind the wrong views.
      return new ActivityQuizDetailsBinding((RelativeLayout) rootView, bottomadscontainer,
          cvToolbarQuiz, ivNoData, llBookmarkQuiz, llTimeCountQuiz, pgbarQuizDetail, rlNoDataAvailable,
          binding_tbQuizDetails, tvCountdown, tvNoData, tvReportQuestionQuiz, tvSaveQuestionQuiz,
          tvTf, vpQuizDetail);
    }
    // getResourceName maps the failing int id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
