/*
 * Binds sub_category_row, exposing a LinearLayout root, a TextView and an AppCompatTextView.
 * inflate creates the row and hands it to bind. bind finds both children by id and fails with the
 * resource name of the first one missing.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class SubCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view at text_child may be any TextView subclass; any other type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final TextView textChild;

  @NonNull
  public final AppCompatTextView tvLine;

  private SubCategoryRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textChild,
      @NonNull AppCompatTextView tvLine) {
    this.rootView = rootView;
    this.textChild = textChild;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the row's own root reaches bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCategoryRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // text_child is checked before tv_line, so if both are absent only text_child is reported.
    missingId: {
      id = R.id.text_child;
      TextView textChild = rootView.findViewById(id);
      if (textChild == null) {
        break missingId;
      }

      id = R.id.tv_line;
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up only when the children exist.
      return new SubCategoryRowBinding((LinearLayout) rootView, textChild, tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
