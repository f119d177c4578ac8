/*
 * A WebView subclass that applies the same construction-time settings as MathJaxWebView and loads
 * one of four bundled asset pages by index. Its isTouchAllow flag is static, so setText on any
 * instance overwrites the single value shared by every instance. This class does not override
 * touch handling.
 */
package com.landevia.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MathWebView extends WebView {

	/**
	 * Shared across all MathWebView instances; index 0 sets it true and indexes 1 to 3 set it
	 * false.
	 */
	private static boolean isTouchAllow = true;

	public MathWebView(Context context, AttributeSet attrs) {

		super(context, attrs);

		initializeOptions();

	}

	/**
	 * The background ends as black with alpha 1 of 255 from Jelly Bean on, because the later
	 * setBackgroundColor overrides the transparent one; zoom support is on but the built-in
	 * controls are off.
	 */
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


		this.getSettings().setBuiltInZoomControls(false);

		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	public void setText(int index) {

		// Any other index does nothing; a loadUrl exception is swallowed before the flag is
		// written, so the previous value stays.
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

}
