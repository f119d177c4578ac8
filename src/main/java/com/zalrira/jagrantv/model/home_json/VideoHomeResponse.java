/*
 * Mirrors the nesting of the video home answer with public fields, so its categories are read as
 * videos.appCategorys.
 */
package com.zalrira.jagrantv.model.home_json;

import com.hindi.zalrira.android.activity.data.model.videohome.AppCategory;

import java.util.ArrayList;

/**
 * The video home answer: {"videos":{"appCategorys":[AppCategory]}}.
 */
public class VideoHomeResponse {

    public Videos videos;

    public static class Videos {

        public ArrayList<AppCategory> appCategorys;
    }
}
