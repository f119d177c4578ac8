/*
 * Wraps the item_news_list_row layout in typed, non-null view fields. The two inflate overloads
 * build the view tree and delegate to bind, which also works on a view inflated elsewhere. bind
 * takes the RelativeLayout root as articleCardAurPadhe. It then looks up imgeLV, iv_news_article,
 * topheader and tv_news_article_title in that order and throws NullPointerException naming the
 * first one not found. Every field is final, so the binding never changes after construction.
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
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemNewsListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind passes the one cast view both as rootView and as this field.
   */
  @NonNull
  public final RelativeLayout articleCardAurPadhe;

  @NonNull
  public final LinearLayout imgeLV;

  @NonNull
  public final AppCompatImageView ivNewsArticle;

  @NonNull
  public final RelativeLayout topheader;

  @NonNull
  public final TextView tvNewsArticleTitle;

  private ItemNewsListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleCardAurPadhe, @NonNull LinearLayout imgeLV,
      @NonNull AppCompatImageView ivNewsArticle, @NonNull RelativeLayout topheader,
      @NonNull TextView tvNewsArticleTitle) {
    this.rootView = rootView;
    this.articleCardAurPadhe = articleCardAurPadhe;
    this.imgeLV = imgeLV;
    this.ivNewsArticle = ivNewsArticle;
    this.topheader = topheader;
    this.tvNewsArticleTitle = tvNewsArticleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens through addView below when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      RelativeLayout articleCardAurPadhe = (RelativeLayout) rootView;

      id = R.id.imgeLV;
      LinearLayout imgeLV = rootView.findViewById(id);
      if (imgeLV == null) {
        break missingId;
      }

      id = R.id.iv_news_article;
      AppCompatImageView ivNewsArticle = rootView.findViewById(id);
      if (ivNewsArticle == null) {
        break missingId;
      }

      // topheader is found by id and is separate from the root. If the view with this id were not
      // a RelativeLayout, this generic assignment would throw ClassCastException instead of the
      // missing-view exception.
      id = R.id.topheader;
      RelativeLayout topheader = rootView.findViewById(id);
      if (topheader == null) {
        break missingId;
      }

      id = R.id.tv_news_article_title;
      TextView tvNewsArticleTitle = rootView.findViewById(id);
      if (tvNewsArticleTitle == null) {
        break missingId;
      }

      return new ItemNewsListRowBinding((RelativeLayout) rootView, articleCardAurPadhe, imgeLV,
          ivNewsArticle, topheader, tvNewsArticleTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if imgeLV and
    // iv_news_article resolve but topheader does not, the message names topheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
