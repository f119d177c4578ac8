package com.landevia.zalrira.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

public class MoreApps extends Activity {
	/**
	 * Assigned once in onCreate; the fields only hold the views long enough to attach listeners.
	 */
	ImageButton close;
	ImageView mba,banking,ssc,sarkari_naukri,ca_hindi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the platform rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// All findViewById lookups below depend on this layout being set first; a missing id would
		// return null and fail at the setOnClickListener call.
		setContentView(R.layout.moreapps);
		close = (ImageButton) findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mba = (ImageView) findViewById(R.id.mba);
		mba.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					myWebLink.setData(Uri
							.parse("market://details?id=com.landevia.zalrira.mba.android.activity"));
					startActivity(myWebLink);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
					// Reuses the same intent and swaps only its data URI, so the action stays
					// ACTION_VIEW and only the target changes.
					myWebLink
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.mba.android.activity"));
				}
				// This second launch is guarded separately, so a device with neither a store app
				// nor a browser gets a toast rather than a crash.
				try {
					startActivity(myWebLink);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreApps.this, "Compatible Software not found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Same store-then-web fallback as the tile above, for another package; note the layout id
		// is cahindi while the field is ca_hindi.
		ca_hindi= (ImageView) findViewById(R.id.cahindi);
		ca_hindi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					myWebLink.setData(Uri
							.parse("market://details?id=com.landevia.zalrira.android.activity.hindi"));
					startActivity(myWebLink);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
					myWebLink
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity.hindi"));
				}
				try {
					startActivity(myWebLink);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreApps.this, "Compatible Software not found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Same two-step launch, differing only in the package id in both URIs.
		ssc = (ImageView) findViewById(R.id.ssc);
		ssc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					myWebLink.setData(Uri
							.parse("market://details?id=com.landevia.zalrira.ssc.android.activity"));
					startActivity(myWebLink);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
					myWebLink
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.ssc.android.activity"));
				}
				try {
					startActivity(myWebLink);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreApps.this, "Compatible Software not found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Same two-step launch; the layout id here is sarkari.
		sarkari_naukri = (ImageView) findViewById(R.id.sarkari);
		sarkari_naukri.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					myWebLink.setData(Uri
							.parse("market://details?id=com.landevia.zalrira.android.activity.snaukri"));
					startActivity(myWebLink);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
					myWebLink
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity.snaukri"));
				}
				try {
					startActivity(myWebLink);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreApps.this, "Compatible Software not found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Same two-step launch; the layout id here is bank, and both URIs must be changed together
		// if the package changes.
		banking = (ImageView) findViewById(R.id.bank);
		banking.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
				try {
					myWebLink.setData(Uri
							.parse("market://details?id=com.landevia.zalrira.bank.android.activity"));
					startActivity(myWebLink);
					return;
				} catch (android.content.ActivityNotFoundException anfe) {
					myWebLink
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.bank.android.activity"));
				}
				try {
					startActivity(myWebLink);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MoreApps.this, "Compatible Software not found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
