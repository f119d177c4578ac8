/*
 * Plays a video by rendering the HTML markup passed in the "url" intent extra inside a WebView,
 * with the "title" extra shown above it. HTML comment markers are stripped from the markup, which
 * is loaded as data only when a connection check passes. MyWebViewClient shows the progress bar
 * from each page start to its finish and keeps followed links inside the same view. onPause and
 * onDestroy stop loading and replace the content with an empty URL.
 */
package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.zalrira.android.internet.WaitForInternetCallback;

public class VideoOpen extends Activity
{
	TextView time;
	
	WebView video_view;
	LinearLayout menu_bar;
	ImageView refresh,search,zalrira_logo,menu_bar_icon,menu_bar_previous;
	ProgressBar progress_bar;
	String videoUrl="";
	
	protected void onCreate(Bundle savedInstanceState)
	{
		    super.onCreate(savedInstanceState);
		    // The custom title must be requested before setContentView. The two lookups inside the
		    // if find views in the title bar layout: they hide rl_end and show the refresh icon.
		    boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	   	    if(customTitleSupported)
		    {
			    	 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar_new);		
			    	 ((RelativeLayout)findViewById(R.id.rl_end)).setVisibility(View.GONE);
			    	 ((ImageView)findViewById(R.id.refresh_list)).setVisibility(View.VISIBLE);
		          
		    }
	   	    
		    setContentView(R.layout.video_open);
		   	progress_bar =(ProgressBar)findViewById(R.id.progress_bar);		 	
		    video_view = (WebView)findViewById(R.id.video_view);
		    // History and cache are cleared so each opening starts without earlier pages or cached
		    // responses.
		    video_view.clearHistory();
		    video_view.clearCache(true);
		   	video_view.getSettings().setJavaScriptEnabled(true);
		   	video_view.getSettings().setPluginState(WebSettings.PluginState.ON);
		    video_view.setWebChromeClient(new WebViewClient2());			
			video_view.setWebViewClient(new MyWebViewClient(progress_bar));
		    TextView tv = (TextView)findViewById(R.id.txt);
		    tv.setText(getIntent().getStringExtra("title"));
		    videoUrl=getIntent().getStringExtra("url");
		    // replaceAll takes a regex, but neither pattern holds special characters, so both are
		    // removed literally. For example, "<!--<iframe></iframe>// -->" becomes
		    // "<iframe></iframe>".
		    videoUrl = videoUrl.replaceAll("<!--","");
		    videoUrl = videoUrl.replaceAll("// -->","");
		    System.out.println(videoUrl);
		    try{
		    	// The markup is loaded as HTML data rather than navigated to, and relative URLs
		    	// inside it resolve against the fixed base URL.
		    	if(new WaitForInternetCallback(VideoOpen.this).checkConnection())
		    	video_view.loadDataWithBaseURL("http://www.news-portal.example",videoUrl,"text/html; charset=utf-8",null,null);	

		    }catch (Exception e) 
			{
			   Toast.makeText(this, "error in buffering", Toast.LENGTH_LONG).show();
			}			    
		}
	
	
	private class WebViewClient2 extends WebChromeClient
	{
	   @Override
	   public void onProgressChanged(WebView view,int newProgress)
	   {
		   super.onProgressChanged(view,newProgress);
	   }
	}	

    public void setValue(int progress) 
    {
    }
	
	public class MyWebViewClient extends WebViewClient 
	{
			ProgressBar progress_bar;
			public MyWebViewClient(ProgressBar progress_bar) 
			{
				this.progress_bar = progress_bar;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) 
			{
				super.onPageStarted(view, url, favicon);
				// Shown at every page start and hidden again in onPageFinished, so it follows each
				// load inside the view, including followed links.
				progress_bar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				// Returning true after loading the URL here keeps followed links in this WebView
				// instead of handing them to another app.
				view.loadUrl(url);
	  			return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				progress_bar.setVisibility(View.GONE);	
			}
			
		    @Override
			public void onReceivedError(WebView view,int errorCode,
					String description, String failingUrl) 
           {
			      	// Only logs the error code and then defers to the default client behaviour.
			      	Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
			      	super.onReceivedError(view, errorCode, description, failingUrl);
		   }
		}
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	
	    	// Stopping and loading an empty URL replaces the current content whenever the activity
	    	// leaves the foreground.
	    	video_view.stopLoading();
	    	video_view.loadUrl("");
			// Tells the comScore analytics library that the app left the foreground.
			comScore.onExitForeground();

	    	
	    }
	    @Override
	    protected void onDestroy()
	    {
            super.onDestroy();
            video_view.stopLoading();
            video_view.loadUrl("");
        }
}
