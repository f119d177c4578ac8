// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer): no YouTube service
// here, so no player is ever handed out; only the types callers name.
package com.google.android.youtube.player;

import java.util.List;

/**
 * Declares fewer methods than the library's YouTubePlayer, with no play or pause, and ErrorReason
 * lacks constants the library has, such as EMBEDDING_DISABLED.
 */
public interface YouTubePlayer {
    void loadVideos(List<String> videoIds, int startIndex, int timeMillis);

    void release();

    void setFullscreen(boolean fullscreen);

    int getCurrentTimeMillis();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    enum ErrorReason {
        NOT_PLAYABLE, NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN
    }
}
