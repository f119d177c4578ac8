package com.zalrira.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image from its url into an ImageView (through Picasso), as the old WelcomePage's
 * buttons need. An empty url leaves the view as it is.
 */
public class LoadImage {

	public LoadImage(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Picasso.get().load(url).into(imageView);
	}

}
