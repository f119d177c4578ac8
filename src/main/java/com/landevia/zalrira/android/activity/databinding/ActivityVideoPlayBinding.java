/*
 * Maps the views of the activity_video_play layout onto typed public fields: inflate creates the
 * tree and hands its root to bind, which checks seven IDs in order and then calls the private
 * constructor. The toolbar is an included layout, so it is stored as a ToolbarLayout1Binding built
 * from the view found under toolbar1 rather than as a plain view. The player field holds a
 * YouTubePlayerView from the android-youtube-player library, and the title text and scroll view
 * are kept next to it. An instance exists only when every listed view was found.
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

import com.google.android.material.appbar.AppBarLayout;
import com.landevia.zalrira.android.activity.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes a RelativeLayout root a requirement.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout header11;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RelativeLayout rlWebviewContainer;

  @NonNull
  public final ToolbarLayout1Binding toolbar1;

  @NonNull
  public final TextView tvTitleArticleDetailLayout;

  @NonNull
  public final LinearLayout youtubeLayout;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout header11, @NonNull NestedScrollView nestedscroll,
      @NonNull RelativeLayout rlWebviewContainer, @NonNull ToolbarLayout1Binding toolbar1,
      @NonNull TextView tvTitleArticleDetailLayout, @NonNull LinearLayout youtubeLayout,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.header11 = header11;
    this.nestedscroll = nestedscroll;
    this.rlWebviewContainer = rlWebviewContainer;
    this.toolbar1 = toolbar1;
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
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, which suits a root that is set as a window's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; attaching,
    // when asked for, is done by the next step.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The label marks one exit shared by all the failed lookups; id always holds the ID of the
    // lookup in progress, so the error names the view that was not found.
    missingId: {
      id = R.id.header11;
      AppBarLayout header11 = rootView.findViewById(R.id.header11);
      if (header11 == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(R.id.nestedscroll);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.rl_webview_container;
      RelativeLayout rlWebviewContainer = rootView.findViewById(R.id.rl_webview_container);
      if (rlWebviewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Looked up as a plain View because its type is checked by the nested binding, not here.
      View toolbar1 = rootView.findViewById(R.id.toolbar1);
      if (toolbar1 == null) {
        break missingId;
      }
      // Built before the later lookups run, so if a later view is missing, the nested binding is
      // simply discarded with the exception.
      ToolbarLayout1Binding binding_toolbar1 = ToolbarLayout1Binding.bind(toolbar1);

      id = R.id.tv_title_article_detail_layout;
      TextView tvTitleArticleDetailLayout = rootView.findViewById(R.id.tv_title_article_detail_layout);
      if (tvTitleArticleDetailLayout == null) {
        break missingId;
      }

      id = R.id.youtubeLayout;
      LinearLayout youtubeLayout = rootView.findViewById(R.id.youtubeLayout);
      if (youtubeLayout == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      // findViewById is generic, so if the view under this ID is of another class, the assignment
      // throws ClassCastException instead of returning null.
      YouTubePlayerView youtubePlayerView = rootView.findViewById(R.id.youtubePlayerView);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Field order in the constructor matches the order of the lookups above.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, header11, nestedscroll,
          rlWebviewContainer, binding_toolbar1, tvTitleArticleDetailLayout, youtubeLayout,
          youtubePlayerView);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, for example
    // package:id/youtubePlayerView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
