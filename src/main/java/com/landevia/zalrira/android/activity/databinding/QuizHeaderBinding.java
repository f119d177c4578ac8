/*
 * Binds quiz_header, a RelativeLayout root holding a header RelativeLayout, a back ImageView and a
 * title text. inflate builds the tree and always calls bind on its root. bind finds header_layout,
 * iv_back_header and tv_header in that order, stopping at the first one missing with a
 * NullPointerException that names it.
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

public final class QuizHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBackHeader;

  @NonNull
  public final MontTextViewSemiBold tvHeader;

  private QuizHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static QuizHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.quiz_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each search, so if iv_back_header is absent the break leaves id at
    // R.id.iv_back_header and tv_header is never looked up.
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

      // Reached only when all three views were found; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new QuizHeaderBinding((RelativeLayout) rootView, headerLayout, ivBackHeader, tvHeader);
    }
    // Converts the failed id into its package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
