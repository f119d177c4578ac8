/*
 * Gives typed access to the views of the activity_deeplink_youtube_player layout, which has a
 * ConstraintLayout root. That layout holds a scroll container, a title, a wrapper layout and a
 * YouTubePlayerView. The inflate overloads inflate the layout and call bind. bind finds the five
 * children in a fixed order and throws a NullPointerException naming the first one that is
 * missing, or returns an instance whose final fields hold those views.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.landevia.zalrira.android.activity.R;

public final class ActivityDeeplinkYoutubePlayerBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root element must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final TextView tvTitleArticleDetailLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  /**
   * This view comes from the YouTube Android Player API. The lookup only confirms that a view with
   * id youtube_view exists, and the assignment relies on it being a YouTubePlayerView.
   */
  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityDeeplinkYoutubePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedscroll, @NonNull RelativeLayout rlWebviewContainer,
      @NonNull TextView tvTitleArticleDetailLayout, @NonNull LinearLayout youtubeLayout,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.nestedscroll = nestedscroll;
    this.rlWebviewContainer = rlWebviewContainer;
    this.tvTitleArticleDetailLayout = tvTitleArticleDetailLayout;
    this.youtubeLayout = youtubeLayout;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeeplinkYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeeplinkYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_deeplink_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeeplinkYoutubePlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so if a lookup returns null, the break leaves id pointing
    // at the view that was absent, ready for the error message.
    missingId: {
      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.rl_webview_container;
      RelativeLayout rlWebviewContainer = rootView.findViewById(id);
      if (rlWebviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_title_article_detail_layout;
      TextView tvTitleArticleDetailLayout = rootView.findViewById(id);
      if (tvTitleArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.youtubeLayout;
      LinearLayout youtubeLayout = rootView.findViewById(id);
      if (youtubeLayout == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // All five children have distinct types, so passing them in the wrong order would fail to
      // compile.
      return new ActivityDeeplinkYoutubePlayerBinding((ConstraintLayout) rootView, nestedscroll,
          rlWebviewContainer, tvTitleArticleDetailLayout, youtubeLayout, youtubeView);
    }
    // For example, if youtubeLayout is missing, id holds R.id.youtubeLayout and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
