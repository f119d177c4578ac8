/*
 * Binds the item_big_imge layout, a LinearLayout root with one image view and one title text view,
 * to an immutable holder. The inflate overloads build the view tree and pass its root to bind,
 * which requires both children by id and throws on the first missing one.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ItemBigImgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSlider;

  @NonNull
  public final TextView tvTitleSlider;

  private ItemBigImgeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSlider,
      @NonNull TextView tvTitleSlider) {
    this.rootView = rootView;
    this.ivSlider = ivSlider;
    this.tvTitleSlider = tvTitleSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is a separate addView. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_big_imge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_slider;
      AppCompatImageView ivSlider = rootView.findViewById(id);
      if (ivSlider == null) {
        break missingId;
      }

      id = R.id.tv_title_slider;
      TextView tvTitleSlider = rootView.findViewById(id);
      if (tvTitleSlider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBigImgeBinding((LinearLayout) rootView, ivSlider, tvTitleSlider);
    }
    // If iv_slider is missing, the break happens before tv_title_slider is tried, so only
    // iv_slider is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
