/*
 * Holds typed references to the views of the activity_youtube_player layout, so callers reach them
 * without doing their own lookups. Both inflate overloads end in bind. bind finds each required
 * child of the root by ID, wraps the header11 child in its own VideoHeaderBinding, and builds an
 * instance only when every lookup succeeds. The private constructor sets the fields once, so an
 * instance stays tied to the one view tree it was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoHeaderBinding header11;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RecyclerView relativevideorecycler;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final TextView tvTitleArticleDetailLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoHeaderBinding header11, @NonNull NestedScrollView nestedscroll,
      @NonNull RecyclerView relativevideorecycler, @NonNull RelativeLayout rlWebviewContainer,
      @NonNull TextView tvTitleArticleDetailLayout, @NonNull LinearLayout youtubeLayout,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.header11 = header11;
    this.nestedscroll = nestedscroll;
    this.relativevideorecycler = relativevideorecycler;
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
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and is inflated without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, so the
    // returned view is the layout's own top view rather than the parent. Adding it by hand below
    // keeps bind working on the right tree.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each break out of this labeled block lands on the error path below, and each one follows an
    // assignment to id. Lookups run in field order, so when several views are missing the error
    // names the first one, for example header11 before nestedscroll.
    missingId: {
      id = R.id.header11;
      View header11 = rootView.findViewById(id);
      if (header11 == null) {
        break missingId;
      }
      VideoHeaderBinding binding_header11 = VideoHeaderBinding.bind(header11);

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.relativevideorecycler;
      RecyclerView relativevideorecycler = rootView.findViewById(id);
      if (relativevideorecycler == null) {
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

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityYoutubePlayerBinding((RelativeLayout) rootView, binding_header11,
          nestedscroll, relativevideorecycler, rlWebviewContainer, tvTitleArticleDetailLayout,
          youtubeLayout, youtubePlayerView);
    }
    // Turns the last ID tried into its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
