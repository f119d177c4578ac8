/*
 * Gives typed access to the views of the activity_article_details layout, which has a
 * RelativeLayout root. The inflate overloads create that layout and call bind, and bind is also
 * the way to wrap an existing root. bind looks up thirteen children in a fixed order and stops at
 * the first one that is missing. Two of them are included layouts, the progress overlay and the
 * toolbar, and these are exposed as nested ProgressLayoutBinding and ToolbarLayoutBinding objects
 * rather than raw views. Only the constructor sets the final fields.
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

public final class ActivityArticleDetailsBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top-level element must stay that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMocktest;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final MontTextViewSemiBold gotoBankingmockActionText;

  @NonNull
  public final AppCompatImageView gotoBankingmockFab;

  @NonNull
  public final MontTextViewSemiBold gotoIasmockActionText;

  @NonNull
  public final AppCompatImageView gotoIasmockFab;

  @NonNull
  public final Button gotoMocktest;

  @NonNull
  public final AppCompatImageView gotoSscFab;

  @NonNull
  public final MontTextViewSemiBold gotoSscmockActionText;

  /**
   * This field holds a nested binding, not a View. bind wraps the included layout's root with
   * ProgressLayoutBinding.bind only after confirming that the id progresslayout exists.
   */
  @NonNull
  public final ProgressLayoutBinding progresslayout;

  @NonNull
  public final ToolbarLayoutBinding tbArticleDetails;

  /**
   * This is a plain View found without a narrower type, so any view type carrying view_bg
   * satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPager vpArticleDetail;

  /**
   * Three parameters share the type MontTextViewSemiBold and three share AppCompatImageView. If
   * the arguments in bind were swapped within those groups, the code would still compile but the
   * fields would point at the wrong views, so the argument order must match this signature.
   */
  private ActivityArticleDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMocktest, @NonNull CardView cvToolbar,
      @NonNull MontTextViewSemiBold gotoBankingmockActionText,
      @NonNull AppCompatImageView gotoBankingmockFab,
      @NonNull MontTextViewSemiBold gotoIasmockActionText, @NonNull AppCompatImageView gotoIasmockFab,
      @NonNull Button gotoMocktest, @NonNull AppCompatImageView gotoSscFab,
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

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters. A
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_article_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked up. A null result breaks out of the
    // block, and the code below reports that id. The lookups therefore run in field order, and
    // only the first missing view is ever named.
    missingId: {
      id = R.id.cl_mocktest;
      ConstraintLayout clMocktest = rootView.findViewById(id);
      if (clMocktest == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(id);
      if (cvToolbar == null) {
        break missingId;
      }

      id = R.id.goto_bankingmock_action_text;
      MontTextViewSemiBold gotoBankingmockActionText = rootView.findViewById(id);
      if (gotoBankingmockActionText == null) {
        break missingId;
      }

      id = R.id.goto_bankingmock_fab;
      AppCompatImageView gotoBankingmockFab = rootView.findViewById(id);
      if (gotoBankingmockFab == null) {
        break missingId;
      }

      id = R.id.goto_iasmock_action_text;
      MontTextViewSemiBold gotoIasmockActionText = rootView.findViewById(id);
      if (gotoIasmockActionText == null) {
        break missingId;
      }

      id = R.id.goto_iasmock_fab;
      AppCompatImageView gotoIasmockFab = rootView.findViewById(id);
      if (gotoIasmockFab == null) {
        break missingId;
      }

      id = R.id.goto_mocktest;
      Button gotoMocktest = rootView.findViewById(id);
      if (gotoMocktest == null) {
        break missingId;
      }

      id = R.id.goto_ssc_fab;
      AppCompatImageView gotoSscFab = rootView.findViewById(id);
      if (gotoSscFab == null) {
        break missingId;
      }

      id = R.id.goto_sscmock_action_text;
      MontTextViewSemiBold gotoSscmockActionText = rootView.findViewById(id);
      if (gotoSscmockActionText == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(id);
      if (progresslayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.tb_article_details;
      View tbArticleDetails = rootView.findViewById(id);
      if (tbArticleDetails == null) {
        break missingId;
      }
      // The toolbar include is found as a plain View and then turned into a ToolbarLayoutBinding,
      // so callers reach its children through tbArticleDetails.
      ToolbarLayoutBinding binding_tbArticleDetails = ToolbarLayoutBinding.bind(tbArticleDetails);

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.vp_article_detail;
      ViewPager vpArticleDetail = rootView.findViewById(id);
      if (vpArticleDetail == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. This matters most for the
      // same-typed text and image views, where a mix-up would not be caught at compile time.
      return new ActivityArticleDetailsBinding((RelativeLayout) rootView, clMocktest, cvToolbar,
          gotoBankingmockActionText, gotoBankingmockFab, gotoIasmockActionText, gotoIasmockFab,
          gotoMocktest, gotoSscFab, gotoSscmockActionText, binding_progresslayout,
          binding_tbArticleDetails, viewBg, vpArticleDetail);
    }
    // For example, if goto_mocktest is missing, every earlier lookup has already succeeded, id
    // equals R.id.goto_mocktest, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
