package com.landevia.zalrira.android.activity.data.model.feed;

/**
 * A trending article: its title and the page it opens.
 */
public class TrendingDoc {

    public String title;
    public String url_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
