package com.landevia.zalrira.android.activity.ui.activity;

import android.content.Context;

import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory;

/**
 * Holds data kept in memory for the running process. cacheHomeData stays null until something
 * stores a home JSON in it, so the home feed is then fetched as usual.
 */
public class CacheUtil {

    private static CacheUtil instance;

    public RootJsonCategory cacheHomeData;

    private CacheUtil() {
    }

    public static synchronized CacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }
}
