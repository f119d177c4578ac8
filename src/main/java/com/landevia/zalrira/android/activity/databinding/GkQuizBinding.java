/*
 * Binds the gk_quiz layout, a RelativeLayout root with one required text view, to a small holder.
 * Inflation follows the same path as the other bindings. With only one child, the lookup throws
 * directly instead of tracking which id is missing.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class GkQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  private GkQuizBinding(@NonNull RelativeLayout rootView, @NonNull TextView appwidgetText) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GkQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GkQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.gk_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GkQuizBinding bind(@NonNull View rootView) {
    TextView appwidgetText = rootView.findViewById(R.id.appwidget_text);
    if (appwidgetText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.appwidget_text)));
    }
    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new GkQuizBinding((RelativeLayout) rootView, appwidgetText);
  }
}
