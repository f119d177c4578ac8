/*
 * Binds fragment_download_article_detail, whose root is a RelativeLayout, to a button, a
 * RelativeLayout, a NestedScrollView, a WebView and one nested binding for the view with id
 * layout_content. bind looks up each child by id in order. For layout_content it passes the found
 * view to LayoutArticleDownloadDetailBinding.bind and stores that result rather than the view
 * itself. A missing id stops the sequence and is reported by resource name; otherwise all five
 * fields are set once through the private constructor.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class FragmentDownloadArticleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnReportError;

  /**
   * Holds a binding object, not a view; the children of the layout_content view are reached
   * through it.
   */
  @NonNull
  public final LayoutArticleDownloadDetailBinding layoutContent;

  @NonNull
  public final RelativeLayout llDetailContent;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final WebView wvMgidAd;

  private FragmentDownloadArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnReportError,
      @NonNull LayoutArticleDownloadDetailBinding layoutContent,
      @NonNull RelativeLayout llDetailContent, @NonNull NestedScrollView nestedscroll,
      @NonNull WebView wvMgidAd) {
    this.rootView = rootView;
    this.btnReportError = btnReportError;
    this.layoutContent = layoutContent;
    this.llDetailContent = llDetailContent;
    this.nestedscroll = nestedscroll;
    this.wvMgidAd = wvMgidAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by addView, so bind always gets the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadArticleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_report_error;
      AppCompatButton btnReportError = rootView.findViewById(id);
      if (btnReportError == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Looked up as a plain View because its type only matters to the nested bind call that
      // follows.
      View layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is called even if a later id such as
      // wv_mgid_ad turns out to be missing.
      LayoutArticleDownloadDetailBinding binding_layoutContent = LayoutArticleDownloadDetailBinding.bind(layoutContent);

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

      id = R.id.wv_mgid_ad;
      WebView wvMgidAd = rootView.findViewById(id);
      if (wvMgidAd == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and the nested binding is passed in place of the
      // raw layout_content view.
      return new FragmentDownloadArticleDetailBinding((RelativeLayout) rootView, btnReportError,
          binding_layoutContent, llDetailContent, nestedscroll, wvMgidAd);
    }
    // id still holds the id of the lookup that returned null, which getResourceName turns into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
