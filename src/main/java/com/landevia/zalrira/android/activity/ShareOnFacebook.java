package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.custom.view.MyToast;

/**
 * Old share screen of ArticleDetailPager: hands the text of the "news" extra to the Facebook app
 * as a plain-text share and closes. Without the Facebook app it shows a toast instead.
 */
public class ShareOnFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent fbIntent = new Intent(Intent.ACTION_SEND);
		fbIntent.setType("text/plain");
		fbIntent.setPackage("com.facebook.katana");
		fbIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("news"));
		try {
			startActivity(fbIntent);
		} catch (ActivityNotFoundException e) {
			MyToast.getToast(this, "Facebook app is not installed");
		}
		finish();
	}
}
