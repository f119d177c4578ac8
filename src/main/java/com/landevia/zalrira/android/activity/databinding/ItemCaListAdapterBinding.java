/*
 * Binds the item_ca_list_adapter layout to typed fields, so a caller gets its LinearLayout root
 * and twelve named child views without repeated lookups. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent. The fields are final and set once in the private constructor, so one
 * binding always refers to the views of one inflated root.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemCaListAdapterBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCaArticle;

  @NonNull
  public final LinearLayout rlBottomCa;

  @NonNull
  public final RelativeLayout rlCaArticle;

  @NonNull
  public final RelativeLayout rlPlayQuiz;

  @NonNull
  public final RelativeLayout rlReadMoreCaList;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final MontTextView tvReadmoreCa;

  @NonNull
  public final MontTextViewSemiBold tvStartQuiz;

  @NonNull
  public final TextView tvSummaryCa;

  @NonNull
  public final MontTextView tvTimeCa;

  @NonNull
  public final MontTextViewSemiBold tvTimeCaQuiz;

  @NonNull
  public final TextView tvTitleCa;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ItemCaListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCaArticle, @NonNull LinearLayout rlBottomCa,
      @NonNull RelativeLayout rlCaArticle, @NonNull RelativeLayout rlPlayQuiz,
      @NonNull RelativeLayout rlReadMoreCaList, @NonNull AppCompatTextView tvLine,
      @NonNull MontTextView tvReadmoreCa, @NonNull MontTextViewSemiBold tvStartQuiz,
      @NonNull TextView tvSummaryCa, @NonNull MontTextView tvTimeCa,
      @NonNull MontTextViewSemiBold tvTimeCaQuiz, @NonNull TextView tvTitleCa) {
    this.rootView = rootView;
    this.ivCaArticle = ivCaArticle;
    this.rlBottomCa = rlBottomCa;
    this.rlCaArticle = rlCaArticle;
    this.rlPlayQuiz = rlPlayQuiz;
    this.rlReadMoreCaList = rlReadMoreCaList;
    this.tvLine = tvLine;
    this.tvReadmoreCa = tvReadmoreCa;
    this.tvStartQuiz = tvStartQuiz;
    this.tvSummaryCa = tvSummaryCa;
    this.tvTimeCa = tvTimeCa;
    this.tvTimeCaQuiz = tvTimeCaQuiz;
    this.tvTitleCa = tvTitleCa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout parameters from a
    // container; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters for the root
    // while the adding is left to the next step; when attachToParent is true, parent is
    // dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_ca_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaListAdapterBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw below; reaching the
    // return means all twelve views were found under the root.
    missingId: {
      id = R.id.iv_ca_article;
      AppCompatImageView ivCaArticle = rootView.findViewById(id);
      if (ivCaArticle == null) {
        break missingId;
      }

      id = R.id.rl_bottom_ca;
      LinearLayout rlBottomCa = rootView.findViewById(id);
      if (rlBottomCa == null) {
        break missingId;
      }

      id = R.id.rl_ca_article;
      RelativeLayout rlCaArticle = rootView.findViewById(id);
      if (rlCaArticle == null) {
        break missingId;
      }

      id = R.id.rl_play_quiz;
      RelativeLayout rlPlayQuiz = rootView.findViewById(id);
      if (rlPlayQuiz == null) {
        break missingId;
      }

      id = R.id.rl_read_more_ca_list;
      RelativeLayout rlReadMoreCaList = rootView.findViewById(id);
      if (rlReadMoreCaList == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_readmore_ca;
      MontTextView tvReadmoreCa = rootView.findViewById(id);
      if (tvReadmoreCa == null) {
        break missingId;
      }

      id = R.id.tv_start_quiz;
      MontTextViewSemiBold tvStartQuiz = rootView.findViewById(id);
      if (tvStartQuiz == null) {
        break missingId;
      }

      id = R.id.tv_summary_ca;
      TextView tvSummaryCa = rootView.findViewById(id);
      if (tvSummaryCa == null) {
        break missingId;
      }

      id = R.id.tv_time_ca;
      MontTextView tvTimeCa = rootView.findViewById(id);
      if (tvTimeCa == null) {
        break missingId;
      }

      id = R.id.tv_time_ca_quiz;
      MontTextViewSemiBold tvTimeCaQuiz = rootView.findViewById(id);
      if (tvTimeCaQuiz == null) {
        break missingId;
      }

      id = R.id.tv_title_ca;
      TextView tvTitleCa = rootView.findViewById(id);
      if (tvTitleCa == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemCaListAdapterBinding((LinearLayout) rootView, ivCaArticle, rlBottomCa,
          rlCaArticle, rlPlayQuiz, rlReadMoreCaList, tvLine, tvReadmoreCa, tvStartQuiz,
          tvSummaryCa, tvTimeCa, tvTimeCaQuiz, tvTitleCa);
    }
    // getResourceName turns the numeric id into its full resource name; only the first missing
    // view in lookup order is reported, e.g. tv_title_ca when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
