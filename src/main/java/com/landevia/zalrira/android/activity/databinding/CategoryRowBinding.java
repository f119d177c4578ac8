/*
 * Holds the views of one category_row layout: two images, two text views, and the RelativeLayout
 * root under the name layout. bind looks up iv_dropdwn, iv_group_icon, text1 and tv_line in that
 * order. It throws, naming the first ID not found, before any instance exists. A successful bind
 * gives fixed references for the life of the object.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class CategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDropdwn;

  @NonNull
  public final ImageView ivGroupIcon;

  /**
   * Same object as the private root, stored again under a public name.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final AppCompatTextView tvLine;

  private CategoryRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDropdwn,
      @NonNull ImageView ivGroupIcon, @NonNull RelativeLayout layout, @NonNull TextView text1,
      @NonNull AppCompatTextView tvLine) {
    this.rootView = rootView;
    this.ivDropdwn = ivDropdwn;
    this.ivGroupIcon = ivGroupIcon;
    this.layout = layout;
    this.text1 = text1;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever the flag says, so bind gets the row's own root; the flag is honored
    // just after.
    View root = inflater.inflate(R.layout.category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_dropdwn;
      ImageView ivDropdwn = rootView.findViewById(id);
      if (ivDropdwn == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = rootView.findViewById(id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it sets no id and cannot fail as a missing view, only
      // with a ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_line;
      // The generic findViewById result is cast to AppCompatTextView on assignment, so a view of
      // another type under tv_line fails with a ClassCastException.
      AppCompatTextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      return new CategoryRowBinding((RelativeLayout) rootView, ivDropdwn, ivGroupIcon, layout, text1,
          tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
