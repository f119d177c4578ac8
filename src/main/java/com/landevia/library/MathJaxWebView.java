/*
 * A WebView subclass that sets up JavaScript, storage, caching, layering and a nearly transparent
 * background when it is built, then loads one of four bundled asset pages chosen by setText.
 * setText also records in isTouchAllow whether the page should take touches. onTouchEvent reads
 * that flag to decide what it returns and which zoom settings to apply when a finger lifts, while
 * putting down a second finger turns zoom on whatever the flag says.
 */
package com.landevia.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MathJaxWebView extends WebView {

	/**
	 * Per instance: setText on one view changes touch handling only in that view.
	 */
	private boolean isTouchAllow = true;

	public MathJaxWebView(Context context, AttributeSet attrs) {

		super(context, attrs);

		// This is the only constructor, so every instance inflated from XML gets these settings
		// before any page is loaded.
		initializeOptions();

	}

	public void initializeOptions() {
		WebSettings webSettings = this.getSettings();

		this.setBackgroundColor(Color.TRANSPARENT);
		this.clearCache(true);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setLoadsImagesAutomatically(true);

		this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setLoadWithOverviewMode(true);

		webSettings.setSaveFormData(true);

		webSettings.setUserAgentString("Android");

		this.setFocusable(false);
		this.setFocusableInTouchMode(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackgroundColor(0x00000000); // hexadecimal with alpha, red,
			// green, blue been left to
			// right :)
		} else {
			// This overrides the transparent colour set at the top: from Jelly Bean on, the final
			// background is black with alpha 1 of 255, while below it the background stays fully
			// transparent.
			this.setBackgroundColor(Color.argb(1, 0, 0, 0));
		}

		CookieManager.getInstance().setAcceptCookie(true);

		webSettings.setSupportZoom(true);

		webSettings.setSupportMultipleWindows(true);

		this.setClickable(false);
		this.setScrollbarFadingEnabled(false);

		this.setDrawingCacheEnabled(true);

			this.getSettings().setAppCacheEnabled(true);
			this.getSettings().setDatabaseEnabled(true);
			this.getSettings().setDomStorageEnabled(true);


		this.setWebChromeClient(new WebChromeClient());


		// Zoom support was switched on above, but the built-in controls start off; onTouchEvent
		// toggles both while fingers are down.
		this.getSettings().setBuiltInZoomControls(false);

		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	public void setText(int index) {

		// An index outside 0 to 3 loads nothing and leaves isTouchAllow as it was; the flag is
		// written only after loadUrl returns, so a swallowed exception also leaves it unchanged.
		switch (index) {
		case 0:
			try {
				this.loadUrl("file:///android_asset/question_base.html");
				isTouchAllow = true;
			} catch (Exception e) {
			}
			break;
		case 1:
			try {
				this.loadUrl("file:///android_asset/review_base.html");
				isTouchAllow = false;
			} catch (Exception e) {
			}
			break;
		case 2:
			try {
				this.loadUrl("file:///android_asset/question.html");
				isTouchAllow = false;
			} catch (Exception e) {
			}
			break;
		case 3:
			try {
				this.loadUrl("file:///android_asset/ques_quiz.html");
				isTouchAllow = false;
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getActionMasked drops the pointer index bits, so the cases below match for any pointer.
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			// zoom only while more than one finger is down
			if (event.getPointerCount() > 1) {
				getSettings().setBuiltInZoomControls(true);
				getSettings().setSupportZoom(true);
			} else {
				getSettings().setBuiltInZoomControls(false);
				getSettings().setSupportZoom(false);
			}

			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Any finger lifting sets zoom back to the page's flag, so after setText(1), lifting
			// one of two fingers turns zoom off even though one finger remains.
			getSettings().setBuiltInZoomControls(isTouchAllow);
			getSettings().setSupportZoom(isTouchAllow);

			break;

		}
		// The flag alone answers whether the event was consumed: true at first and after
		// setText(0), false after indexes 1 to 3.
		return isTouchAllow;
	}

}
