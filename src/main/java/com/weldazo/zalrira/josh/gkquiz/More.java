/*
 * Displays the HTML string passed in the "text" intent extra as styled text in a TextView, with a
 * close label that finishes the activity.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landevia.zalrira.android.activity.R;

public class More extends Activity{

	TextView close;
	String more;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_gk);
		Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		
		more =getIntent().getStringExtra("text");
		
		
		close = (TextView) findViewById(R.id.close);
		close.setTypeface(font);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView aboutText = (TextView) findViewById(R.id.aboutText);
		// Concatenating with an empty string means a missing extra is shown as the literal word
		// null, instead of null being passed to Html.fromHtml.
		aboutText.setText(Html.fromHtml(""+more));
		
	}
	
	
	

}
