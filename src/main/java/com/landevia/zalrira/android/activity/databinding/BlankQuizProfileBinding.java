/*
 * Gives typed access to three custom text views in the blank_quiz_profile layout. bind looks them
 * up in the order status, quiz, user name, and the first miss ends the method with an exception
 * naming that ID. Otherwise it wraps the RelativeLayout root and the three views in an instance
 * whose fields never change.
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

public final class BlankQuizProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MontTextView tvProfileStatus;

  @NonNull
  public final MontTextViewSemiBold tvQuizKhele;

  @NonNull
  public final MontTextView tvUserName;

  private BlankQuizProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MontTextView tvProfileStatus, @NonNull MontTextViewSemiBold tvQuizKhele,
      @NonNull MontTextView tvUserName) {
    this.rootView = rootView;
    this.tvProfileStatus = tvProfileStatus;
    this.tvQuizKhele = tvQuizKhele;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankQuizProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form uses no parent and attaches nothing, so the caller must add getRoot()
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankQuizProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below instead of being passed here, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.blank_quiz_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankQuizProfileBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Breaking out skips the constructor call and drops to the error lines after the block. id
    // then still holds the ID that was not found, for example tvQuizKhele when only that view is
    // absent.
    missingId: {
      id = R.id.tvProfileStatus;
      MontTextView tvProfileStatus = rootView.findViewById(id);
      if (tvProfileStatus == null) {
        break missingId;
      }

      id = R.id.tvQuizKhele;
      MontTextViewSemiBold tvQuizKhele = rootView.findViewById(id);
      if (tvQuizKhele == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      MontTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new BlankQuizProfileBinding((RelativeLayout) rootView, tvProfileStatus, tvQuizKhele,
          tvUserName);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
