/*
 * Wraps the notification feed layout in an object holding typed references to its root and five
 * child views, so callers use fields instead of repeated lookups. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or they call bind on an existing tree.
 * bind looks up each required child by id and wraps the included toolbar in a
 * ToolbarLayoutBinding. It throws if any child is absent, so a returned object never holds a null
 * field.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class ActivityNotiificationFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsContainerNotification;

  @NonNull
  public final ProgressBar pbLoaderNotification;

  @NonNull
  public final RecyclerView rvNotificationFeed;

  /**
   * Holds the binding of the included toolbar rather than its raw view, giving access to the
   * toolbar's own children.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  @NonNull
  public final MontTextView tvNotificationNoData;

  private ActivityNotiificationFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adsContainerNotification, @NonNull ProgressBar pbLoaderNotification,
      @NonNull RecyclerView rvNotificationFeed, @NonNull ToolbarLayoutBinding toolbar1,
      @NonNull MontTextView tvNotificationNoData) {
    this.rootView = rootView;
    this.adsContainerNotification = adsContainerNotification;
    this.pbLoaderNotification = pbLoaderNotification;
    this.rvNotificationFeed = rvNotificationFeed;
    this.toolbar1 = toolbar1;
    this.tvNotificationNoData = tvNotificationNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotiificationFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotiificationFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notiification_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotiificationFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id that failed. For
    // example, with adsContainerNotification and pbLoaderNotification found but rvNotificationFeed
    // absent, the exception names rvNotificationFeed. Each cast throws ClassCastException if the
    // found view has another type.
    missingId: {
      id = R.id.adsContainerNotification;
      LinearLayout adsContainerNotification = (LinearLayout) rootView.findViewById(id);
      if (adsContainerNotification == null) {
        break missingId;
      }

      id = R.id.pb_loader_notification;
      ProgressBar pbLoaderNotification = (ProgressBar) rootView.findViewById(id);
      if (pbLoaderNotification == null) {
        break missingId;
      }

      id = R.id.rvNotificationFeed;
      RecyclerView rvNotificationFeed = (RecyclerView) rootView.findViewById(id);
      if (rvNotificationFeed == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.tvNotificationNoData;
      MontTextView tvNotificationNoData = (MontTextView) rootView.findViewById(id);
      if (tvNotificationNoData == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityNotiificationFeedBinding((LinearLayout) rootView,
          adsContainerNotification, pbLoaderNotification, rvNotificationFeed, binding_toolbar1,
          tvNotificationNoData);
    }
    // getResourceName turns the failing numeric id back into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
