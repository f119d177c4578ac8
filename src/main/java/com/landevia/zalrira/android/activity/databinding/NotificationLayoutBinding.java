/*
 * Binds notification_layout, a RelativeLayout holding two buttons and a title text, by looking
 * each up by id under the root. inflate creates the views and always passes the root to bind,
 * which throws a NullPointerException naming the first id it cannot find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button notificatinoButton2;

  @NonNull
  public final Button notificationButton1;

  @NonNull
  public final TextView notificationTitle;

  private NotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button notificatinoButton2, @NonNull Button notificationButton1,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificatinoButton2 = notificatinoButton2;
    this.notificationButton1 = notificationButton1;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If notificationButton1 is missing, id still holds R.id.notificationButton1 when the break
    // runs. The message then names that id, and notificationTitle is never searched.
    missingId: {
      id = R.id.notificatinoButton2;
      Button notificatinoButton2 = rootView.findViewById(id);
      if (notificatinoButton2 == null) {
        break missingId;
      }

      id = R.id.notificationButton1;
      Button notificationButton1 = rootView.findViewById(id);
      if (notificationButton1 == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // All three views exist at this point; the cast throws ClassCastException if the layout root
      // is not a RelativeLayout.
      return new NotificationLayoutBinding((RelativeLayout) rootView, notificatinoButton2,
          notificationButton1, notificationTitle);
    }
    // Turns the failed id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
