/*
 * Binds the views of the item_notiification_feed layout, whose root is a LinearLayout, to final
 * typed fields: a RelativeLayout card and three text views. None of the fields refers to the root,
 * so getRoot is the only way to reach the LinearLayout. bind looks up articleCard_notify,
 * news_time_notify, title_notify and tvCategory_notify in that order and throws
 * NullPointerException naming the first one missing. Both inflate overloads end in bind.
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
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ItemNotiificationFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleCardNotify;

  @NonNull
  public final TextView newsTimeNotify;

  @NonNull
  public final MontTextViewSemiBold titleNotify;

  @NonNull
  public final TextView tvCategoryNotify;

  private ItemNotiificationFeedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleCardNotify, @NonNull TextView newsTimeNotify,
      @NonNull MontTextViewSemiBold titleNotify, @NonNull TextView tvCategoryNotify) {
    this.rootView = rootView;
    this.articleCardNotify = articleCardNotify;
    this.newsTimeNotify = newsTimeNotify;
    this.titleNotify = titleNotify;
    this.tvCategoryNotify = tvCategoryNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotiificationFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotiificationFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notiification_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotiificationFeedBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.articleCard_notify;
      RelativeLayout articleCardNotify = rootView.findViewById(id);
      if (articleCardNotify == null) {
        break missingId;
      }

      id = R.id.news_time_notify;
      TextView newsTimeNotify = rootView.findViewById(id);
      if (newsTimeNotify == null) {
        break missingId;
      }

      id = R.id.title_notify;
      // The generic lookup is assigned as MontTextViewSemiBold, so a view with this id of another
      // class throws ClassCastException instead of taking the missing-id path.
      MontTextViewSemiBold titleNotify = rootView.findViewById(id);
      if (titleNotify == null) {
        break missingId;
      }

      id = R.id.tvCategory_notify;
      TextView tvCategoryNotify = rootView.findViewById(id);
      if (tvCategoryNotify == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException only when every child was found.
      return new ItemNotiificationFeedBinding((LinearLayout) rootView, articleCardNotify,
          newsTimeNotify, titleNotify, tvCategoryNotify);
    }
    // For example, if the card and news_time_notify resolve but title_notify does not, id holds
    // R.id.title_notify and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
