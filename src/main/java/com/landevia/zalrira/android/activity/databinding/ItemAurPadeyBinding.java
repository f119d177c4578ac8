/*
 * Gives typed access to the item_aur_padey layout: a LinearLayout root holding image, text and
 * container views. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves eleven children in declaration order. It either returns a holder with every field set
 * or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemAurPadeyBinding implements ViewBinding {
  /**
   * Field order, constructor parameter order and the lookup order in bind all follow the same
   * sequence. Adding a view means updating all three alongside the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomview;

  @NonNull
  public final LinearLayout imgeLV;

  @NonNull
  public final AppCompatImageView ivBookmarkAurPadey;

  @NonNull
  public final AppCompatImageView ivNewsAurPadey;

  /**
   * Each field's declared type is the cast applied to the findViewById result in bind. A view of
   * an incompatible class at that id throws ClassCastException there.
   */
  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivShareAurpadey;

  @NonNull
  public final RelativeLayout rlAurpadey;

  @NonNull
  public final LinearLayout test1;

  @NonNull
  public final TextView tvDatetimeAurPadey;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final TextView tvNewsAurPadeyTitle;

  private ItemAurPadeyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomview, @NonNull LinearLayout imgeLV,
      @NonNull AppCompatImageView ivBookmarkAurPadey, @NonNull AppCompatImageView ivNewsAurPadey,
      @NonNull ImageView ivOptions, @NonNull AppCompatImageView ivShareAurpadey,
      @NonNull RelativeLayout rlAurpadey, @NonNull LinearLayout test1,
      @NonNull TextView tvDatetimeAurPadey, @NonNull AppCompatTextView tvLine,
      @NonNull TextView tvNewsAurPadeyTitle) {
    this.rootView = rootView;
    this.bottomview = bottomview;
    this.imgeLV = imgeLV;
    this.ivBookmarkAurPadey = ivBookmarkAurPadey;
    this.ivNewsAurPadey = ivNewsAurPadey;
    this.ivOptions = ivOptions;
    this.ivShareAurpadey = ivShareAurpadey;
    this.rlAurpadey = rlAurpadey;
    this.test1 = test1;
    this.tvDatetimeAurPadey = tvDatetimeAurPadey;
    this.tvLine = tvLine;
    this.tvNewsAurPadeyTitle = tvNewsAurPadeyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAurPadeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAurPadeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_aur_padey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAurPadeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. Only one missing id is ever
      // reported, even when several are absent.
      id = R.id.bottomview;
      RelativeLayout bottomview = rootView.findViewById(id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.imgeLV;
      LinearLayout imgeLV = rootView.findViewById(id);
      if (imgeLV == null) {
        break missingId;
      }

      id = R.id.iv_bookmark_aur_padey;
      AppCompatImageView ivBookmarkAurPadey = rootView.findViewById(id);
      if (ivBookmarkAurPadey == null) {
        break missingId;
      }

      id = R.id.iv_news_aur_padey;
      AppCompatImageView ivNewsAurPadey = rootView.findViewById(id);
      if (ivNewsAurPadey == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.iv_share_aurpadey;
      AppCompatImageView ivShareAurpadey = rootView.findViewById(id);
      if (ivShareAurpadey == null) {
        break missingId;
      }

      id = R.id.rl_aurpadey;
      RelativeLayout rlAurpadey = rootView.findViewById(id);
      if (rlAurpadey == null) {
        break missingId;
      }

      id = R.id.test1;
      LinearLayout test1 = rootView.findViewById(id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.tv_datetime_aur_padey;
      TextView tvDatetimeAurPadey = rootView.findViewById(id);
      if (tvDatetimeAurPadey == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_news_aur_padey_title;
      TextView tvNewsAurPadeyTitle = rootView.findViewById(id);
      if (tvNewsAurPadeyTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null. The LinearLayout cast on the root
      // can still throw ClassCastException.
      return new ItemAurPadeyBinding((LinearLayout) rootView, bottomview, imgeLV, ivBookmarkAurPadey,
          ivNewsAurPadey, ivOptions, ivShareAurpadey, rlAurpadey, test1, tvDatetimeAurPadey,
          tvLine, tvNewsAurPadeyTitle);
    }
    // Example: with bottomview through test1 present and tv_datetime_aur_padey missing, id holds
    // R.id.tv_datetime_aur_padey at the break, and the exception message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
