/*
 * Holds typed references for the item_bookmark_article layout: a LinearLayout root containing two
 * RelativeLayout containers, a check box, two image views and two text views. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the seven children in a
 * fixed order and returns a holder only when all exist; otherwise it throws with the first missing
 * id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemBookmarkArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleCard;

  /**
   * The only field with a checked state. bind casts the lookup result to AppCompatCheckBox, so a
   * different view class at that id throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbArticleBookmark;

  @NonNull
  public final AppCompatImageView ivNewsListImage;

  @NonNull
  public final RelativeLayout layout1;

  /**
   * Typed as the app's MontTextViewSemiBold, so a plain TextView at tv_bookmark_article_title
   * would fail the cast in bind.
   */
  @NonNull
  public final MontTextViewSemiBold tvBookmarkArticleTitle;

  @NonNull
  public final TextView tvNewsTimeArticleBookmark;

  @NonNull
  public final ImageView videoIcon;

  private ItemBookmarkArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleCard, @NonNull AppCompatCheckBox cbArticleBookmark,
      @NonNull AppCompatImageView ivNewsListImage, @NonNull RelativeLayout layout1,
      @NonNull MontTextViewSemiBold tvBookmarkArticleTitle,
      @NonNull TextView tvNewsTimeArticleBookmark, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.cbArticleBookmark = cbArticleBookmark;
    this.ivNewsListImage = ivNewsListImage;
    this.layout1 = layout1;
    this.tvBookmarkArticleTitle = tvBookmarkArticleTitle;
    this.tvNewsTimeArticleBookmark = tvNewsTimeArticleBookmark;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarkArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarkArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params. With attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bookmark_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarkArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. The order matters only for which id the
      // exception reports.
      id = R.id.article_card;
      RelativeLayout articleCard = rootView.findViewById(id);
      if (articleCard == null) {
        break missingId;
      }

      id = R.id.cb_article_bookmark;
      AppCompatCheckBox cbArticleBookmark = rootView.findViewById(id);
      if (cbArticleBookmark == null) {
        break missingId;
      }

      id = R.id.iv_news_list_image;
      AppCompatImageView ivNewsListImage = rootView.findViewById(id);
      if (ivNewsListImage == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_article_title;
      MontTextViewSemiBold tvBookmarkArticleTitle = rootView.findViewById(id);
      if (tvBookmarkArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_time_article_bookmark;
      TextView tvNewsTimeArticleBookmark = rootView.findViewById(id);
      if (tvNewsTimeArticleBookmark == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new ItemBookmarkArticleBinding((LinearLayout) rootView, articleCard, cbArticleBookmark,
          ivNewsListImage, layout1, tvBookmarkArticleTitle, tvNewsTimeArticleBookmark, videoIcon);
    }
    // Example: with article_card, cb_article_bookmark and iv_news_list_image found but layout1
    // missing, id is R.id.layout1 and the message names layout1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
