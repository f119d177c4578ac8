/*
 * Holds one process-wide set of ad-slot and payment url strings: getInstance creates the single
 * object on first use, callers write each value through its setter, and the screens read it back
 * through its getter. Values are stored exactly as given, with no checks or conversion, and a
 * field that was never set reads as null. Nothing here loads or persists the values, so they last
 * only as long as the process, and they have to be set again after a restart before the getters
 * return anything.
 */
package com.dto;

/**
 * Old-version ad-config singleton (ad slot and payment url strings), written from its callers.
 */
public class Amd {

	/**
	 * Created on the first getInstance call and kept for the rest of the process.
	 */
	private static Amd instance;

	/**
	 * The article detail ad slots: the vendors below, masthead and top, then the end, slideshow
	 * and middle variants.
	 */
	private String article_detail_below_Ad_Vendor;
	private String article_detail_masthead_Ad_Vendor;
	private String article_detail_top_Ad_Vendor;
	private String articleDetailEnd;
	private String articleDetailSlideshowAdVendor;
	private String articleMiddle;
	private String articleMiddleFB;
	private String articleMiddleNative;
	/**
	 * The banner, mediation and detail-top slots used across the screens.
	 */
	private String bottomBanner;
	private String detailBottomMediation;
	private String detailTopTaboola;
	/**
	 * The listing slots; the ordinal in each name marks a position in an article list.
	 */
	private String eighthArticleListFB;
	private String fourthArticleListing;
	private String fourthPositionInterstitial;
	private String homeBottomBanner;
	private String listing_second_Ad_Vendor;
	private String listing_sixth_Ad_Vendor;
	private String listing_Tenth_Ad_Vendor;
	/**
	 * The payment url strings, kept alongside the ad settings in the same object.
	 */
	private String paymentFUrl;
	private String paymentHashUrl;
	private String paymentStatusUrl;
	private String paymentSUrl;
	/**
	 * The quiz banner slots for the multi-quiz page and the quiz result page.
	 */
	private String quizBannerMulti;
	private String quizResultBanner;
	private String quizReultMediumBanner;
	private String secondArticleListFB;
	/**
	 * The interstitial and video slots, including the cached zero-position variant.
	 */
	private String sixthPositionInterstial;
	private String thirdArticleListing;
	private String timeBasedInterstial;
	private String videoAd;
	private String zeroPositionInterstitial;
	private String zeroPositionInterstitialCache;

	/**
	 * Only creation is synchronized, so two threads racing on the first call still get the same
	 * object; the getters and setters that follow are plain and unsynchronized.
	 */
	public static synchronized Amd getInstance() {
		if (instance == null) {
			instance = new Amd();
		}
		return instance;
	}

	/**
	 * Like every setter here, this overwrites the stored value with whatever is passed, null
	 * included.
	 */
	public void setArticle_detail_below_Ad_Vendor(String article_detail_below_Ad_Vendor) {
		this.article_detail_below_Ad_Vendor = article_detail_below_Ad_Vendor;
	}

	public String getArticle_detail_masthead_Ad_Vendor() {
		return article_detail_masthead_Ad_Vendor;
	}

	public void setArticle_detail_masthead_Ad_Vendor(String article_detail_masthead_Ad_Vendor) {
		this.article_detail_masthead_Ad_Vendor = article_detail_masthead_Ad_Vendor;
	}

	public String getArticle_detail_top_Ad_Vendor() {
		return article_detail_top_Ad_Vendor;
	}

	public void setArticle_detail_top_Ad_Vendor(String article_detail_top_Ad_Vendor) {
		this.article_detail_top_Ad_Vendor = article_detail_top_Ad_Vendor;
	}

	public String getArticleDetailEnd() {
		return articleDetailEnd;
	}

	public void setArticleDetailEnd(String articleDetailEnd) {
		this.articleDetailEnd = articleDetailEnd;
	}

	public String getArticleDetailSlideshowAdVendor() {
		return articleDetailSlideshowAdVendor;
	}

	public void setArticleDetailSlideshowAdVendor(String articleDetailSlideshowAdVendor) {
		this.articleDetailSlideshowAdVendor = articleDetailSlideshowAdVendor;
	}

	public void setArticleMiddle(String articleMiddle) {
		this.articleMiddle = articleMiddle;
	}

	public String getArticleMiddleFB() {
		return articleMiddleFB;
	}

	public void setArticleMiddleFB(String articleMiddleFB) {
		this.articleMiddleFB = articleMiddleFB;
	}

	public void setArticleMiddleNative(String articleMiddleNative) {
		this.articleMiddleNative = articleMiddleNative;
	}

	public String getBottomBanner() {
		return bottomBanner;
	}

	public void setBottomBanner(String bottomBanner) {
		this.bottomBanner = bottomBanner;
	}

	public void setDetailBottomMediation(String detailBottomMediation) {
		this.detailBottomMediation = detailBottomMediation;
	}

	public void setDetailTopTaboola(String detailTopTaboola) {
		this.detailTopTaboola = detailTopTaboola;
	}

	public void setEighthArticleListFB(String eighthArticleListFB) {
		this.eighthArticleListFB = eighthArticleListFB;
	}

	public void setFourthArticleListing(String fourthArticleListing) {
		this.fourthArticleListing = fourthArticleListing;
	}

	public void setFourthPositionInterstitial(String fourthPositionInterstitial) {
		this.fourthPositionInterstitial = fourthPositionInterstitial;
	}

	public String getHomeBottomBanner() {
		return homeBottomBanner;
	}

	public void setHomeBottomBanner(String homeBottomBanner) {
		this.homeBottomBanner = homeBottomBanner;
	}

	public String getListing_second_Ad_Vendor() {
		return listing_second_Ad_Vendor;
	}

	public void setListing_second_Ad_Vendor(String listing_second_Ad_Vendor) {
		this.listing_second_Ad_Vendor = listing_second_Ad_Vendor;
	}

	public String getListing_sixth_Ad_Vendor() {
		return listing_sixth_Ad_Vendor;
	}

	public void setListing_sixth_Ad_Vendor(String listing_sixth_Ad_Vendor) {
		this.listing_sixth_Ad_Vendor = listing_sixth_Ad_Vendor;
	}

	public String getListing_Tenth_Ad_Vendor() {
		return listing_Tenth_Ad_Vendor;
	}

	public void setListing_Tenth_Ad_Vendor(String listing_Tenth_Ad_Vendor) {
		this.listing_Tenth_Ad_Vendor = listing_Tenth_Ad_Vendor;
	}

	public void setPaymentFUrl(String paymentFUrl) {
		this.paymentFUrl = paymentFUrl;
	}

	public void setPaymentHashUrl(String paymentHashUrl) {
		this.paymentHashUrl = paymentHashUrl;
	}

	public String getPaymentStatusUrl() {
		return paymentStatusUrl;
	}

	public void setPaymentStatusUrl(String paymentStatusUrl) {
		this.paymentStatusUrl = paymentStatusUrl;
	}

	public void setPaymentSUrl(String paymentSUrl) {
		this.paymentSUrl = paymentSUrl;
	}

	public String getQuizBannerMulti() {
		return quizBannerMulti;
	}

	public void setQuizBannerMulti(String quizBannerMulti) {
		this.quizBannerMulti = quizBannerMulti;
	}

	public String getQuizResultBanner() {
		return quizResultBanner;
	}

	public void setQuizResultBanner(String quizResultBanner) {
		this.quizResultBanner = quizResultBanner;
	}

	public String getQuizReultMediumBanner() {
		return quizReultMediumBanner;
	}

	public void setQuizReultMediumBanner(String quizReultMediumBanner) {
		this.quizReultMediumBanner = quizReultMediumBanner;
	}

	public void setSecondArticleListFB(String secondArticleListFB) {
		this.secondArticleListFB = secondArticleListFB;
	}

	public String getSixthPositionInterstial() {
		return sixthPositionInterstial;
	}

	public void setSixthPositionInterstial(String sixthPositionInterstial) {
		this.sixthPositionInterstial = sixthPositionInterstial;
	}

	public void setThirdArticleListing(String thirdArticleListing) {
		this.thirdArticleListing = thirdArticleListing;
	}

	public void setTimeBasedInterstial(String timeBasedInterstial) {
		this.timeBasedInterstial = timeBasedInterstial;
	}

	public void setVideoAd(String videoAd) {
		this.videoAd = videoAd;
	}

	public String getZeroPositionInterstitial() {
		return zeroPositionInterstitial;
	}

	public void setZeroPositionInterstitial(String zeroPositionInterstitial) {
		this.zeroPositionInterstitial = zeroPositionInterstitial;
	}

	public String getZeroPositionInterstitialCache() {
		return zeroPositionInterstitialCache;
	}

	public void setZeroPositionInterstitialCache(String zeroPositionInterstitialCache) {
		this.zeroPositionInterstitialCache = zeroPositionInterstitialCache;
	}
}
