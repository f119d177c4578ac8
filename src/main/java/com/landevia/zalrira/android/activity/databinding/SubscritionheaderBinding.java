/*
 * Binds subscritionheader, a RelativeLayout root holding a header container, a back ImageView and
 * a MontTextViewSemiBold title. inflate creates the tree and passes it to bind. bind finds the
 * three children by id, stops at the first that is absent, and stores the rest in final fields
 * that do not change afterwards.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class SubscritionheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the header_layout id, unlike rootView, which is simply the view passed to bind.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBackHeader;

  @NonNull
  public final MontTextViewSemiBold tvHeader;

  private SubscritionheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBackHeader,
      @NonNull MontTextViewSemiBold tvHeader) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivBackHeader = ivBackHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscritionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the header's own root reaches bind. With attachToParent true, parent
   * must be non-null for addView.
   */
  @NonNull
  public static SubscritionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscritionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscritionheaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checked in order header_layout, iv_back_header, tv_header. For example, if iv_back_header is
    // missing, the message names it and tv_header is not searched.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_header;
      ImageView ivBackHeader = rootView.findViewById(id);
      if (ivBackHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      MontTextViewSemiBold tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new SubscritionheaderBinding((RelativeLayout) rootView, headerLayout, ivBackHeader,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
