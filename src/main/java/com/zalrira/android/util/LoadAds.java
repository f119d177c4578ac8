/*
 * Loads banner ads and full-screen interstitial ads into the layouts it is given, and sends Google
 * Analytics screen and event hits. Banner methods attach a new ad view to a container, hide the
 * container, and make it visible only when the ad loads. The static adView field keeps the last
 * banner from getAdmobAds so that destroyAdView can remove it later. Interstitials are created by
 * newInterstitialAd and shown by loadInterstitial once loaded. Each tracking method first checks
 * for a connection, then sends the same hit to both analytics properties.
 */
package com.zalrira.android.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.constants.ReadUrls;

public class LoadAds {

	public static Boolean firstentryAdBoolFlag = true;

	public static GoogleAnalytics analytics1;
	public static GoogleAnalytics analytics2;
	public static Tracker tracker1;
	public static Tracker tracker2;

	/**
	 * Each tracking method sends every hit to both of these properties, through a new tracker per
	 * call.
	 */
	public static String CA_ANALATICS_ACCOUNT1 = "UA-19880809-4";
	public static String CA_ANALATICS_ACCOUNT2 = "UA-19880809-1";
	public static String[] strArr_interstitial_codes = { "c358d91s1",
			"c408d91s1", "c409d91s1" };
	public static String str_Network_ID = "1480";
	public static String AD_UNIT_STANDARD_BANNER50 = "";
	public static String AD_UNIT_STANDARD_BANNER250 = "";
	public static String AD_UNIT_STANDARD_BANNER300 = "";
	/**
	 * Holds only the most recent banner built by getAdmobAds; each call overwrites it, and
	 * showAds300x250 never sets it.
	 */
	static PublisherAdView adView = null;
	public static String DFP_0 = ReadUrls.EMPTY;
	public static String DFP_4 = ReadUrls.EMPTY;
	public static String DFP_6 = ReadUrls.EMPTY;
	/**
	 * The array copies the values DFP_0, DFP_4 and DFP_6 held when the class was initialised, so
	 * later assignments to those fields do not change it.
	 */
	public static String[] DFPAds = { DFP_0, DFP_4, DFP_6 };
	public static String FULL_SCREEN_DFP_6th_POS = "";

	/**
	 * Any size other than 50 or 250 falls through to the BANNER300 unit; both 250 and the fallback
	 * request MEDIUM_RECTANGLE. Any exception, such as one thrown while building the view, is
	 * swallowed, and no ad is shown.
	 */
	public static void getAdmobAds(final Context ctx,
			final ViewGroup ll, int size) {
		try {
			adView = new PublisherAdView(ctx);
			if (size == 50) {
				System.out.println("ad code AD_UNIT_STANDARD_BANNER50 : "
						+ AD_UNIT_STANDARD_BANNER50);
				adView.setAdUnitId(AD_UNIT_STANDARD_BANNER50);
				adView.setAdSizes(AdSize.BANNER);
			} else if (size == 250) {
				System.out.println("ad code AD_UNIT_STANDARD_BANNER250 : "
						+ AD_UNIT_STANDARD_BANNER250);
				adView.setAdUnitId(AD_UNIT_STANDARD_BANNER250);
				adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
			} else {
				System.out.println("ad code AD_UNIT_STANDARD_BANNER300 : "
						+ AD_UNIT_STANDARD_BANNER300);
				adView.setAdUnitId(AD_UNIT_STANDARD_BANNER300);
				adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
			}
			ll.addView(adView);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();
			adView.loadAd(adRequest);

			// The container stays hidden until onAdLoaded makes it visible, so a failed load
			// leaves it gone.
			ll.setVisibility(View.GONE);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.d("onAdLoaded", "onAdLoaded");
					ll.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					System.out.println("....failed load ad " + "errorCode "
							+ errorCode);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Requests a custom 320x480 size. The view is local, so destroyAdView cannot remove it; the
	 * caller must clear adLayout itself.
	 */
	public static void showAds300x250(final Context mContext,
			final RelativeLayout adLayout, String AD_UNIT) {
		PublisherAdView adView = new PublisherAdView(mContext);
		adView.setAdUnitId(AD_UNIT);

		AdSize as = new AdSize(320, 480);
		adView.setAdSizes(as);
		adLayout.addView(adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);

		adLayout.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				System.out.println("....failed to load ad");
			}
		});
	}

	/**
	 * Removes and destroys only the banner held in the static field, which is the one from the
	 * latest getAdmobAds call. Nothing happens if either argument is null.
	 */
	public static void destroyAdView(ViewGroup ll) {
		if (adView != null && ll != null) {
			ll.removeView(adView);
			adView.destroy();
		}
	}

	/**
	 * contents must hold at least four values, in the order screen, category, action and label.
	 * With fewer, the index error is caught before either hit is sent, so nothing is recorded.
	 */
	public static void setNewEventTracking(Context context, String... contents) {
		try {
			if (new WaitForInternetCallback(context).checkConnection()) {
				analytics1 = GoogleAnalytics.getInstance(context);
				tracker1 = analytics1.newTracker(CA_ANALATICS_ACCOUNT1);
				tracker1.setScreenName(contents[0]);
				tracker1.send(new HitBuilders.EventBuilder()
						.setCategory(contents[1]).setAction(contents[2])
						.setLabel(contents[3]).build());

				analytics2 = GoogleAnalytics.getInstance(context);
				tracker2 = analytics2.newTracker(CA_ANALATICS_ACCOUNT2);
				tracker2.setScreenName(contents[0]);
				tracker2.send(new HitBuilders.EventBuilder()
						.setCategory(contents[1]).setAction(contents[2])
						.setLabel(contents[3]).build());
			}
		} catch (Exception e) {
		}

	}

	public static void setScreenTracking(Context context, String contents) {
		try {
			if (new WaitForInternetCallback(context).checkConnection()) {
				analytics1 = GoogleAnalytics.getInstance(context);
				tracker1 = analytics1.newTracker(CA_ANALATICS_ACCOUNT1);
				tracker1.setScreenName(contents);
				// AppViewBuilder builds a screen-view hit for the screen name set just above.
				tracker1.send(new HitBuilders.AppViewBuilder().build());
				
				analytics2 = GoogleAnalytics.getInstance(context);
				tracker2 = analytics2.newTracker(CA_ANALATICS_ACCOUNT2);
				tracker2.setScreenName(contents);
				tracker2.send(new HitBuilders.AppViewBuilder().build());
				
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Unlike setNewEventTracking, the screen name comes from contents[1], the same value as the
	 * category. contents[0] is never read, and contents[3] must exist.
	 */
	public static void setEventTracking(Context context, String[] contents) {
		try {
			if (new WaitForInternetCallback(context).checkConnection()) {
				analytics1 = GoogleAnalytics.getInstance(context);
				tracker1 = analytics1.newTracker(CA_ANALATICS_ACCOUNT1);
				tracker1.setScreenName(contents[1]);
				tracker1.send(new HitBuilders.EventBuilder()
						.setCategory(contents[1]).setAction(contents[2])
						.setLabel(contents[3]).build());

				analytics2 = GoogleAnalytics.getInstance(context);
				tracker2 = analytics2.newTracker(CA_ANALATICS_ACCOUNT2);
				tracker2.setScreenName(contents[1]);
				tracker2.send(new HitBuilders.EventBuilder()
						.setCategory(contents[1]).setAction(contents[2])
						.setLabel(contents[3]).build());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * position indexes DFPAds and must be 0 to 2, or the array access throws. When the new ad
	 * loads, that new ad is shown.
	 */
	public static InterstitialAd newInterstitialAd(final Context context,
			final InterstitialAd mInterstitialAd, final int position) {
		// The ad is only configured here. Nothing loads until loadAd is called, for example
		// through loadInterstitial.
		final InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(DFPAds[position]);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				LoadAds.showInterstitial(context, interstitialAd, position);
			}

			@Override
			public void onAdClosed() {
			}
		});
		return interstitialAd;
	}

	/**
	 * The listener set here replaces any listener set earlier, such as the one from
	 * newInterstitialAd. The isLoaded check makes sure show is called only on a ready ad.
	 */
	public static void loadInterstitial(final InterstitialAd mInterstitialAd) {
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * Does nothing for a null ad or an ad that has not finished loading.
	 */
	private static void showInterstitial(final Context context,
			final InterstitialAd mInterstitialAd, final int position) {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
}
