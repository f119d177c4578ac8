/*
 * Binds progress_layout, a LinearLayout root holding the ProgressBar progressHome. bind is reached
 * from inflate and also from NotificationArticleDetailBinding, which passes it the included view
 * found under R.id.progresslayout. A lookup failure inside that nested call surfaces as this
 * class's own exception.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressHome;

  private ProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressHome) {
    this.rootView = rootView;
    this.progressHome = progressHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The single required child; if absent, the exception names R.id.progressHome.
      id = R.id.progressHome;
      ProgressBar progressHome = rootView.findViewById(id);
      if (progressHome == null) {
        break missingId;
      }

      // The cast requires the root, including an included one, to be a LinearLayout, otherwise
      // ClassCastException.
      return new ProgressLayoutBinding((LinearLayout) rootView, progressHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
