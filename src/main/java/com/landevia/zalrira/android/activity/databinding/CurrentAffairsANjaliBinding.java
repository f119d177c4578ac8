/*
 * Binds the current_affairs_a_njali layout to typed fields for its two inner LinearLayouts, three
 * ImageViews and two TextViews. The inflate overloads build the view tree and hand its root to
 * bind, which looks up each child by id and constructs an instance only when all seven are
 * present. The root is stored separately and returned by getRoot. A missing child ends in an
 * exception that names its resource id, never in a binding with null fields.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class CurrentAffairsANjaliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final LinearLayout blanckLayout;

  @NonNull
  public final ImageView ivNewsArticle;

  @NonNull
  public final ImageView nextarticle;

  @NonNull
  public final ImageView previousarticle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView widgetTitleLabel;

  /**
   * Private so the only way in is through bind, which has already rejected null views.
   */
  private CurrentAffairsANjaliBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleLayout, @NonNull LinearLayout blanckLayout,
      @NonNull ImageView ivNewsArticle, @NonNull ImageView nextarticle,
      @NonNull ImageView previousarticle, @NonNull TextView text,
      @NonNull TextView widgetTitleLabel) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.blanckLayout = blanckLayout;
    this.ivNewsArticle = ivNewsArticle;
    this.nextarticle = nextarticle;
    this.previousarticle = previousarticle;
    this.text = text;
    this.widgetTitleLabel = widgetTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAffairsANjaliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentAffairsANjaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; attaching is done by
    // hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.current_affairs_a_njali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentAffairsANjaliBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so the failure path after the block can name it.
    int id;
    missingId: {
      // None of the bound children is the root, so every field comes from findViewById; the first
      // null found ends the search.
      id = R.id.articleLayout;
      LinearLayout articleLayout = (LinearLayout) rootView.findViewById(id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.blanckLayout;
      LinearLayout blanckLayout = (LinearLayout) rootView.findViewById(id);
      if (blanckLayout == null) {
        break missingId;
      }

      id = R.id.iv_news_article;
      ImageView ivNewsArticle = (ImageView) rootView.findViewById(id);
      if (ivNewsArticle == null) {
        break missingId;
      }

      id = R.id.nextarticle;
      ImageView nextarticle = (ImageView) rootView.findViewById(id);
      if (nextarticle == null) {
        break missingId;
      }

      id = R.id.previousarticle;
      ImageView previousarticle = (ImageView) rootView.findViewById(id);
      if (previousarticle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.widgetTitleLabel;
      TextView widgetTitleLabel = (TextView) rootView.findViewById(id);
      if (widgetTitleLabel == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new CurrentAffairsANjaliBinding((LinearLayout) rootView, articleLayout, blanckLayout,
          ivNewsArticle, nextarticle, previousarticle, text, widgetTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved resource name, for example a missing text
    // view is reported under its full package:id/text name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
