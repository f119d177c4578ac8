package com.landevia.zalrira.android.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Ad page between the questions of the old quiz screens (QuizActivity, QuizArticleActivity,
 * Quizzes): shows the ad view the screen has already loaded, centred. The screens pass the same
 * PublisherAdView to every ad page, so a page takes it over from the page that held it before.
 */
public class AdPagerFragment extends Fragment {

    private PublisherAdView mAdView;

    public static AdPagerFragment newInstance(PublisherAdView adView) {
        AdPagerFragment fragment = new AdPagerFragment();
        fragment.mAdView = adView;
        return fragment;
    }

    public AdPagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        if (mAdView != null) {
            if (mAdView.getParent() != null) {
                ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            }
            layout.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Lets go of the shared ad view, so the next ad page can show it.
        if (mAdView != null && getView() != null && mAdView.getParent() == getView()) {
            ((ViewGroup) getView()).removeView(mAdView);
        }
        super.onDestroyView();
    }
}
