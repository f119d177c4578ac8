/*
 * Binds the article detail layout. It collects the ad containers, header image, quick digest and
 * quiz prompt views, progress bar, webview container and text views into non-null fields. inflate
 * builds R.layout.layout_article_detail and forwards it to bind, which searches each id in order
 * and stops at the first missing one with a NullPointerException naming it. Two entries are
 * included sub-layouts: their root views are found here but wrapped by their own binding classes,
 * so callers reach their children through nested bindings.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class LayoutArticleDetailBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; every other field is a descendant found by id beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adBGLayout;

  @NonNull
  public final LinearLayout adBottomBGLayout;

  @NonNull
  public final LinearLayout detailPageAdContainer;

  @NonNull
  public final AppCompatImageView ivArticleDetailLayout;

  @NonNull
  public final LinearLayout llQuickDigest;

  @NonNull
  public final LinearLayout llStartQuizNewsDetail;

  @NonNull
  public final LinearLayout newsDetailTopAdContainer;

  @NonNull
  public final ProgressBar pgbarNewsDetail;

  /**
   * Nested binding for the included progress layout rather than a raw view; the views inside that
   * include are reached through its fields.
   */
  @NonNull
  public final ProgressLayoutBinding progressbar;

  /**
   * Nested binding for the related articles section, built from the view found under the
   * relatedArticleDetails id.
   */
  @NonNull
  public final RelatedArticlesBinding relatedArticleDetails;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final TextView tvAuthorArticleDetailLayout;

  @NonNull
  public final TextView tvStartQuizNewsDetail;

  @NonNull
  public final TextView tvStartQuizNewsDetailContent;

  @NonNull
  public final TextView tvSummaryQuickDigest;

  @NonNull
  public final TextView tvTimeArticleDetailLayout;

  @NonNull
  public final TextView tvTitleArticleDetailLayout;

  @NonNull
  public final TextView tvTitleQuickDigest;

  private LayoutArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adBGLayout, @NonNull LinearLayout adBottomBGLayout,
      @NonNull LinearLayout detailPageAdContainer, @NonNull AppCompatImageView ivArticleDetailLayout,
      @NonNull LinearLayout llQuickDigest, @NonNull LinearLayout llStartQuizNewsDetail,
      @NonNull LinearLayout newsDetailTopAdContainer, @NonNull ProgressBar pgbarNewsDetail,
      @NonNull ProgressLayoutBinding progressbar,
      @NonNull RelatedArticlesBinding relatedArticleDetails,
      @NonNull RelativeLayout rlWebviewContainer, @NonNull TextView tvAuthorArticleDetailLayout,
      @NonNull TextView tvStartQuizNewsDetail, @NonNull TextView tvStartQuizNewsDetailContent,
      @NonNull TextView tvSummaryQuickDigest, @NonNull TextView tvTimeArticleDetailLayout,
      @NonNull TextView tvTitleArticleDetailLayout, @NonNull TextView tvTitleQuickDigest) {
    this.rootView = rootView;
    this.adBGLayout = adBGLayout;
    this.adBottomBGLayout = adBottomBGLayout;
    this.detailPageAdContainer = detailPageAdContainer;
    this.ivArticleDetailLayout = ivArticleDetailLayout;
    this.llQuickDigest = llQuickDigest;
    this.llStartQuizNewsDetail = llStartQuizNewsDetail;
    this.newsDetailTopAdContainer = newsDetailTopAdContainer;
    this.pgbarNewsDetail = pgbarNewsDetail;
    this.progressbar = progressbar;
    this.relatedArticleDetails = relatedArticleDetails;
    this.rlWebviewContainer = rlWebviewContainer;
    this.tvAuthorArticleDetailLayout = tvAuthorArticleDetailLayout;
    this.tvStartQuizNewsDetail = tvStartQuizNewsDetail;
    this.tvStartQuizNewsDetailContent = tvStartQuizNewsDetailContent;
    this.tvSummaryQuickDigest = tvSummaryQuickDigest;
    this.tvTimeArticleDetailLayout = tvTimeArticleDetailLayout;
    this.tvTitleArticleDetailLayout = tvTitleArticleDetailLayout;
    this.tvTitleQuickDigest = tvTitleQuickDigest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and the optional addView
    // below places it in parent. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run in field order, so if both adBGLayout and pgbar_news_detail are missing, the
      // message reports adBGLayout because it is checked first.
      id = R.id.adBGLayout;
      LinearLayout adBGLayout = rootView.findViewById(id);
      if (adBGLayout == null) {
        break missingId;
      }

      id = R.id.adBottomBGLayout;
      LinearLayout adBottomBGLayout = rootView.findViewById(id);
      if (adBottomBGLayout == null) {
        break missingId;
      }

      id = R.id.detailPageAdContainer;
      LinearLayout detailPageAdContainer = rootView.findViewById(id);
      if (detailPageAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_article_detail_layout;
      AppCompatImageView ivArticleDetailLayout = rootView.findViewById(id);
      if (ivArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.ll_quick_digest;
      LinearLayout llQuickDigest = rootView.findViewById(id);
      if (llQuickDigest == null) {
        break missingId;
      }

      id = R.id.ll_start_quiz_news_detail;
      LinearLayout llStartQuizNewsDetail = rootView.findViewById(id);
      if (llStartQuizNewsDetail == null) {
        break missingId;
      }

      id = R.id.news_detail_top_ad_container;
      LinearLayout newsDetailTopAdContainer = rootView.findViewById(id);
      if (newsDetailTopAdContainer == null) {
        break missingId;
      }

      id = R.id.pgbar_news_detail;
      ProgressBar pgbarNewsDetail = rootView.findViewById(id);
      if (pgbarNewsDetail == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Typed as a plain View because the include's root is handed to ProgressLayoutBinding.bind
      // instead of being stored directly.
      View progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }
      // Wrapped right after its null check and before later ids are searched. An exception raised
      // inside ProgressLayoutBinding.bind therefore surfaces before any missing view further down
      // is looked for.
      ProgressLayoutBinding binding_progressbar = ProgressLayoutBinding.bind(progressbar);

      id = R.id.relatedArticleDetails;
      View relatedArticleDetails = rootView.findViewById(id);
      if (relatedArticleDetails == null) {
        break missingId;
      }
      // Same pattern as the progress include: the found view becomes the root of a
      // RelatedArticlesBinding, which is what the field stores.
      RelatedArticlesBinding binding_relatedArticleDetails = RelatedArticlesBinding.bind(relatedArticleDetails);

      id = R.id.rl_webview_container;
      RelativeLayout rlWebviewContainer = rootView.findViewById(id);
      if (rlWebviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_author_article_detail_layout;
      TextView tvAuthorArticleDetailLayout = rootView.findViewById(id);
      if (tvAuthorArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_start_quiz_news_detail;
      TextView tvStartQuizNewsDetail = rootView.findViewById(id);
      if (tvStartQuizNewsDetail == null) {
        break missingId;
      }

      id = R.id.tv_start_quiz_news_detail_content;
      TextView tvStartQuizNewsDetailContent = rootView.findViewById(id);
      if (tvStartQuizNewsDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_summary_quick_digest;
      TextView tvSummaryQuickDigest = rootView.findViewById(id);
      if (tvSummaryQuickDigest == null) {
        break missingId;
      }

      id = R.id.tv_time_article_detail_layout;
      TextView tvTimeArticleDetailLayout = rootView.findViewById(id);
      if (tvTimeArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_article_detail_layout;
      TextView tvTitleArticleDetailLayout = rootView.findViewById(id);
      if (tvTitleArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_quick_digest;
      TextView tvTitleQuickDigest = rootView.findViewById(id);
      if (tvTitleQuickDigest == null) {
        break missingId;
      }

      // Runs once all eighteen lookups and both nested binds have succeeded; the cast throws
      // ClassCastException when rootView is not a LinearLayout.
      return new LayoutArticleDetailBinding((LinearLayout) rootView, adBGLayout, adBottomBGLayout,
          detailPageAdContainer, ivArticleDetailLayout, llQuickDigest, llStartQuizNewsDetail,
          newsDetailTopAdContainer, pgbarNewsDetail, binding_progressbar,
          binding_relatedArticleDetails, rlWebviewContainer, tvAuthorArticleDetailLayout,
          tvStartQuizNewsDetail, tvStartQuizNewsDetailContent, tvSummaryQuickDigest,
          tvTimeArticleDetailLayout, tvTitleArticleDetailLayout, tvTitleQuickDigest);
    }
    // id holds whichever lookup came back null, the two include ids among them, and
    // getResourceName expands it to a name such as package:id/progressbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
