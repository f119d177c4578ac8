/*
 * Hosts a WebView page whose address comes from the "url" extra, with a custom title bar and a row
 * of footer icons for navigation. onCreate checks connectivity once. When online it logs a screen
 * view named after img_clicked and calls loadURL, which checks connectivity again and then either
 * configures and loads the WebView or shows a no-internet dialog. That dialog's retry button calls
 * loadURL again. When coming_4m is set, the dialog's "no" button and onDestroy both start
 * WelcomePage with CLEAR_TOP. MyWebViewClient keeps link navigation inside the WebView and toggles
 * the progress bar.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.LoadAds;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ShowQuizDialog;
import com.landevia.zalrira.android.activity.WelcomePage;

public class WebviewActivity extends FragmentActivity implements View.OnClickListener{
	
	WebView wv;
	ProgressBar progress_bar;
	/**
	 * This default is replaced in onCreate by the "url" extra, which is null when the extra is
	 * absent.
	 */
	String url = ReadUrls.EMPTY;
	ImageView footer_home;
	ImageView footer_current_affairs;
	ImageView footer_quiz;
	ImageView footer_bookmark;
	ImageView footer_settings;
	ImageView josh_logo;
	/**
	 * This label also builds the tracking name, so "GK" gives the screen name "GK Page".
	 */
	String img_clicked = ReadUrls.EMPTY; 
	/**
	 * This is true when the intent carried "coming_4m_notify" as true, which makes leaving this
	 * screen lead to WelcomePage.
	 */
	private boolean coming_4m;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean feature = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //Must call before setting content view
		setContentView(R.layout.webview);
		if(feature){
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		}
		url = getIntent().getStringExtra("url");
		coming_4m = getIntent().getBooleanExtra("coming_4m_notify",false);
		// A label that contains "GK", such as "GK Today", sets the title bar text to "G.K.".
		// Without the key, the default label is kept.
		if(getIntent().getExtras().containsKey("img_clicked")){
			img_clicked = getIntent().getStringExtra("img_clicked");
			if(img_clicked.contains("GK")){
				((TextView)findViewById(com.landevia.zalrira.android.activity.R.id.title)).setText("G.K.");
			}
		}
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
		josh_logo = (ImageView) findViewById(R.id.josh_logo);
		josh_logo.setOnClickListener(this);
		// Any exception thrown by the check or the load is caught and ignored, so neither the page
		// nor the toast appears.
		try{
			if(new WaitForInternetCallback(WebviewActivity.this).checkConnection()){
				if(img_clicked!=null){
					LoadAds.setScreenTracking(this,img_clicked + " Page");
				}
				loadURL();
			}else{
				MyToast.getToast(WebviewActivity.this, ReadUrls.NO_INTERNET);
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * The connectivity check is repeated here because retry re-enters this method. While still
	 * offline, each retry opens a fresh dialog.
	 */
	void loadURL(){
		if(chkConnection()){
			wv.setWebViewClient(new MyWebViewClient(progress_bar));
			wv.setClickable(true);
			wv.getSettings().setDomStorageEnabled(true);
			wv.getSettings().setJavaScriptEnabled(true);
			// Wide viewport with overview mode fits the page width to the screen, and the initial
			// scale of 120 then sets the starting zoom in percent.
			wv.getSettings().setUseWideViewPort(true);
			wv.getSettings().setLoadWithOverviewMode(true);
			wv.getSettings().setBuiltInZoomControls(true);
			wv.setInitialScale(120); 
			wv.loadUrl(url);
		}else{
			showNoInternetDialogue();
		}
	}
	
	/**
	 * The dialog fills the screen with a translucent theme. Since it is not cancelable, Back
	 * cannot dismiss it and the user must choose retry or no.
	 */
	void showNoInternetDialogue(){
		//Create Dialog	
		final Dialog dialog = new android.app.Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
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
				
				// When the screen was opened from a notification, there may be no screen beneath
				// it, so WelcomePage is started before finishing.
				if(coming_4m){
					startActivity(new Intent(WebviewActivity.this,WelcomePage.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				
				finish();
			}
		});
		dialog.show();
		dialog.setCancelable(false);
	}
	
	
	/**
	 * This returns false both when the device is offline and when the check throws.
	 */
	boolean chkConnection(){
		boolean cn = false;
		try{
			cn = new WaitForInternetCallback(WebviewActivity.this).checkConnection();
		}catch(Exception e){
			e.printStackTrace();
		}
		return cn;
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	// Back finishes this screen outright instead of going back through the WebView history. The
	// menu key is consumed so it does nothing.
	if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}else if(keyCode==KeyEvent.KEYCODE_MENU){
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	class MyWebViewClient extends WebViewClient {  
	    
		/**
		 * This is the same progress bar as the activity's. It is shown while a page starts and
		 * hidden when it finishes.
		 */
		ProgressBar progress_bar;
		public MyWebViewClient(ProgressBar progress_bar) {
			this.progress_bar = progress_bar;
		}
		@Override  
	     public void onPageStarted(WebView view, String url, Bitmap favicon) {  
	         super.onPageStarted(view, url, favicon);  
	         progress_bar.setVisibility(View.VISIBLE);  
	      }  
	   
	     @Override  
	     public boolean shouldOverrideUrlLoading(WebView  view, String url){  
	         // Each link the user follows is loaded in this same WebView. Returning true stops the
	         // system from handing the URL to another app.
	         view.loadUrl(url);  
	          return true;  
		}  
		@Override
		public void onPageFinished(WebView view, String url) {
		    progress_bar.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		// The handler finds the clicked control by comparing view references. The home icon and
		// the logo both bring WelcomePage back with CLEAR_TOP.
		if(v==footer_home){
			Intent ii = new Intent(WebviewActivity.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}else if(v==footer_current_affairs){
			Intent ii = new Intent(WebviewActivity.this, MainActivity.class);
			startActivity(ii);
		}else if(v==footer_quiz){
			// The quiz category is reset to 0 and committed synchronously before the quiz dialog
			// reads it.
			SharedPreferences pref = getSharedPreferences("myCustomSharedPrefs",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("quizcategory",0);
			edit.commit();
			ShowQuizDialog dialog = ShowQuizDialog.getInstance(this);
			dialog.show(getSupportFragmentManager(), "showQuizDialog");
		}else if(v==footer_bookmark){
			Intent ii = new Intent(WebviewActivity.this, BookMark.class);
			startActivity(ii);
		}else if(v==footer_settings){
			Intent ii = new Intent(WebviewActivity.this, Settings.class);
			startActivity(ii);
		}else if(v==josh_logo){
			Intent ii = new Intent(WebviewActivity.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		wv.removeAllViews();
		// Stops loading, drops history and cache, and blanks the page to release it. onPause
		// pauses this WebView only; pauseTimers would pause every WebView in the process.
		if ( wv != null ){
			wv.clearHistory();
			wv.stopLoading();
			wv.clearCache(true);
			wv.loadUrl("about:blank");
			wv.freeMemory();
		    wv.onPause();
		    wv = null;
		}
		
		// When the screen came from a notification, it returns to WelcomePage on destroy.
		// CLEAR_TOP removes any activities stacked above an existing instance.
		if(coming_4m){
			startActivity(new Intent(WebviewActivity.this,WelcomePage.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

}
