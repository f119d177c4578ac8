/*
 * Keeps one shared, lazily created object holding a Doc list and a TrendingDoc list, each null
 * until its setter runs; callers reach it through getInstance, and setInstance can swap or clear
 * it.
 */
package com.utils;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.TrendingDoc;

import java.util.ArrayList;

public class DetailPageList {
    public ArrayList<Doc> docs;
    public ArrayList<TrendingDoc> trendingDocs;

    public static DetailPageList instance;

    public ArrayList<Doc> getDocs() {
        return docs;
    }

    public void setDocs(ArrayList<Doc> docs) {
        this.docs = docs;
    }

    public ArrayList<TrendingDoc> getTrendingDocs() {
        return trendingDocs;
    }

    public void setTrendingDocs(ArrayList<TrendingDoc> trendingDocs) {
        this.trendingDocs = trendingDocs;
    }

    public static void setInstance(DetailPageList instance) {
        DetailPageList.instance = instance;
    }

    private DetailPageList() {
    }

    /**
     * After setInstance(null), the next call here builds a fresh object whose lists are null.
     */
    public static DetailPageList getInstance() {
        if (instance == null) {
            instance = new DetailPageList();
        }
        return instance;
    }

}
