/*
 * Binds the fragment_quiz_category_list layout to nine typed child views under a RelativeLayout
 * root. These include two separate ProgressBar fields, a list, its swipe-refresh container, and a
 * group of no-data views. inflate builds the tree and passes it to bind. bind checks the ids in a
 * fixed order and creates the holder only after the last check passes. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class FragmentQuizCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llProgressBarQuizCatList;

  /**
   * Found by id progressBar, which is a different id from progressQuiz below, so the two fields
   * hold different ProgressBar instances.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressQuiz;

  @NonNull
  public final RelativeLayout rlNoDataAvailable;

  @NonNull
  public final RecyclerView rvQuizCatList;

  @NonNull
  public final SwipeRefreshLayout srlRefreshQuizCatList;

  @NonNull
  public final MontTextViewSemiBold tvFilterQuizSubject;

  @NonNull
  public final MontTextViewSemiBold tvNoData;

  /**
   * Called only from bind, after all nine views have been found, so no field is ever null.
   */
  private FragmentQuizCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llProgressBarQuizCatList,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressQuiz,
      @NonNull RelativeLayout rlNoDataAvailable, @NonNull RecyclerView rvQuizCatList,
      @NonNull SwipeRefreshLayout srlRefreshQuizCatList,
      @NonNull MontTextViewSemiBold tvFilterQuizSubject, @NonNull MontTextViewSemiBold tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llProgressBarQuizCatList = llProgressBarQuizCatList;
    this.progressBar = progressBar;
    this.progressQuiz = progressQuiz;
    this.rlNoDataAvailable = rlNoDataAvailable;
    this.rvQuizCatList = rvQuizCatList;
    this.srlRefreshQuizCatList = srlRefreshQuizCatList;
    this.tvFilterQuizSubject = tvFilterQuizSubject;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under the control of attachToParent. The parent, if
    // non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_quiz_category_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizCategoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in field order, and id is overwritten before each search. For example, a layout
    // that has everything except tv_no_data passes eight checks, then breaks with id equal to
    // R.id.tv_no_data, and only that name appears in the message.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout must use exactly
      // ll_progress_bar_quiz_catList, and likewise rv_quiz_catList and srl_refresh_quiz_catList
      // below.
      id = R.id.ll_progress_bar_quiz_catList;
      LinearLayout llProgressBarQuizCatList = rootView.findViewById(id);
      if (llProgressBarQuizCatList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_quiz;
      ProgressBar progressQuiz = rootView.findViewById(id);
      if (progressQuiz == null) {
        break missingId;
      }

      id = R.id.rl_no_data_available;
      RelativeLayout rlNoDataAvailable = rootView.findViewById(id);
      if (rlNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.rv_quiz_catList;
      RecyclerView rvQuizCatList = rootView.findViewById(id);
      if (rvQuizCatList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_quiz_catList;
      SwipeRefreshLayout srlRefreshQuizCatList = rootView.findViewById(id);
      if (srlRefreshQuizCatList == null) {
        break missingId;
      }

      id = R.id.tv_filter_quiz_subject;
      MontTextViewSemiBold tvFilterQuizSubject = rootView.findViewById(id);
      if (tvFilterQuizSubject == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      MontTextViewSemiBold tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that is not a RelativeLayout
      // then throws ClassCastException, not the missing-view exception.
      return new FragmentQuizCategoryListBinding((RelativeLayout) rootView, ivNoData,
          llProgressBarQuizCatList, progressBar, progressQuiz, rlNoDataAvailable, rvQuizCatList,
          srlRefreshQuizCatList, tvFilterQuizSubject, tvNoData);
    }
    // The resource name gives the full package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
