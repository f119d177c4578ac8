/*
 * Binds a LinearLayout root that contains one required LinearLayout child, mediumAdsContainer.
 * inflate creates the tree and calls bind, which looks up that child by id. If the child is
 * absent, bind throws a NullPointerException naming the id.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class MediumEpaperAdsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; findViewById also tests the root itself, so this field equals
   * rootView only if the root carries the mediumAdsContainer id.
   */
  @NonNull
  public final LinearLayout mediumAdsContainer;

  private MediumEpaperAdsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mediumAdsContainer) {
    this.rootView = rootView;
    this.mediumAdsContainer = mediumAdsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumEpaperAdsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumEpaperAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.medium_epaper_ads_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumEpaperAdsContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mediumAdsContainer;
      LinearLayout mediumAdsContainer = rootView.findViewById(id);
      if (mediumAdsContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the child is found, so a missing child is
      // reported before a wrong root type.
      return new MediumEpaperAdsContainerBinding((LinearLayout) rootView, mediumAdsContainer);
    }
    // Reached only when the single lookup returned null, so id here is always the
    // mediumAdsContainer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
