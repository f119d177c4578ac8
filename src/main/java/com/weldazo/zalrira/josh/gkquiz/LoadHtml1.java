/*
 * Shows one of three HTML pages bundled in the app's assets in a JavaScript-enabled WebView,
 * picking the page from the "top_cat" intent extra, while the close label finishes the activity.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

@SuppressLint("SetJavaScriptEnabled")
public class LoadHtml1 extends Activity{

	TextView close;
	String cat="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.load_html);
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		
		cat =getIntent().getStringExtra("top_cat");
		
		WebView webview=(WebView) findViewById(R.id.load_html);
		webview.getSettings().setJavaScriptEnabled(true);

		
		close = (TextView) findViewById(R.id.close);
		close.setTypeface(font);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Matching is exact and case-sensitive, and any other "top_cat" value loads nothing and
		// leaves the WebView blank. The extra must be present, since equals is called on it.
		if(cat.equals("Disclaimer")){
			webview.loadUrl("file:///android_asset/disclaimer.html");
		}else if(cat.equals("Privacy Policy")){
			webview.loadUrl("file:///android_asset/privacy_policy.html");
		}else if(cat.equals("Terms and Conditions")){
			webview.loadUrl("file:///android_asset/terms_conditions.html");
		}
		
	}
	
	
	

}
