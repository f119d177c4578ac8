/*
 * Binds the activity_web_view layout, whose root is a CoordinatorLayout, to typed fields: the
 * toolbar and webviewgcm parts are included layouts, so each is wrapped in its own binding.
 * inflate creates the tree and bind looks up the two included roots by ID, throwing if either is
 * absent.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind stores the root for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutWebview;

  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  @NonNull
  public final WebviewgcmBinding webviewgcm;

  private ActivityWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutWebview,
      @NonNull ToolbarLayoutBinding toolbar1, @NonNull WebviewgcmBinding webviewgcm) {
    this.rootView = rootView;
    this.coordinatorLayoutWebview = coordinatorLayoutWebview;
    this.toolbar1 = toolbar1;
    this.webviewgcm = webviewgcm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup since it is the root itself; a root of another type throws
      // ClassCastException here, before any ID is checked.
      CoordinatorLayout coordinatorLayoutWebview = (CoordinatorLayout) rootView;

      // The first ID stored in id, so the error path can only name toolbar1 or webviewgcm.
      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      id = R.id.webviewgcm;
      View webviewgcm = rootView.findViewById(R.id.webviewgcm);
      if (webviewgcm == null) {
        break missingId;
      }
      // Built after the toolbar binding; an exception here discards the one already made.
      WebviewgcmBinding binding_webviewgcm = WebviewgcmBinding.bind(webviewgcm);

      return new ActivityWebViewBinding((CoordinatorLayout) rootView, coordinatorLayoutWebview,
          binding_toolbar1, binding_webviewgcm);
    }
    // Example: if the webviewgcm include is missing, id is R.id.webviewgcm and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
