/*
 * Binds a detail screen layout with a RelativeLayout root to final fields for its plain child
 * views and for three included sub-layouts, each wrapped in its own binding class. inflate
 * inflates the layout and passes the root to bind. bind looks up ten ids in declaration order; for
 * an included layout it first finds the include's root by id and then hands that view to the
 * nested binding's bind. The holder is built only when every lookup returns a view, and the first
 * id not found is reported in a NullPointerException.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainer;

  @NonNull
  public final AppCompatButton btnReportError;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final FwOutbrainArticleDetailBinding fwOutbrainArticleDetail;

  @NonNull
  public final LayoutArticleDetailBinding layoutContent;

  @NonNull
  public final RelativeLayout llDetailContent;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final SwipeRefreshLayout srlRefreshArticleDetail;

  @NonNull
  public final LayoutTaboolaArticleDetailBinding toolbar;

  @NonNull
  public final MontTextView tvNoInternetLabel;

  @NonNull
  public final WebView wvMgidAd;

  private FragmentArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainer, @NonNull AppCompatButton btnReportError,
      @NonNull FwOutbrainArticleDetailBinding fwOutbrainArticleDetail,
      @NonNull LayoutArticleDetailBinding layoutContent, @NonNull RelativeLayout llDetailContent,
      @NonNull NestedScrollView nestedscroll, @NonNull SwipeRefreshLayout srlRefreshArticleDetail,
      @NonNull LayoutTaboolaArticleDetailBinding toolbar, @NonNull MontTextView tvNoInternetLabel,
      @NonNull WebView wvMgidAd) {
    this.rootView = rootView;
    this.bottomadscontainer = bottomadscontainer;
    this.btnReportError = btnReportError;
    this.fwOutbrainArticleDetail = fwOutbrainArticleDetail;
    this.layoutContent = layoutContent;
    this.llDetailContent = llDetailContent;
    this.nestedscroll = nestedscroll;
    this.srlRefreshArticleDetail = srlRefreshArticleDetail;
    this.toolbar = toolbar;
    this.tvNoInternetLabel = tvNoInternetLabel;
    this.wvMgidAd = wvMgidAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's RelativeLayout root, which bind
    // casts at the end.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomadscontainer;
      LinearLayout bottomadscontainer = rootView.findViewById(id);
      if (bottomadscontainer == null) {
        break missingId;
      }

      id = R.id.btn_report_error;
      AppCompatButton btnReportError = rootView.findViewById(id);
      if (btnReportError == null) {
        break missingId;
      }

      id = R.id.fw_outbrain_article_detail;
      // Looked up as a plain View and passed whole to the nested binding's bind as the included
      // layout's root.
      View fwOutbrainArticleDetail = rootView.findViewById(id);
      if (fwOutbrainArticleDetail == null) {
        break missingId;
      }
      // The nested binding is built right away, so its bind runs before any later id in this
      // method is checked.
      FwOutbrainArticleDetailBinding binding_fwOutbrainArticleDetail = FwOutbrainArticleDetailBinding.bind(fwOutbrainArticleDetail);

      id = R.id.layout_content;
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      LayoutArticleDetailBinding binding_layoutContent = LayoutArticleDetailBinding.bind(layoutContent);

      id = R.id.ll_detail_content;
      RelativeLayout llDetailContent = rootView.findViewById(id);
      if (llDetailContent == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.srl_refresh_article_detail;
      SwipeRefreshLayout srlRefreshArticleDetail = rootView.findViewById(id);
      if (srlRefreshArticleDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id refers to an included layout, so this view becomes a nested binding rather
      // than being stored directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutTaboolaArticleDetailBinding binding_toolbar = LayoutTaboolaArticleDetailBinding.bind(toolbar);

      id = R.id.tv_no_internet_label;
      MontTextView tvNoInternetLabel = rootView.findViewById(id);
      if (tvNoInternetLabel == null) {
        break missingId;
      }

      id = R.id.wv_mgid_ad;
      WebView wvMgidAd = rootView.findViewById(id);
      if (wvMgidAd == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all ten lookups and the three nested binds have
      // completed; a root of another class fails here with ClassCastException.
      return new FragmentArticleDetailBinding((RelativeLayout) rootView, bottomadscontainer,
          btnReportError, binding_fwOutbrainArticleDetail, binding_layoutContent, llDetailContent,
          nestedscroll, srlRefreshArticleDetail, binding_toolbar, tvNoInternetLabel, wvMgidAd);
    }
    // id still holds whichever of the ten ids failed first, for example R.id.btn_report_error when
    // bottomadscontainer exists but that button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
