/*
 * Binds the downloaded-article variant of the detail layout. It holds the same header, quick
 * digest, quiz prompt, progress bar, webview container and text views as
 * LayoutArticleDetailBinding, but has no adBGLayout, no newsDetailTopAdContainer and no nested
 * bindings, so every field is a direct view. inflate builds
 * R.layout.layout_article_download_detail and passes it to bind. bind finds fourteen ids in order
 * and either returns a binding with all fields set or throws naming the first missing id.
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

public final class LayoutArticleDownloadDetailBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; all fields below are descendants found by id beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ad background container this binding requires; bind checks adBottomBGLayout and
   * detailPageAdContainer but no top ad views.
   */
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

  /**
   * Looked up directly by id; unlike LayoutArticleDetailBinding, there is no nested progress
   * layout binding here.
   */
  @NonNull
  public final ProgressBar pgbarNewsDetail;

  /**
   * Required like every other id; the binding puts nothing into the container and only holds the
   * reference.
   */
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

  private LayoutArticleDownloadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adBottomBGLayout, @NonNull LinearLayout detailPageAdContainer,
      @NonNull AppCompatImageView ivArticleDetailLayout, @NonNull LinearLayout llQuickDigest,
      @NonNull LinearLayout llStartQuizNewsDetail, @NonNull ProgressBar pgbarNewsDetail,
      @NonNull RelativeLayout rlWebviewContainer, @NonNull TextView tvAuthorArticleDetailLayout,
      @NonNull TextView tvStartQuizNewsDetail, @NonNull TextView tvStartQuizNewsDetailContent,
      @NonNull TextView tvSummaryQuickDigest, @NonNull TextView tvTimeArticleDetailLayout,
      @NonNull TextView tvTitleArticleDetailLayout, @NonNull TextView tvTitleQuickDigest) {
    this.rootView = rootView;
    this.adBottomBGLayout = adBottomBGLayout;
    this.detailPageAdContainer = detailPageAdContainer;
    this.ivArticleDetailLayout = ivArticleDetailLayout;
    this.llQuickDigest = llQuickDigest;
    this.llStartQuizNewsDetail = llStartQuizNewsDetail;
    this.pgbarNewsDetail = pgbarNewsDetail;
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
  public static LayoutArticleDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and attaching is done by
    // the addView below. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_article_download_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleDownloadDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow this order, so if detailPageAdContainer and tv_summary_quick_digest are
      // both absent, the message names detailPageAdContainer, which is checked first.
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
      // The declared type AppCompatImageView is enforced by the assignment, so a different view
      // class under this id throws ClassCastException instead of returning null.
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

      id = R.id.pgbar_news_detail;
      ProgressBar pgbarNewsDetail = rootView.findViewById(id);
      if (pgbarNewsDetail == null) {
        break missingId;
      }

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

      // Reached only after all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutArticleDownloadDetailBinding((LinearLayout) rootView, adBottomBGLayout,
          detailPageAdContainer, ivArticleDetailLayout, llQuickDigest, llStartQuizNewsDetail,
          pgbarNewsDetail, rlWebviewContainer, tvAuthorArticleDetailLayout, tvStartQuizNewsDetail,
          tvStartQuizNewsDetailContent, tvSummaryQuickDigest, tvTimeArticleDetailLayout,
          tvTitleArticleDetailLayout, tvTitleQuickDigest);
    }
    // id is the one whose lookup returned null, and getResourceName turns it into a full name such
    // as package:id/ll_quick_digest for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
