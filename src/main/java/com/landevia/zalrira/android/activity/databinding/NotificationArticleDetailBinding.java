/*
 * Binds the notification_article_detail layout, whose RelativeLayout root holds plain views, a
 * WebView and four included layouts. bind looks up each id under the root in a fixed order. For an
 * include, it passes the found child view to that layout's own binding class, so the result
 * exposes nested bindings rather than raw views. The first missing id ends the search and becomes
 * a NullPointerException. inflate only creates the tree and delegates to bind, so both entry
 * points share the same checks.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class NotificationArticleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomadscontainerNotify;

  @NonNull
  public final AppCompatButton btnReportErrorNotify;

  @NonNull
  public final CardView cvToolbar;

  @NonNull
  public final FwOutbrainArticleDetailBinding fwOutbrainArticleDetail;

  /**
   * The article body is reached through this nested binding, built from the child found under
   * R.id.layout_content_notify, not through fields of this class.
   */
  @NonNull
  public final LayoutArticleDetailBinding layoutContentNotify;

  @NonNull
  public final LayoutTaboolaArticleDetailBinding layoutTaboolaArticleDetail;

  @NonNull
  public final RelativeLayout llDetailContentNotify;

  @NonNull
  public final NestedScrollView nestedscrollNotify;

  /**
   * Wraps the included progress layout; its progressHome field is the bar itself.
   */
  @NonNull
  public final ProgressLayoutBinding progresslayout;

  @NonNull
  public final SwipeRefreshLayout srlRefreshArticleDetailNotify;

  /**
   * Toolbar include held as its own binding; cvToolbar is a separate CardView looked up directly
   * by id.
   */
  @NonNull
  public final ToolbarLayoutBinding tbNotifyArticleDetails;

  @NonNull
  public final MontTextViewSemiBold tvNoInternetLabelNotify;

  @NonNull
  public final WebView wvMgidAdNotify;

  private NotificationArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomadscontainerNotify,
      @NonNull AppCompatButton btnReportErrorNotify, @NonNull CardView cvToolbar,
      @NonNull FwOutbrainArticleDetailBinding fwOutbrainArticleDetail,
      @NonNull LayoutArticleDetailBinding layoutContentNotify,
      @NonNull LayoutTaboolaArticleDetailBinding layoutTaboolaArticleDetail,
      @NonNull RelativeLayout llDetailContentNotify,
      @NonNull NestedScrollView nestedscrollNotify, @NonNull ProgressLayoutBinding progresslayout,
      @NonNull SwipeRefreshLayout srlRefreshArticleDetailNotify,
      @NonNull ToolbarLayoutBinding tbNotifyArticleDetails,
      @NonNull MontTextViewSemiBold tvNoInternetLabelNotify, @NonNull WebView wvMgidAdNotify) {
    this.rootView = rootView;
    this.bottomadscontainerNotify = bottomadscontainerNotify;
    this.btnReportErrorNotify = btnReportErrorNotify;
    this.cvToolbar = cvToolbar;
    this.fwOutbrainArticleDetail = fwOutbrainArticleDetail;
    this.layoutContentNotify = layoutContentNotify;
    this.layoutTaboolaArticleDetail = layoutTaboolaArticleDetail;
    this.llDetailContentNotify = llDetailContentNotify;
    this.nestedscrollNotify = nestedscrollNotify;
    this.progresslayout = progresslayout;
    this.srlRefreshArticleDetailNotify = srlRefreshArticleDetailNotify;
    this.tbNotifyArticleDetails = tbNotifyArticleDetails;
    this.tvNoInternetLabelNotify = tvNoInternetLabelNotify;
    this.wvMgidAdNotify = wvMgidAdNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.notification_article_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationArticleDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so on a break id names the first absent view, and later views are
    // never searched.
    missingId: {
      id = R.id.bottomadscontainer_notify;
      LinearLayout bottomadscontainerNotify = rootView.findViewById(id);
      if (bottomadscontainerNotify == null) {
        break missingId;
      }

      id = R.id.btn_report_error_notify;
      AppCompatButton btnReportErrorNotify = rootView.findViewById(id);
      if (btnReportErrorNotify == null) {
        break missingId;
      }

      id = R.id.cv_toolbar;
      CardView cvToolbar = rootView.findViewById(id);
      if (cvToolbar == null) {
        break missingId;
      }

      // For an include, the found view is only checked for null here. The child binding's bind
      // then verifies its own required views and may throw with one of its ids instead.
      id = R.id.fw_outbrain_article_detail;
      View fwOutbrainArticleDetail = rootView.findViewById(id);
      if (fwOutbrainArticleDetail == null) {
        break missingId;
      }
      FwOutbrainArticleDetailBinding binding_fwOutbrainArticleDetail = FwOutbrainArticleDetailBinding.bind(fwOutbrainArticleDetail);

      id = R.id.layout_content_notify;
      View layoutContentNotify = rootView.findViewById(id);
      if (layoutContentNotify == null) {
        break missingId;
      }
      LayoutArticleDetailBinding binding_layoutContentNotify = LayoutArticleDetailBinding.bind(layoutContentNotify);

      id = R.id.layout_taboola_article_detail;
      View layoutTaboolaArticleDetail = rootView.findViewById(id);
      if (layoutTaboolaArticleDetail == null) {
        break missingId;
      }
      LayoutTaboolaArticleDetailBinding binding_layoutTaboolaArticleDetail = LayoutTaboolaArticleDetailBinding.bind(layoutTaboolaArticleDetail);

      id = R.id.ll_detail_content_notify;
      RelativeLayout llDetailContentNotify = rootView.findViewById(id);
      if (llDetailContentNotify == null) {
        break missingId;
      }

      id = R.id.nestedscroll_notify;
      NestedScrollView nestedscrollNotify = rootView.findViewById(id);
      if (nestedscrollNotify == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      View progresslayout = rootView.findViewById(id);
      if (progresslayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progresslayout = ProgressLayoutBinding.bind(progresslayout);

      id = R.id.srl_refresh_article_detail_notify;
      SwipeRefreshLayout srlRefreshArticleDetailNotify = rootView.findViewById(id);
      if (srlRefreshArticleDetailNotify == null) {
        break missingId;
      }

      id = R.id.tb_notify_article_details;
      View tbNotifyArticleDetails = rootView.findViewById(id);
      if (tbNotifyArticleDetails == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_tbNotifyArticleDetails = ToolbarLayoutBinding.bind(tbNotifyArticleDetails);

      id = R.id.tv_no_internet_label_notify;
      MontTextViewSemiBold tvNoInternetLabelNotify = rootView.findViewById(id);
      if (tvNoInternetLabelNotify == null) {
        break missingId;
      }

      id = R.id.wv_mgid_ad_notify;
      WebView wvMgidAdNotify = rootView.findViewById(id);
      if (wvMgidAdNotify == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new NotificationArticleDetailBinding((RelativeLayout) rootView,
          bottomadscontainerNotify, btnReportErrorNotify, cvToolbar,
          binding_fwOutbrainArticleDetail, binding_layoutContentNotify,
          binding_layoutTaboolaArticleDetail, llDetailContentNotify, nestedscrollNotify,
          binding_progresslayout, srlRefreshArticleDetailNotify, binding_tbNotifyArticleDetails,
          tvNoInternetLabelNotify, wvMgidAdNotify);
    }
    // getResourceName gives the id's package:type/name form, so the message names the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
