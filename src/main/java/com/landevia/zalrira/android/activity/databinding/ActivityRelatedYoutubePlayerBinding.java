/*
 * Holds typed references to the views of the activity_related_youtube_player layout, whose root is
 * a RelativeLayout. inflate inflates the layout and hands the root to bind. bind resolves six
 * required ids in order and throws a NullPointerException naming the first one missing. The header
 * view is wrapped in its own VideoHeaderBinding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityRelatedYoutubePlayerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the supplied view to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the binding that VideoHeaderBinding.bind produces for the view with id header.
   */
  @NonNull
  public final VideoHeaderBinding header;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final TextView tvTitleArticleDetailLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  /**
   * The player view type from the androidyoutubeplayer library; it is found by id like any other
   * view.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityRelatedYoutubePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoHeaderBinding header, @NonNull NestedScrollView nestedscroll,
      @NonNull RelativeLayout rlWebviewContainer, @NonNull TextView tvTitleArticleDetailLayout,
      @NonNull LinearLayout youtubeLayout, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.header = header;
    this.nestedscroll = nestedscroll;
    this.rlWebviewContainer = rlWebviewContainer;
    this.tvTitleArticleDetailLayout = tvTitleArticleDetailLayout;
    this.youtubeLayout = youtubeLayout;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatedYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatedYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a given parent supplies layout params only;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_related_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatedYoutubePlayerBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // The block is left early by break on the first null lookup; falling out of it means id names
    // that missing view.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Bound right after its lookup, before the remaining ids are checked; an exception inside
      // VideoHeaderBinding.bind ends this bind as well.
      VideoHeaderBinding binding_header = VideoHeaderBinding.bind(header);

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

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityRelatedYoutubePlayerBinding((RelativeLayout) rootView, binding_header,
          nestedscroll, rlWebviewContainer, tvTitleArticleDetailLayout, youtubeLayout,
          youtubePlayerView);
    }
    // For example, a layout that lacks youtubePlayerView yields a message ending in
    // id/youtubePlayerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
