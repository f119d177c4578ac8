/*
 * Shows the page named by the "url" intent extra in a full-screen WebView, with a footer row of
 * shortcuts to other screens. loadURL checks connectivity first; when offline it shows a dialog
 * whose retry button calls loadURL again and whose other button closes the screen. MyWebViewClient
 * shows the progress bar when a page starts loading, hides it when loading ends, and keeps link
 * navigation inside the view. onDestroy clears the WebView's history, cache and memory.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ShowQuizDialog;
import com.landevia.zalrira.android.activity.WelcomePage;

public class GKWebviewActivity extends FragmentActivity implements
		View.OnClickListener {
	String url = "";
	WebView wv;
	ProgressBar progress_bar;
	ImageView footer_home, footer_current_affairs, footer_quiz, footer_bookmark,
			footer_settings;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, and the fullscreen flag
		// hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.webview);
		Intent i = getIntent();
		url = i.getStringExtra("url");

		wv = (WebView) findViewById(R.id.wv);
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		footer_home = (ImageView) findViewById(R.id.footer_home);
		footer_home.setOnClickListener(this);
		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);
		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);
		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);
		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		footer_settings.setOnClickListener(this);

		loadURL();

	}

	void loadURL() {
		if (chkConnection()) {
			// A fresh client is attached on each call, so a retry from the dialog also gets
			// progress handling. JavaScript and DOM storage are switched on before the URL loads.
			wv.setWebViewClient(new MyWebViewClient(progress_bar));
			wv.setClickable(true);
			wv.getSettings().setDomStorageEnabled(true);
			wv.getSettings().setJavaScriptEnabled(true); // enable javascript
			wv.loadUrl(url);

		} else {
			showNoInternetDialogue();
		}
	}

	class MyWebViewClient extends WebViewClient {
		ProgressBar progress_bar;

		public MyWebViewClient(ProgressBar progress_bar) {
			this.progress_bar = progress_bar;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			progress_bar.setVisibility(View.VISIBLE);
		}

		/**
		 * Loading the URL in the same view and returning true keeps taps on links inside this
		 * WebView.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			progress_bar.setVisibility(View.GONE);

		}

	}

	/**
	 * The no-internet dialog sits over a translucent theme; retry dismisses it and runs loadURL
	 * again, while "no" closes the screen.
	 */
	void showNoInternetDialogue() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.no_internet);
		TextView retry = (TextView) dialog.findViewById(R.id.retry);
		TextView no = (TextView) dialog.findViewById(R.id.no);
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				loadURL();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
		// The dialog cannot be cancelled with back, so the user must pick one of the two buttons.
		dialog.setCancelable(false);

	}

	/**
	 * A thrown exception counts as no connection.
	 */
	boolean chkConnection() {
		boolean b = false;
		try {
			b = new WaitForInternetCallback(this).checkConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Back closes the screen. The menu key is consumed, and every other key goes to the default
	 * handler.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return (keyCode == KeyEvent.KEYCODE_MENU) ? true : super
				.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == footer_home) {
			Intent ii = new Intent(this, WelcomePage.class);
			// CLEAR_TOP removes activities above an existing WelcomePage instead of stacking a new
			// copy on top of them.
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);

		} else if (v == footer_current_affairs) {
			Intent ii = new Intent(this, MainActivity.class);
			startActivity(ii);

		} else if (v == footer_quiz) {

			// Resets the quiz category to 0 and turns off quiz_ca_mode; commit writes both
			// synchronously before the quiz dialog is shown.
			SharedPreferences.Editor editor = getSharedPreferences(
					"myCustomSharedPrefs",
					android.content.Context.MODE_PRIVATE).edit();
			editor.putInt("quizcategory", 0);
			editor.putBoolean("quiz_ca_mode", false);
			editor.commit();

			ShowQuizDialog.getInstance(this).show(
					getSupportFragmentManager(), "showQuizDialog");
		} else if (v == footer_bookmark) {
			Intent ii = new Intent(this, BookMark.class);
			startActivity(ii);
		} else if (v == footer_settings) {
			Intent ii = new Intent(this, Settings.class);
			startActivity(ii);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// to clear cache memory.
		wv.removeAllViews();
		if (wv != null) {
			wv.clearHistory();
			wv.stopLoading();
			wv.clearCache(true); // 'true' will also clear disk cache, DB etc.
			wv.loadUrl("about:blank");
			wv.freeMemory();
			wv.onPause();
			wv = null;
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
