/*
 * Binds the payment status layout, holding its CoordinatorLayout root and two included sections,
 * each wrapped in its own binding class. inflate builds the tree and calls bind. bind finds each
 * include by id, passes it to that include's bind, and throws naming the first id not found.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class ActivityPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentPaymentStatusBinding contentPaymentStatus;

  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  private ActivityPaymentStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentPaymentStatusBinding contentPaymentStatus,
      @NonNull ToolbarLayoutBinding toolbar1) {
    this.rootView = rootView;
    this.contentPaymentStatus = contentPaymentStatus;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. parent,
    // when given, only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so if both includes are absent the error names
      // content_payment_status, the first one checked.
      id = R.id.content_payment_status;
      View contentPaymentStatus = rootView.findViewById(id);
      if (contentPaymentStatus == null) {
        break missingId;
      }
      ContentPaymentStatusBinding binding_contentPaymentStatus = ContentPaymentStatusBinding.bind(contentPaymentStatus);

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(id);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new ActivityPaymentStatusBinding((CoordinatorLayout) rootView,
          binding_contentPaymentStatus, binding_toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
