/*
 * Gives typed access to the views of the download article details layout. The two inflate methods
 * inflate that layout, optionally attach it to a parent, and hand the root to bind. bind looks up
 * thirteen required views by ID, wraps the two included sub-layouts in their own bindings and
 * passes everything to the private constructor. The first view that cannot be found stops the
 * lookup and raises a NullPointerException naming its resource, so any instance that is returned
 * has every field set. Callers then read views straight off the public final fields.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

/**
 * The type Activity download article details binding.
 */
public final class ActivityDownloadArticleDetailsBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; bind casts the view it is given to RelativeLayout, so this
   * holds whatever root the caller passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Cl mocktest.
   */
  @NonNull
  public final ConstraintLayout clMocktest;

  /**
   * The Cv toolbar.
   */
  @NonNull
  public final CardView cvToolbar;

  /**
   * The Goto bankingmock action text.
   */
  @NonNull
  public final MontTextViewSemiBold gotoBankingmockActionText;

  /**
   * The Goto bankingmock fab.
   */
  @NonNull
  public final AppCompatImageView gotoBankingmockFab;

  /**
   * The Goto iasmock action text.
   */
  @NonNull
  public final MontTextViewSemiBold gotoIasmockActionText;

  /**
   * The Goto iasmock fab.
   */
  @NonNull
  public final AppCompatImageView gotoIasmockFab;

  /**
   * The Goto mocktest.
   */
  @NonNull
  public final Button gotoMocktest;

  /**
   * The Goto ssc fab.
   */
  @NonNull
  public final AppCompatImageView gotoSscFab;

  /**
   * The Goto sscmock action text.
   */
  @NonNull
  public final MontTextViewSemiBold gotoSscmockActionText;

  /**
   * The Progresslayout.
   */
  @NonNull
  public final ProgressLayoutBinding progresslayout;

  /**
   * The Tb article details.
   */
  @NonNull
  public final ToolbarLayoutBinding tbArticleDetails;

  /**
   * The View bg.
   */
  @NonNull
  public final View viewBg;

  /**
   * The Vp article detail.
   */
  @NonNull
  public final ViewPager vpArticleDetail;

  /**
   * Private so that bind is the only way to build an instance, which keeps every non-null field
   * backed by a view that was actually found.
   */
  private ActivityDownloadArticleDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMocktest, @NonNull CardView cvToolbar,
      @NonNull MontTextViewSemiBold gotoBankingmockActionText,
      @NonNull AppCompatImageView gotoBankingmockFab,
      @NonNull MontTextViewSemiBold gotoIasmockActionText,
      @NonNull AppCompatImageView gotoIasmockFab, @NonNull Button gotoMocktest,
      @NonNull AppCompatImageView gotoSscFab,
      @NonNull MontTextViewSemiBold gotoSscmockActionText,
      @NonNull ProgressLayoutBinding progresslayout, @NonNull ToolbarLayoutBinding tbArticleDetails,
      @NonNull View viewBg, @NonNull ViewPager vpArticleDetail) {
    this.rootView = rootView;
    this.clMocktest = clMocktest;
    this.cvToolbar = cvToolbar;
    this.gotoBankingmockActionText = gotoBankingmockActionText;
    this.gotoBankingmockFab = gotoBankingmockFab;
    this.gotoIasmockActionText = gotoIasmockActionText;
    this.gotoIasmockFab = gotoIasmockFab;
    this.gotoMocktest = gotoMocktest;
    this.gotoSscFab = gotoSscFab;
    this.gotoSscmockActionText = gotoSscmockActionText;
    this.progresslayout = progresslayout;
    this.tbArticleDetails = tbArticleDetails;
    this.viewBg = viewBg;
    this.vpArticleDetail = vpArticleDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity download article details binding.
   *
   * @param inflater the inflater
   * @return the activity download article details binding
   */
  @NonNull
  public static ActivityDownloadArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup to build layout params from, and the
    // layout_ attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity download article details binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity download article details binding
   */
  @NonNull
  public static ActivityDownloadArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root itself rather
    // than the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_download_article_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity download article details binding.
   *
   * @param rootView the root view
   * @return the activity download article details binding
   */
  @NonNull
  public static ActivityDownloadArticleDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID it was searching
    // for, which the lines after the block turn into the error message. Reaching the end of the
    // block means all thirteen lookups succeeded.
    missingId: {
      // id is set before each lookup, not after, so a break reports the view that was missing
      // rather than the last one found.
      id = R.id.cl_mocktest;
      // findViewById searches the whole tree below the root, so the view may sit at any depth; a
      // view with this ID but another type fails with ClassCastException at this assignment
      // instead of breaking out.
      ConstraintLayout clMocktest = rootView.findViewById(R.id.cl_mocktest);
      if (clMocktest == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(R.id.cv_toolbar);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.goto_bankingmock_action_text;
      MontTextViewSemiBold gotoBankingmockActionText = rootView.findViewById(R.id.goto_bankingmock_action_text);
      if (gotoBankingmockActionText == null) {
        break missingId;
      }

      id = R.id.goto_bankingmock_fab;
      AppCompatImageView gotoBankingmockFab = rootView.findViewById(R.id.goto_bankingmock_fab);
      if (gotoBankingmockFab == null) {
        break missingId;
      }

      id = R.id.goto_iasmock_action_text;
      MontTextViewSemiBold gotoIasmockActionText = rootView.findViewById(R.id.goto_iasmock_action_text);
      if (gotoIasmockActionText == null) {
        break missingId;
      }

      id = R.id.goto_iasmock_fab;
      AppCompatImageView gotoIasmockFab = rootView.findViewById(R.id.goto_iasmock_fab);
      if (gotoIasmockFab == null) {
        break missingId;
      }

      id = R.id.goto_mocktest;
      Button gotoMocktest = rootView.findViewById(R.id.goto_mocktest);
      if (gotoMocktest == null) {
        break missingId;
      }

      id = R.id.goto_ssc_fab;
      AppCompatImageView gotoSscFab = rootView.findViewById(R.id.goto_ssc_fab);
      if (gotoSscFab == null) {
        break missingId;
      }

      id = R.id.goto_sscmock_action_text;
      MontTextViewSemiBold gotoSscmockActionText = rootView.findViewById(R.id.goto_sscmock_action_text);
      if (gotoSscmockActionText == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(R.id.progresslayout);
      if (progresslayout == null) {
        break missingId;
      }
      // The included progress layout is wrapped in its own binding, whose bind runs its own checks
      // and can throw for views missing inside it.
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.tb_article_details;
      View tbArticleDetails = rootView.findViewById(R.id.tb_article_details);
      if (tbArticleDetails == null) {
        break missingId;
      }
      // Same wrapping for the included toolbar layout.
      ToolbarLayoutBinding binding_tbArticleDetails = ToolbarLayoutBinding.bind(tbArticleDetails);

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.vp_article_detail;
      ViewPager vpArticleDetail = rootView.findViewById(R.id.vp_article_detail);
      if (vpArticleDetail == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child was found.
      return new ActivityDownloadArticleDetailsBinding((RelativeLayout) rootView, clMocktest,
          cvToolbar, gotoBankingmockActionText, gotoBankingmockFab, gotoIasmockActionText,
          gotoIasmockFab, gotoMocktest, gotoSscFab, gotoSscmockActionText, binding_progresslayout,
          binding_tbArticleDetails, viewBg, vpArticleDetail);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing view_bg
    // gives a message ending in id/view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
