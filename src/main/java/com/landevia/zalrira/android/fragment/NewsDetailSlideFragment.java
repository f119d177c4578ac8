package com.landevia.zalrira.android.fragment;

/**
 * Page of a "SLIDESHOW" article in the old article pager (NewsDetailPagerAdapter). It reads the
 * same arguments and the same DetailPageList entry as NewsDetailFragment and shows the slideshow
 * article the way NewsDetailFragment shows an article.
 */
public class NewsDetailSlideFragment extends NewsDetailFragment {

    public static NewsDetailSlideFragment newInstance(int clickpos, String baseURL, String type, String title) {
        NewsDetailSlideFragment fragment = new NewsDetailSlideFragment();
        fragment.setArguments(NewsDetailFragment.newInstance(clickpos, baseURL, type, title).getArguments());
        return fragment;
    }

    public NewsDetailSlideFragment() {
    }
}
