// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeThumbnailLoader): never handed out.
package com.google.android.youtube.player;

/**
 * Lacks the library's setPlaylist, next and previous methods.
 */
public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    enum ErrorReason {
        NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN
    }
}
