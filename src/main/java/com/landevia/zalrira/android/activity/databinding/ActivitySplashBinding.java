/*
 * Holds the RelativeLayout root of the activity_splash layout and its one required child,
 * tvAppVersionName. A binding comes from bind, directly or through inflate, and bind throws a
 * NullPointerException naming tv_app_version_name when that view is absent.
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
import com.landevia.zalrira.android.activity.customview.MontTextViewSemiBold;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference, of the MontTextViewSemiBold type; the view in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final MontTextViewSemiBold tvAppVersionName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull MontTextViewSemiBold tvAppVersionName) {
    this.rootView = rootView;
    this.tvAppVersionName = tvAppVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // There is a single lookup, so a break here always means tv_app_version_name is missing.
    missingId: {
      id = R.id.tv_app_version_name;
      MontTextViewSemiBold tvAppVersionName = rootView.findViewById(id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, tvAppVersionName);
    }
    // getResourceName yields the full resource name, ending in id/tv_app_version_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
