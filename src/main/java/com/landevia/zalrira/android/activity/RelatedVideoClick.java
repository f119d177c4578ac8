package com.landevia.zalrira.android.activity;

import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc;

import java.util.ArrayList;

/**
 * Told when a related video is tapped: the list title, the videos of the list and the index of
 * the tapped one in it.
 */
public interface RelatedVideoClick {
    default void relatedVideoClick(String title, ArrayList<VideoDoc> videoList, int index) {
    }
}
