/*
 * Wraps the activity_webstory_detail_view layout, whose CoordinatorLayout root also fills the
 * coordinatorLayoutWebview field, plus an included toolbar held as a ToolbarLayoutBinding. inflate
 * creates the tree and bind needs just one lookup, for toolbar1, throwing a NullPointerException
 * that names it if it is absent.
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

public final class ActivityWebstoryDetailViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, as bind assigns the root to both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutWebview;

  @NonNull
  public final ToolbarLayoutBinding toolbar1;

  private ActivityWebstoryDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutWebview,
      @NonNull ToolbarLayoutBinding toolbar1) {
    this.rootView = rootView;
    this.coordinatorLayoutWebview = coordinatorLayoutWebview;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebstoryDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebstoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root for bind to cast.
    View root = inflater.inflate(R.layout.activity_webstory_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebstoryDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up; a non-CoordinatorLayout root throws ClassCastException
      // before toolbar1 is checked.
      CoordinatorLayout coordinatorLayoutWebview = (CoordinatorLayout) rootView;

      id = R.id.toolbar1;
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      // Errors from the nested bind propagate from here.
      ToolbarLayoutBinding binding_toolbar1 = ToolbarLayoutBinding.bind(toolbar1);

      return new ActivityWebstoryDetailViewBinding((CoordinatorLayout) rootView,
          coordinatorLayoutWebview, binding_toolbar1);
    }
    // toolbar1 is the only ID that can reach this point, so the message always ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
