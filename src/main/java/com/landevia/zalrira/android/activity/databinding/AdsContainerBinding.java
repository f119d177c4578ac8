/*
 * Binds the ads_container layout, whose LinearLayout root must contain a RelativeLayout with the
 * ID smartBannerAdContainer. inflate builds the view tree, and bind checks for that one child
 * before wrapping it.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class AdsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout smartBannerAdContainer;

  private AdsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout smartBannerAdContainer) {
    this.rootView = rootView;
    this.smartBannerAdContainer = smartBannerAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsContainerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The only lookup is smartBannerAdContainer, so reaching the error path always names that ID.
    missingId: {
      id = R.id.smartBannerAdContainer;
      RelativeLayout smartBannerAdContainer = rootView.findViewById(id);
      if (smartBannerAdContainer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's top view is
      // another type.
      return new AdsContainerBinding((LinearLayout) rootView, smartBannerAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
