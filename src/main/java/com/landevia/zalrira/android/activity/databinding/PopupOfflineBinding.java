/*
 * Binds popup_offline, a RelativeLayout with a title text and a try-again text. inflate builds the
 * tree and passes its root to bind. bind finds tvTitle and then tvTryAgain by id and throws a
 * NullPointerException naming the first one absent.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class PopupOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MontTextViewSemiBold tvTitle;

  @NonNull
  public final MontTextView tvTryAgain;

  private PopupOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull MontTextViewSemiBold tvTitle, @NonNull MontTextView tvTryAgain) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done separately when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_offline, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break carries the id of the view that failed, for example
    // R.id.tvTryAgain when only the title exists.
    missingId: {
      id = R.id.tvTitle;
      MontTextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      MontTextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PopupOfflineBinding((RelativeLayout) rootView, tvTitle, tvTryAgain);
    }
    // Uses the resource name rather than the number so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
