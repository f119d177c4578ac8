/*
 * Binds the custom_notification layout, giving typed access to two ImageViews, a title TextView
 * and the root RelativeLayout. The inflate overloads build the tree and pass the root to bind,
 * which looks up imglarge, niv and notificationTitle by id and takes layNot from the root itself.
 * Only when all three lookups succeed is an instance built; otherwise an exception names the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imglarge;

  @NonNull
  public final RelativeLayout layNot;

  @NonNull
  public final ImageView niv;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Private, so fields are set only after bind has checked every lookup.
   */
  private CustomNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imglarge,
      @NonNull RelativeLayout layNot, @NonNull ImageView niv,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.imglarge = imglarge;
    this.layNot = layNot;
    this.niv = niv;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; attaching is done below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.imglarge;
      ImageView imglarge = (ImageView) rootView.findViewById(id);
      if (imglarge == null) {
        break missingId;
      }

      // layNot is the root itself, cast without a lookup, so it and getRoot return the same
      // RelativeLayout; placed between the lookups, it still cannot lead to the missing-id path.
      RelativeLayout layNot = (RelativeLayout) rootView;

      id = R.id.niv;
      ImageView niv = (ImageView) rootView.findViewById(id);
      if (niv == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = (TextView) rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts fail with ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new CustomNotificationBinding((RelativeLayout) rootView, imglarge, layNot, niv,
          notificationTitle);
    }
    // The resource name, such as package:id/niv, makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
