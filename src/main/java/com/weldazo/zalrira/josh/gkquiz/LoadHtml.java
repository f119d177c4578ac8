package com.weldazo.zalrira.josh.gkquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;

/**
 * Full-screen page that shows the "url" intent extra in a WebView. Back steps through the WebView
 * history before it closes the screen.
 */
public class LoadHtml extends Activity implements View.OnClickListener {

	String url = "";
	TextView tvTitle;
	/**
	 * Progress dialog bound to this activity, shown while a page loads.
	 */
	private ProgressDialog mProgress;
	WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.load_html_new);
		
		RelativeLayout rlRight = (RelativeLayout) findViewById(R.id.rl_end);
		rlRight.setVisibility(View.GONE);
		
		ImageView imgCross = (ImageView) findViewById(R.id.refresh_list);
		imgCross.setVisibility(View.GONE);

		ImageView imgbtnBack = (ImageView) findViewById(R.id.search_back);
		imgbtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// The "url" extra must be set. It is used by the title checks below, before the
		// NullPointerException guard around loadUrl.
		url = getIntent().getStringExtra("url");
		web = (WebView) findViewById(R.id.load_html);

		tvTitle = (TextView) findViewById(com.landevia.zalrira.android.activity.R.id.title);
		
		// Only these two kinds of URL change the title. Any other URL keeps the layout's text. If
		// both match, the second text wins because it is set last.
		if (url.contains("ssc-group-8") || url.contains("api.taboola.com")) {
			
			tvTitle = (TextView) findViewById(com.landevia.zalrira.android.activity.R.id.title);
			
			if(url.contains("ssc-group-8")){
				tvTitle.setText("Talk to our Expert");
			}
			
			if(url.contains("api.taboola.com")){
				tvTitle.setText("Return Back To Application");
			}


		}
		mProgress = new ProgressDialog(this);
		mProgress.setMessage("Please wait...");

		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
		// The client is installed before loadUrl, so the first page already shows and dismisses
		// the progress dialog.
		web.setWebViewClient(new myWebClient());

		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.getSettings().setBuiltInZoomControls(true);
		// The page starts at 120% scale.
		web.setInitialScale(120);
		try {
			url = getIntent().getStringExtra("url");
			web.loadUrl(url);
			web.setInitialScale(120);
		} catch (NullPointerException e) {
			finish();
		}

	}

	/**
	 * Keeps LoadHtml.url equal to the page currently loading or loaded.
	 */
	public class myWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			try {
				// A failure to show the dialog is logged and ignored, so the page load still goes
				// on.
				mProgress.show();

			} catch (Exception ex) {
				ex.printStackTrace();

			}
			LoadHtml.this.url = url;
			super.onPageStarted(view, url, favicon);
		}

		@SuppressLint("LongLogTag")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Followed links stay inside this WebView and update the tracked url.
			LoadHtml.this.url = url;
			view.loadUrl(url);
			return false; // Allow WebView to load the url itself
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);

			// This overload reports errors for every resource, not only the main page. Only a
			// failed main-page request shows the slow-network toast and closes the screen.
			if (!request.isForMainFrame())
				return;
			MyToast.getToast(LoadHtml.this,
					getResources().getString(R.string.slowNetwork));
			finish();
		}

		/**
		 * Notify the host application that a page has finished loading. This
		 * method is called only for main frame. When onPageFinished() is called
		 * , the rendering picture may not be updated yet. To get the
		 * notification for the new Picture, use {@link WebView.PictureListener}
		 * .
		 * 
		 * @param view
		 *            The WebView that is initiating the callback.
		 * @param url
		 *            The url of the page.
		 **/

		@Override
		public void onPageFinished(WebView view, String url) {
			LoadHtml.this.url = url;
			try {
				// The dialog is dismissed and the WebView made visible once the main frame has
				// finished.
				if (mProgress != null)
					mProgress.dismiss();
				web.setVisibility(View.VISIBLE);

			} catch (Exception ex) {
				ex.printStackTrace();

			}

			super.onPageFinished(view, LoadHtml.this.url);
		}
	}

	@Override
	public void onBackPressed() {

		if (web.canGoBack()) {
			web.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// comScore foreground tracking; it is paired with onExitForeground in onPause.
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	protected void onDestroy() {
		if (mProgress != null)
			mProgress.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

	}

}
